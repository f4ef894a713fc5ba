package com.cmcm.swiper.theme.flip;

/**
 * Runnable for posting a change of flip state to 2.
 */
final class FlipStateTwoRunnable implements Runnable {
    final FlipTheme owner;

    FlipStateTwoRunnable(FlipTheme owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setFlipState(2);
    }
}
