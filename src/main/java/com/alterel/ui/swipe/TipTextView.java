/*
 * Single-line tip bubble styled for the left or right side of the screen; setIsLeft performs the
 * whole setup and leaves the tip hidden. A click, when a TipClickListener is set, hands the action
 * to TipActionHandler and fades the tip out. TipFadeListener then hides the tip and resets its
 * alpha.
 */
package com.alterel.ui.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.swipe.SwipeHelper;
import com.alterel.tip.TipActionHandler;
import com.cmcm.swiper.DrawableIds;
import com.alterel.boost.acc.util.DisplayUtils;

public class TipTextView extends TextView implements View.OnClickListener {

	private boolean isLeft;

	private Handler handler;

	public TipTextView(Context context) {
		super(context);
	}

	/**
	 * Must be called before the tip is used: it sets the side background, padding, click handling
	 * and width cap, and creates a Handler bound to the calling thread's looper.
	 */
	public void setIsLeft(boolean isLeft) {
		this.isLeft = isLeft;
		setTextColor(Color.BLACK);
		if (this.isLeft) {
			setBackgroundResource(
					DrawableIds.swipe_tip_left_bg);
		} else {
			setBackgroundResource(
					DrawableIds.swipe_tip_right_bg);
		}
		setPadding(DensityUtil.dpToPx(getContext(), 18), DensityUtil.dpToPx(getContext(), 12),
				DensityUtil.dpToPx(getContext(), 18), DensityUtil.dpToPx(getContext(), 22));
		setOnClickListener(this);
		// Caps the width at three quarters of the screen, for example 810 pixels on a 1080-pixel
		// screen; longer text is cut with an ending ellipsis.
		setMaxWidth(DisplayUtils.getScreenWidth(getContext()) * 3 / 4);
		setVisibility(View.GONE);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
		handler = new Handler();
	}

	/**
	 * Always returns false after obtaining the SwipeHelper singleton.
	 */
	public static boolean isDisabled() {
	    SwipeHelper.getInstance();
	    return false;
	}

	public final void fadeOut() {
		// Tips that are GONE or INVISIBLE are not animated; a call during a running fade starts a
		// second animator, since the view is still VISIBLE.
		if (getVisibility() == View.VISIBLE) {
			final ObjectAnimator animator = ObjectAnimator.ofFloat(this,
					"alpha", 1f, 0f);
			animator.setDuration(200);
			animator.addListener(new TipFadeListener(this));
			animator.start();
		}
	}

	private TipClickListener clickListener;

	public void setITipClickListener(TipClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while no TipClickListener is set; the listener's presence is checked,
		// but it is not called.
		if (clickListener != null) {
			TipActionHandler.getInstance().handleClick();
			fadeOut();
		}
	}

}
