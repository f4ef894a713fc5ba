/*
 * Runnable posted by the reset step that shows the host again, but only if the host is enabled and
 * not in the middle of an animation.
 */
package com.cmcm.swiper.theme.flip;

final class FlipResumeRunnable implements Runnable {

    final FlipResetRunnable owner;

    FlipResumeRunnable(FlipResetRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.view.host.isEnabled() && !this.owner.view.host.isAnimating()) {
            this.owner.view.host.setShown(true);
        }
    }
}
