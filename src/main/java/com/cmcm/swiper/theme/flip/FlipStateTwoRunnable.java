package com.cmcm.swiper.theme.flip;

/**
 * Draws the favourites page (type 2) again after its memory tool was refreshed.
 */
final class FlipStateTwoRunnable implements Runnable {
    final FlipTheme owner;

    FlipStateTwoRunnable(FlipTheme owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.showPageContent(2);
    }
}
