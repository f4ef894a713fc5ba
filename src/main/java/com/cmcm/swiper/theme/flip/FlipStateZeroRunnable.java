package com.cmcm.swiper.theme.flip;

/**
 * Draws the recent page (type 0) again after its memory tool was refreshed.
 */
final class FlipStateZeroRunnable implements Runnable {

    final FlipTheme owner;

    FlipStateZeroRunnable(FlipTheme owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.showPageContent(0);
    }
}
