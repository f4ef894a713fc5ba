/*
 * Callback that receives a message together with an integer type code.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

public interface MessageListener {
    void onMessage(int type, IMessage message);
}
