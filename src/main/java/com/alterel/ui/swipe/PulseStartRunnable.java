/*
 * A posted task that restarts the stored pulse alpha animator if one has been created.
 */
package com.alterel.ui.swipe;

final class PulseStartRunnable implements Runnable {
    final FloatWindowView guide;

    PulseStartRunnable(FloatWindowView guide) {
        this.guide = guide;
    }

    @Override
    public final void run() {
        if (this.guide.alphaAnimator != null) {
            this.guide.alphaAnimator.start();
        }
    }
}
