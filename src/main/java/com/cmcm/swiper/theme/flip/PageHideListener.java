/*
 * Notification listener that dismisses the flip theme with code 4, both when notifications update
 * and when they are dismissed.
 */
package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.notify.NotifyListener;

public final class PageHideListener implements NotifyListener {
	final FlipTheme mFlipTheme;

	public PageHideListener(FlipTheme flipTheme) {
		this.mFlipTheme = flipTheme;
	}

	@Override
	public final void onNotifyUpdated() {
		this.mFlipTheme.dismiss(4);
	}

	@Override
	public final void onNotifyDismissed() {
		this.mFlipTheme.dismiss(4);
	}
}
