package com.cmcm.swiper.theme.flip;

/**
 * Posted once the curl surface is ready: lays the first page under the curl and lets touches
 * drive it. A touch that ended before (or an open without a finger) completes the open at once.
 */
final class CurlPostRunnable implements Runnable {
    final FlipTheme theme;

    CurlPostRunnable(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public void run() {
        this.theme.curlView.goToPage(0);
        this.theme.curlTouchEnabled = true;
        if (this.theme.pendingTouchEnd) {
            FlipTheme.clearPendingTouchEnd(this.theme);
            this.theme.curlView.startFlipFromTouch(null, true);
        }
    }
}
