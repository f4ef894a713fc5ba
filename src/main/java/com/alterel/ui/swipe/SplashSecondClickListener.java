/*
 * Second click listener bound to a SwipeGalaxySplashView; its onClick takes no action.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class SplashSecondClickListener implements View.OnClickListener {
	final SwipeGalaxySplashView splashView;

	SplashSecondClickListener(SwipeGalaxySplashView splashView) {
		this.splashView = splashView;
	}

	@Override
    public final void onClick(View v) {
    }
}
