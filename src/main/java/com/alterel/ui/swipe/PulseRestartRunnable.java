/*
 * Restarts the icon pulse animator set. A run that is in progress is cancelled first, and the icon
 * padding is cleared.
 */
package com.alterel.ui.swipe;

final class PulseRestartRunnable implements Runnable {
    final FloatWindowView guide;

    PulseRestartRunnable(FloatWindowView guide) {
        this.guide = guide;
    }

    @Override
    public final void run() {
        // Both checks are needed, because isStarted also covers a set still in its start delay.
        if (this.guide.animatorSet.isRunning() || this.guide.animatorSet.isStarted()) {
            this.guide.animatorSet.cancel();
            this.guide.iconView.setPadding(0, 0, 0, 0);
        }
        // It starts fresh each time, so repeated posts restart the pulse rather than stacking.
        this.guide.animatorSet.start();
    }
}
