/*
 * Runnable that starts the owning view's first comet when run, and does nothing while firstComet
 * is still null.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 启动第一颗彗星的任务。
 */
final class CometStepTask implements Runnable {
    final CometView owner;

    CometStepTask(final CometView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        if (this.owner.firstComet != null) {
            this.owner.firstComet.start();
        }
    }
}
