/*
 * Posted by DelayedStartListener 500 ms after its animation ends, it runs the guide view's final
 * step.
 */
package com.cmcm.iswipe.guide;

final class DelayedStartRunnable implements Runnable {
    final DelayedStartListener listener;

    DelayedStartRunnable(DelayedStartListener listenerParam) {
        this.listener = listenerParam;
    }

    @Override
    public final void run() {
        this.listener.guideView.showFinalStep();
    }
}
