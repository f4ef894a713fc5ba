/*
 * Stops the finger animation on every run. Only when the splash view has a theme helper does it
 * release the helper, show only the third layout and start the splash animation; otherwise the
 * layouts stay unchanged.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class SplashUpdateRunnable implements Runnable {
	final SwipeGalaxySplashView splashView;

	SplashUpdateRunnable(SwipeGalaxySplashView splashView) {
		this.splashView = splashView;
	}

	@Override
    public final void run() {
        SwipeGalaxySplashView.stopFingerAnimation(splashView.fingerView);
        if (splashView.themeHelper != null) {
            splashView.themeHelper.release();
            splashView.layout1.setVisibility(View.INVISIBLE);
            splashView.layout2.setVisibility(View.INVISIBLE);
            splashView.layout3.setVisibility(View.VISIBLE);
            splashView.startSplashAnimation();
        }
    }
}
