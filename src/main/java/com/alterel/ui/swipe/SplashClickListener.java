/*
 * Click listener bound to a SwipeGalaxySplashView whose onClick takes no action.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
	final SwipeGalaxySplashView splashView;

	SplashClickListener(SwipeGalaxySplashView splashView) {
		this.splashView = splashView;
	}

	@Override
    public final void onClick(View v) {
    }
}
