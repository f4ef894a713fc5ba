/*
 * When run, resets the flip theme and then calls setTouchable(false), in that order.
 */
package com.cmcm.swiper.theme.flip;

final class ResetStateRunnable implements Runnable {
    final FlipTheme flipTheme;

    ResetStateRunnable(FlipTheme flipTheme) {
        this.flipTheme = flipTheme;
    }

    @Override
    public final void run() {
        flipTheme.reset();
        flipTheme.setTouchable(false);
    }
}
