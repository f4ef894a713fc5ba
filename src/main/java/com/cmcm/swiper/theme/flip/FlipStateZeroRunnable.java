package com.cmcm.swiper.theme.flip;

/**
 * Runnable for posting a change of flip state to 0.
 */
final class FlipStateZeroRunnable implements Runnable {

    final FlipTheme owner;

    FlipStateZeroRunnable(FlipTheme owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setFlipState(0);
    }
}
