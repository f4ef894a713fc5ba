package com.cmcm.onews.ui.wave;

/**
 * Delayed tap action posted by startAntimatingRadius: it marks the tap as no longer pending and
 * starts the background fade-in.
 */
final class RippleRestartRunnable implements Runnable {
    final RippleEffect ripple;
    
    RippleRestartRunnable(RippleEffect ripple) {
        this.ripple = ripple;
    }
    
    @Override
    public final void run() {
        ripple.tapPending = false;
        ripple.startFadeIn();
    }
}
