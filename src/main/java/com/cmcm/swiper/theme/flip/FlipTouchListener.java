package com.cmcm.swiper.theme.flip;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the page icons that sit over the curl: their touches drive the curl view as
 * if they had landed on it.
 */
final class FlipTouchListener implements View.OnTouchListener {
    final FlipTheme theme;

    FlipTouchListener(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.theme.curlView != null && this.theme.curlView.onTouch(v, event);
    }
}
