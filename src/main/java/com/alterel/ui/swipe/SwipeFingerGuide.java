/*
 * Full-screen overlay that teaches the swipe gesture. playEntranceAnimation fades in the
 * background, text and both edge-area images together. The finger image is parked at
 * startX/startY, and swipeAnimator produces a linear 0-to-1 fraction over 600 ms for
 * FingerGuideUpdater. fadeOutAlphaLayout fades the guide layer and ends the guide. The end of the
 * guide and a Back press both reach the ThemeListener given to setThemeSwipeFingerGuide as
 * onThemeError. The helper listener classes share state with the guide through package-visible
 * fields such as hasSkipped, hasUserTouched, the finger views and the coordinates.
 */
package com.alterel.ui.swipe;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.module.ModuleRegistry;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.ThemeListener;
import com.cmcm.swiper.theme.flip.MirroredBitmapDrawable;

/**
 * 滑动指法引导
 */
public class SwipeFingerGuide extends RelativeLayout {

	/**
	 * Package-visible, so the helper listener classes in this package can reach these views.
	 */
	ImageView fingerImage;
	ImageView directionImage;
	RelativeLayout alphaLayout;
	RelativeLayout directionLayout;

	private TextView wordText;
	private ImageView rightAreaImage;
	private ImageView leftAreaImage;
	private ImageView backgroundImage;
	private TextView skipText;
	private ThemeListener themeListener;

	/**
	 * Lengths in ms: 400 for the background fade, 1000 for the text and area fades, 700 for the
	 * layer fade-out and 600 for one finger swipe.
	 */
	private final int alphaDuration = 400;
	private final int slowDuration = 1000;
	private final int fadeDuration = 700;
	private final int swipeDuration = 600;
	private final int pauseDuration = 500;
	private final int shortDuration = 200;

	float startX, endX;
	float startY, endY;

	/**
	 * Setting either flag stops fadeOutAlphaLayout from calling finishGuide, so the listener is
	 * not notified a second time.
	 */
	boolean hasSkipped = false;
	boolean hasUserTouched = false;
	/**
	 * True from playEntranceAnimation until finishGuide.
	 */
	private boolean isAnimating;

	private AnimatorSet animatorSet;
	FingerGuideHandler animationHelper = new FingerGuideHandler(this);
	ValueAnimator swipeAnimator;


	public SwipeFingerGuide(Context context) {
		this(context, null);
	}
	
	public SwipeFingerGuide(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflated with this view as root, so every findViewById below searches the inflated
		// children.
		LayoutInflater.from(getContext()).inflate(LayoutIds.swipe_finger_guide, this);
		alphaLayout = (RelativeLayout) findViewById(ViewIds.swipe_finger_alpha);
		fingerImage = (ImageView) findViewById(ViewIds.img_swipe_finger);
		directionImage = (ImageView) findViewById(ViewIds.swipe_angle_guide_direction);
		directionLayout = (RelativeLayout) findViewById(ViewIds.swipe_angle_guide_direction_rv);
		backgroundImage = (ImageView) findViewById(ViewIds.swipe_finger_guide_bg);
		wordText = (TextView) findViewById(ViewIds.swipe_finger_guide_a_word_tv);
		skipText = (TextView) findViewById(ViewIds.swipe_finger_guide_skip_tv);
		rightAreaImage = (ImageView) findViewById(ViewIds.swipe_guide_right_area);
		leftAreaImage = (ImageView) findViewById(ViewIds.swipe_guide_left_area);
		// The right area reuses the left-area drawable in mirrored form, so one asset serves both
		// sides.
		MirroredBitmapDrawable drawable = new MirroredBitmapDrawable(getContext(), DrawableIds.swipe_angle_guide_left, 1);
		drawable.setMirrored(true);
		rightAreaImage.setImageDrawable(drawable);

		// The direction arrow and the finger start hidden, and nothing in this class makes them
		// visible.
		directionLayout.setVisibility(GONE);
		fingerImage.setVisibility(GONE);

		skipText.setOnClickListener(new FingerGuideClickListener(this));

		// Example at density 2: x runs from -24 px to -24 + 282 = 258 px, and y runs from 186 px
		// to 186 - 318 = -132 px, ending above the view's laid-out position.
		startX = DensityUtil.dpToPx(getContext(), -12);
		endX = startX + DensityUtil.dpToPx(getContext(), 141);

		startY = DensityUtil.dpToPx(getContext(), 93);
		endY = startY - DensityUtil.dpToPx(getContext(), 159);

		// The finger is placed at its start point before any animation runs.
		fingerImage.setTranslationX(startX);
		fingerImage.setTranslationY(startY);
		// The animator yields a fraction from 0 to 1 rather than pixel values.
		swipeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		swipeAnimator.setDuration(swipeDuration);
		swipeAnimator.setInterpolator(new LinearInterpolator());
		swipeAnimator.addUpdateListener(new FingerGuideUpdater(this));
		swipeAnimator.addListener(new FingerGuideStartListener(this));


		// All four fades start from 0.1 alpha rather than 0. The background finishes after 400 ms
		// and the other three after 1000 ms, so the set ends at 1000 ms.
		ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(backgroundImage, "alpha", 0.1f, 1f).setDuration(alphaDuration);
		ObjectAnimator rightAreaAnimator = ObjectAnimator.ofFloat(rightAreaImage, "alpha", 0.1f, 1f).setDuration(slowDuration);
		ObjectAnimator leftAreaAnimator = ObjectAnimator.ofFloat(leftAreaImage, "alpha", 0.1f, 1f).setDuration(slowDuration);
		ObjectAnimator aWordAnimator = ObjectAnimator.ofFloat(wordText, "alpha", 0.1f, 1f).setDuration(slowDuration);


		animatorSet = new AnimatorSet();
		animatorSet.playTogether(backgroundAnimator, aWordAnimator, rightAreaAnimator, leftAreaAnimator);
		animatorSet.addListener(new FingerGuideEndListener(this));

	}

