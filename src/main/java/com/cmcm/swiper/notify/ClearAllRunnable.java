package com.cmcm.swiper.notify;

/**
 * Clear all: in delete mode every entry of the store is removed, from the last one up, and the
 * theme is told.
 */
final class ClearAllRunnable implements Runnable {
    final SwipeNotifyController presenter;

    ClearAllRunnable(SwipeNotifyController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        NotificationStore store = NotificationStore.getInstance();
        if (!store.running || store.messages == null) {
            return;
        }
        presenter.deleting = true;
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            store.dispatchAction(-1, store.messages.get(i), i);
        }
        if (presenter.swipeCallback != null) {
            presenter.swipeCallback.onNotifyUpdated();
        }
    }
}
