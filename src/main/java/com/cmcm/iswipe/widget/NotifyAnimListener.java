/*
 * When an animation on target ends, refreshes the window view's header adapter and sets target's
 * scale back to 1 on both axes.
 */
package com.cmcm.iswipe.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class NotifyAnimListener extends AnimatorListenerAdapter {
	final AddAppWindowView view;
	final View target;
	
	NotifyAnimListener(AddAppWindowView windowView, View target) {
		view = windowView;
		this.target = target;
	}

	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		view.headerAdapter.notifyDataSetChanged();
		target.setScaleY(1.0F);
		target.setScaleX(1.0F);
	}
}
