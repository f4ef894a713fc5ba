/*
 * Runnable that marks the view started and runs its exit animator, which takes progress from 1
 * back to 0.
 */
package com.cmcm.swiper.theme.flip.christmas;

final class EnableAndStartTask implements Runnable {
    final ChristmasView view;

    EnableAndStartTask(ChristmasView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.started = true;
        this.view.exitAnimator.start();
    }
}
