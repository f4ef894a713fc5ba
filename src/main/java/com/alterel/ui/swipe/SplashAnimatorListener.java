/*
 * When an attached animation ends, notifies the SwipeGalaxySplashView through onSplashAnimationEnd
 * and then passes null to fadeAnimator.addListener.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SplashAnimatorListener extends AnimatorListenerAdapter {
	final SwipeGalaxySplashView splashView;

	SplashAnimatorListener(SwipeGalaxySplashView splashView) {
		this.splashView = splashView;
	}

	@Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        splashView.onSplashAnimationEnd();
        splashView.fadeAnimator.addListener(null);
    }
}
