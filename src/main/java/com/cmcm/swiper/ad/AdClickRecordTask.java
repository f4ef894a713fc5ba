/*
 * Persists the ad-click flag as true under SWIPE_GAME_AD_SHOW_IS_CLICK, the key
 * PopularGameAdView.loadPreferences reads back into clicked; onAdClick posts it to a background
 * thread.
 */
package com.cmcm.swiper.ad;

import com.alterel.swipe.FlowPreferences;

final class AdClickRecordTask implements Runnable {
    final PopularGameAdView adView;

    AdClickRecordTask(PopularGameAdView popularGameAdView) {
        this.adView = popularGameAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FlowPreferences.getInstance(this.adView.getContext()).putBoolean("SWIPE_GAME_AD_SHOW_IS_CLICK", true);
    }
}
