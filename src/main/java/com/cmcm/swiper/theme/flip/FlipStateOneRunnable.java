package com.cmcm.swiper.theme.flip;

/**
 * Draws the tools page (type 1) again after its memory tool was refreshed.
 */
final class FlipStateOneRunnable implements Runnable {

    final FlipTheme owner;

    FlipStateOneRunnable(FlipTheme owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.showPageContent(1);
    }
}
