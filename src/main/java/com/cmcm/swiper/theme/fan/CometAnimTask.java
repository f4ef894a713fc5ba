/*
 * Runnable that starts the owning view's second comet when run, and does nothing while secondComet
 * is still null.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 启动第二颗彗星的任务。
 */
final class CometAnimTask implements Runnable {
    final CometView owner;

    CometAnimTask(final CometView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        if (this.owner.secondComet != null) {
            this.owner.secondComet.start();
        }
    }
}
