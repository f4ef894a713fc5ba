package com.cmcm.swiper.notify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;

/**
 * Applies the dispatcher's messages to the store on the store's thread; what is the dispatcher's
 * type code.
 */
public final class StoreHandler extends Handler {
    final NotificationStore store;

    StoreHandler(NotificationStore store, Looper looper) {
        super(looper);
        this.store = store;
    }

    @Override
    public final void handleMessage(Message msg) {
        store.apply(msg.what, (IMessage) msg.obj);
    }
}
