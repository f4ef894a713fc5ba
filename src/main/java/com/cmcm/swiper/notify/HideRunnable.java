/*
 * Runs 500 ms after a removal and hides the list and starts the theme only if the adapter is still
 * empty at that moment.
 */
package com.cmcm.swiper.notify;

final class HideRunnable implements Runnable {
    final SwipeActionCallback callback;

    HideRunnable(SwipeActionCallback cb) {
        callback = cb;
    }

    @Override
    public final void run() {
        if (callback.presenter.adapter.getCount() <= 0) {
            SwipeNotifyController.hideViewsAndStartTheme(callback.presenter);
        }
    }
}
