/*
 * When the animation ends, calls the window view's static clearShowingAnimating helper.
 */
package com.cmcm.iswipe.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RestoreAnimListener extends AnimatorListenerAdapter {
	final AddAppWindowView view;
	
	RestoreAnimListener(AddAppWindowView windowView) {
		view = windowView;
	}

	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		AddAppWindowView.clearShowingAnimating(view);
	}
}
