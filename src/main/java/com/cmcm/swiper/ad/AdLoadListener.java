/*
 * Callbacks PopularGameAdView fires when its ad is clicked and once its image is set up.
 */
package com.cmcm.swiper.ad;

public interface AdLoadListener {
    void onAdClicked();

    void onAdLoaded();
}
