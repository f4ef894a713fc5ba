/*
 * Answers every action request with 3, whatever code is passed; the stored entity plays no part in
 * the result.
 */
package com.cmcm.swiper.notify;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.ActionHandler;

final class SwipeEntityCallback implements ActionHandler {
    final SwipeMessageEntity entity;

    SwipeEntityCallback(SwipeMessageEntity entity) {
        this.entity = entity;
    }

    @Override
    public final int performAction(int actionCode) {
        return 3;
    }
}
