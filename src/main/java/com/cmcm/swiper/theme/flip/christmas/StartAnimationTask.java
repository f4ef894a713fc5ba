/*
 * Runnable that starts the enter animation only while both indices are still -1, setting the
 * target index to 0 first, so later runs do nothing.
 */
package com.cmcm.swiper.theme.flip.christmas;

public final class StartAnimationTask implements Runnable {
    final ChristmasView view;

    public StartAnimationTask(ChristmasView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.view.targetIndex == -1 && this.view.currentIndex == -1) {
            ChristmasView christmasView = this.view;
            christmasView.targetIndex = 0;
            christmasView.enterAnimator.start();
        }
    }
}
