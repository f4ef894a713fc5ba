/*
 * Floating tips window built on WindowBuilder that inflates a tips layout and hides itself 5
 * seconds after each show. show and dismiss share one Handler and one hide task, so a repeated
 * show restarts the timer. dismiss also cancels the icon fade animation.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.alterel.resources.LayoutIds;
import com.alterel.resources.ViewIds;

public class OpenAccGuideTipsWindow extends WindowBuilder {
	private ViewGroup tipsView;
	ImageView iconView;
	AlphaAnimation fadeAnimation;

	private Handler handler = null;
	private Runnable hideTask = new TipsDismissTask(this);

	public OpenAccGuideTipsWindow(Context context) {
		super(context);
		// markReady sets ready, which makes WindowBuilder.onTouch ignore taps outside the window,
		// so only the timer or the click listener closes it.
		markReady();
	}

	@Override
	public final ViewGroup createRootView() {
		// Runs from the WindowBuilder constructor before this class's field initializers, which is
		// why tipsView and iconView carry no initializers.
		tipsView = (ViewGroup) LayoutInflater.from(this.context).inflate(LayoutIds.boost_tag_open_acc_guide_tips_window, null);
		iconView = (ImageView) tipsView
				.findViewById(ViewIds.open_acc_guide_tips_icon);
		tipsView.setOnClickListener(new TipsClickListener(this));
		return tipsView;
	}

	@Override
	public final BaseGuideWindow createWindowBase() {
		return new TipsPopupWindow(this, this.context);
	}

	@Override
	public final void show() {
		super.show();

		// Cancels the previous timer so that repeated shows never stack hide tasks.
		if (this.handler != null) {
			this.handler.removeCallbacks(this.hideTask);
			this.handler = null;
		}
		this.handler = new Handler();
		// 5000 ms after the latest show, hideTask runs on the thread that created the Handler.
		this.handler.postDelayed(this.hideTask, 5000L);
	}

	@Override
	public final void dismiss() {
		super.dismiss();

		// The animation is cancelled before the icon's animation is cleared, so no fade is left
		// running on a detached view.
		if (this.fadeAnimation != null) {
			this.fadeAnimation.cancel();
		}
		if (this.iconView != null) {
			this.iconView.clearAnimation();
		}
		if (this.handler != null) {
			this.handler.removeCallbacks(this.hideTask);
			this.handler = null;
		}
	}
}
