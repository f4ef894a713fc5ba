/*
 * Runnable that cancels the enter animator of the view reached through its frame listener.
 */
package com.cmcm.swiper.theme.flip.christmas;

final class CancelAnimationTask implements Runnable {
    final FrameAdvanceListener listener;

    CancelAnimationTask(FrameAdvanceListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.view.enterAnimator.cancel();
    }
}
