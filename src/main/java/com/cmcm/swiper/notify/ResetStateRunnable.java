/*
 * Runs 500 ms after a handled action; if the adapter is empty by then, it ends delete mode and
 * hides the panel's corner views.
 */
package com.cmcm.swiper.notify;

final class ResetStateRunnable implements Runnable {
    final SwipeActionCallback callback;

    ResetStateRunnable(SwipeActionCallback cb) {
        callback = cb;
    }

    @Override
    public final void run() {
        if (callback.presenter.adapter.getCount() <= 0) {
            callback.presenter.deleting = false;
            callback.presenter.swipePanel.hideCornerViews();
        }
    }
}
