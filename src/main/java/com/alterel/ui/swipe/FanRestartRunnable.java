/*
 * Posted by FanAnimListener 100 ms after the intro ends. It restarts the galaxy and resets the
 * comet and stars, skipping any that FanResetRunnable has already nulled.
 */
package com.alterel.ui.swipe;

final class FanRestartRunnable implements Runnable {
    final FanAnimListener listener;

    FanRestartRunnable(FanAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.controller.backItemGalaxy != null) {
            this.listener.controller.backItemGalaxy.start();
        }
        if (this.listener.controller.cometView != null) {
            this.listener.controller.cometView.reset();
        }
        if (this.listener.controller.spaceStarts != null) {
            this.listener.controller.spaceStarts.reset();
        }
    }
}