	public void setThemeSwipeFingerGuide(ThemeListener themeListener) {
		this.themeListener = themeListener;
	}

	// 淡出引导层，未跳过且未触摸时结束引导
	void fadeOutAlphaLayout() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(alphaLayout, "alpha", 1f, 0f).setDuration(fadeDuration);
		animator.addListener(new FingerGuideHideListener(this));
		animator.start();
		// finishGuide runs as soon as the fade starts, not when it ends 700 ms later.
		if (!hasSkipped && !hasUserTouched) {
			finishGuide();
		}
	}

	public final void playEntranceAnimation() {
		if (animatorSet != null) {
			isAnimating = true;
			ModuleRegistry.getInstance().getModule();
			// The layer is made visible here because the fades change only alpha and would not
			// show a hidden layer.
			this.alphaLayout.setVisibility(VISIBLE);
			animatorSet.start();
		}
	}

	@Override
	public WindowManager.LayoutParams getLayoutParams() {
		// Builds new window parameters on each call instead of returning the view's stored params.
		// The window is full screen and uses TYPE_TOAST on API 23 and later, TYPE_PHONE before
		// that. FLAG_NOT_FOCUSABLE is absent, so the window can take key focus, which is how Back
		// reaches dispatchKeyEvent.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = (AppContextHolder.getInstance().isSdk23OrLater()) ? WindowManager.LayoutParams.TYPE_TOAST
				: WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.FILL;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		return layoutParams;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both down and up events for this key code are consumed, so they never reach the window
		// below. Only ACTION_UP with a listener set marks the guide as skipped and notifies.
		// Without a listener the key is still swallowed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP && themeListener != null) {
				this.hasSkipped = true;
				ModuleRegistry.getInstance().getModule();
				themeListener.onThemeError();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Reports the end through onThemeError, the same call a Back press makes, so the listener gets
	 * one callback for both ending and skipping.
	 */
	final void finishGuide() {
		isAnimating = false;
		if (themeListener != null) {
			themeListener.onThemeError();
		}
	}

	/**
	 * A skipped guide is not finished again when its layer fades.
	 */
	static void skipGuide(SwipeFingerGuide guide) {
		guide.hasSkipped = true;
	}

	/**
	 * The pause after the finger's swipe is over: the guide layer fades out and the guide ends.
	 */
	static void restartAnimation(SwipeFingerGuide guide) {
		guide.fadeOutAlphaLayout();
	}

	public static void notifyModule() {
		ModuleRegistry.getInstance().getModule();
	}
}
