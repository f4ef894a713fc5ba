package com.cmcm.swiper.notify;

import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;

/**
 * Receives the message store's changes to its list: -1 removes the item at index, 1 inserts it
 * there, 0 moves it to the back and 2 to the front.
 */
public interface ActionListener {
    void onAction(int action, KMultiMessage item, int index);
}
