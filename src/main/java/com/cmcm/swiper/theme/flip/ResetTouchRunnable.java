/*
 * When run, re-enables touch on the curl view. It does nothing if the curl view has not been
 * created.
 */
package com.cmcm.swiper.theme.flip;

final class ResetTouchRunnable implements Runnable {
	final FlipTheme flipTheme;

	ResetTouchRunnable(FlipTheme flipTheme) {
		this.flipTheme = flipTheme;
	}

	@Override
	public final void run() {
		if (this.flipTheme.curlView != null)
			this.flipTheme.curlView.setDisableTouch(false);
	}
}
