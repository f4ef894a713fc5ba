/*
 * Shows an icon in a small overlay window at the bottom-left or bottom-right corner and plays a
 * scale sequence on it. The caller adds this view using getWindowLayoutParams. show grows the icon
 * from nothing to full size, then shrinks it to 0.75. playBounceAnimation then repeats 0.75 to 1
 * to 0.75 until repeatCounter reaches repeatTime. hideWithAnimation finally shrinks it to zero and
 * hides it. show resets repeatTime to 0, so setAnimationRepeatTime has to be called after show,
 * before the first bounce ends, to have any effect.
 */
package com.cmcm.swiper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alterel.curlfloat.util.display.DensityUtil;

public class SwipeMoonCornerView extends RelativeLayout implements View.OnClickListener {
	ImageView iconView;
	/**
	 * Kept so that later bounces and the hide animation pivot on the same corner that show used.
	 */
	private boolean leftSide = false;

	public SwipeMoonCornerView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		iconView = new ImageView(getContext());
		// Hidden until show is called; isShowing reads this visibility.
		iconView.setVisibility(View.GONE);
		iconView.setOnClickListener(this);
		iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.swipe_moon_cornor_icon));
		addView(iconView);
	}

	/**
	 * Besides building the window parameters, this also sets the icon's layout rules. The leftSide
	 * parameter hides the field and does not update it.
	 */
	public WindowManager.LayoutParams getWindowLayoutParams(boolean leftSide) {
		WindowManager.LayoutParams wmLayoutParams = new WindowManager.LayoutParams();
		wmLayoutParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
	    // The overlay neither takes focus nor receives touches, so input goes to whatever lies
	    // beneath it.
	    wmLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
	    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		if (leftSide) {
			wmLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			wmLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		iconView.setLayoutParams(iconParams);
		wmLayoutParams.format = PixelFormat.RGBA_8888;
		// The window is 54dp by 50dp, converted to pixels for the current density.
		wmLayoutParams.width = DensityUtil.dpToPx(getContext(), 54.0f);
		wmLayoutParams.height = DensityUtil.dpToPx(getContext(), 50.0f);
		return wmLayoutParams;
	}

	public boolean isShowing() {
		return iconView != null && iconView.getVisibility() == View.VISIBLE;
	}

	public void hide() {
		if (iconView != null) {
			iconView.setVisibility(View.GONE);
		}
	}

	public void show(final boolean leftSide) {
		// Both counters restart here, so any repeat count set before show is discarded.
		repeatCounter = 0;
		repeatTime = 0;
		
		this.leftSide = leftSide;

		iconView.setVisibility(View.VISIBLE);
		// A zero-duration scaleX of -1 mirrors the icon at once for the right corner; 1 restores
		// it for the left corner.
		if (!leftSide) {
			iconView.animate().scaleX(-1.0F).setDuration(0L).start();
		} else {
			iconView.animate().scaleX(1.0F).setDuration(0L).start();
		}

		// Pivot x is 0 or 1 of the view's own width (its left or right edge) and pivot y is 1 (its
		// bottom), so the icon grows out of the screen corner.
		ScaleAnimation growAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, leftSide ? 0 : 1,
				Animation.RELATIVE_TO_SELF, 1);		
		growAnimation.setDuration(600);

		ScaleAnimation shrinkAnimation = new ScaleAnimation(1, 0.75f, 1, 0.75f,
				Animation.RELATIVE_TO_SELF, leftSide ? 0 : 1,
				Animation.RELATIVE_TO_SELF, 1);
		shrinkAnimation.setDuration(600);
		// The 600 ms offset makes the shrink start once the grow ends. fillAfter keeps the final
		// 0.75 scale, which is where the bounce animation starts.
		shrinkAnimation.setStartOffset(600);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(growAnimation);
		set.addAnimation(shrinkAnimation);
		set.setFillEnabled(true);
		set.setFillAfter(true);
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				playBounceAnimation(leftSide);
			}
		});
		iconView.startAnimation(set);
	}

	/**
	 * Each bounce takes 1200 ms. For example, with repeatTime 3 the counter goes 1, 2, 3 across
	 * three bounces, and the third ends in hideWithAnimation. With repeatTime 0 or 1, a single
	 * bounce plays before hiding.
	 */
	public void playBounceAnimation(final boolean leftSide) {
		ScaleAnimation growAnimation = new ScaleAnimation(0.75f, 1, 0.75f, 1,
				Animation.RELATIVE_TO_SELF, leftSide ? 0 : 1,
				Animation.RELATIVE_TO_SELF, 1);
		growAnimation.setDuration(600);

		ScaleAnimation shrinkAnimation = new ScaleAnimation(1, 0.75f, 1, 0.75f,
				Animation.RELATIVE_TO_SELF, leftSide ? 0 : 1,
				Animation.RELATIVE_TO_SELF, 1);
		shrinkAnimation.setDuration(600);
		shrinkAnimation.setStartOffset(600);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(growAnimation);
		set.addAnimation(shrinkAnimation);
		set.setFillEnabled(true);
		set.setFillAfter(true);
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				repeatCounter++;
				if (repeatCounter < repeatTime) {
					// Uses the field rather than the parameter, so a show on the other side
					// changes the pivot of later bounces.
					playBounceAnimation(SwipeMoonCornerView.this.leftSide);
				} else {
					hideWithAnimation();
				}
			}
		});
		iconView.startAnimation(set);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Scales from the 0.75 rest size to zero over 600 ms, speeding up, then sets the icon GONE
	 * when it ends.
	 */
	public void hideWithAnimation() {
		ScaleAnimation shrinkAnimation = new ScaleAnimation(0.75f, 0, 0.75f, 0,
				Animation.RELATIVE_TO_SELF, leftSide ? 0 : 1,
				Animation.RELATIVE_TO_SELF, 1);
		shrinkAnimation.setDuration(600);
		shrinkAnimation.setFillEnabled(false);
		shrinkAnimation.setInterpolator(new AccelerateInterpolator());
		shrinkAnimation.setFillAfter(true);
		shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				hide();
			}
		});
		iconView.startAnimation(shrinkAnimation);
	}
	
	private int repeatCounter = 0;
	private int repeatTime = 0;
	/**
	 * Resets the counter too, so a call during bouncing restarts the count.
	 */
	public void setAnimationRepeatTime(int repeatTime) {
		this.repeatCounter = 0;
		this.repeatTime = repeatTime;
	}
}
