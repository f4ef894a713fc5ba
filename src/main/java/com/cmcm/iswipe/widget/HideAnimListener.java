package com.cmcm.iswipe.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimListener extends AnimatorListenerAdapter {
	final AddAppWindowView view;
	
	HideAnimListener(AddAppWindowView windowView) {
		view = windowView;
	}

	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		AddAppWindowView.clearHidingAnimating(view);
		// The translation is reset before hiding, so the grid reappears in place
		// when shown again.
		view.gridView.setTranslationY(0.0F);
		view.gridView.setVisibility(View.GONE);
	}
}
