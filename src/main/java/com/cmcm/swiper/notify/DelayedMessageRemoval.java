package com.cmcm.swiper.notify;

import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.drarivik.notificationlib.notificationhelper.NotificationBroadcaster;

/**
 * Runs after an entry left the list by clear-all or by opening it: its notification is taken off
 * the status bar too (calls and SMS, types 1 and 2, excepted, as for a swipe), and the list's
 * visibility follows.
 */
final class DelayedMessageRemoval implements Runnable {
    final SwipeNotifyController presenter;
    final KMultiMessage entity;

    DelayedMessageRemoval(SwipeNotifyController presenter, KMultiMessage entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override
    public final void run() {
        if (entity.getType() != 1 && entity.getType() != 2) {
            NotificationBroadcaster.sendNotificationBroadcast(presenter.context, entity.getCategory(),
                    entity.getKey(), entity.getPackageName());
        }
        presenter.updateVisibility();
    }
}
