/*
 * Reports a click on the ad as soon as a finger touches the view it is attached to, which
 * PopularGameAdView makes its root layout.
 */
package com.cmcm.swiper.ad;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {
    final PopularGameAdView adView;

    AdTouchListener(PopularGameAdView popularGameAdView) {
        this.adView = popularGameAdView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Fires on first contact, not on release, and returning false leaves the gesture
                // unconsumed for the view's other touch and click handling.
                this.adView.onAdClick();
                return false;
            default:
                return false;
        }
    }
}
