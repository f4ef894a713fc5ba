/*
 * Animation listener that re-enables touch on the curl view as soon as the animation starts, not
 * when it ends. End and repeat do nothing, and a null curl view is skipped.
 */
package com.cmcm.swiper.theme.flip;

import android.view.animation.Animation;

final class TouchEnableAnimationListener implements Animation.AnimationListener {
	final FlipTheme flipTheme;

	TouchEnableAnimationListener(FlipTheme flipTheme) {
		this.flipTheme = flipTheme;
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if (this.flipTheme.curlView != null)
			this.flipTheme.curlView.setDisableTouch(false);
	}
}
