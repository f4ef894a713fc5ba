package com.alterel.ui.swipe;

/**
 * SwipeFanTag implementation that only holds the splash view it was built for.
 */
final class SplashViewListener implements SwipeFanTag {
	final SwipeGalaxySplashView splashView;

	SplashViewListener(SwipeGalaxySplashView splashView) {
		this.splashView = splashView;
	}
}
