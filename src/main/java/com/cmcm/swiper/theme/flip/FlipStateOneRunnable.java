package com.cmcm.swiper.theme.flip;

/**
 * Runnable for posting a change of flip state to 1.
 */
final class FlipStateOneRunnable implements Runnable {

    final FlipTheme owner;

    FlipStateOneRunnable(FlipTheme owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setFlipState(1);
    }
}
