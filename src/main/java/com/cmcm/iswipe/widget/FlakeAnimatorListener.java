/*
 * Calls the flake view's clearBitmap when its animation ends or is cancelled; start and repeat
 * events are ignored.
 */
package com.cmcm.iswipe.widget;

import android.animation.Animator;

final class FlakeAnimatorListener implements android.animation.Animator.AnimatorListener {
	final FlakeView view;
	
	FlakeAnimatorListener(FlakeView flakeView) {
		view = flakeView;
	}

	public final void onAnimationCancel(Animator animator) {
		view.clearBitmap();
	}

	public final void onAnimationEnd(Animator animator) {
		view.clearBitmap();
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
	}
}
