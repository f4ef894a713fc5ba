/*
 * Registers a receiver for the system close-dialogs broadcast on the given context. setCallback
 * creates that receiver, so it must run before register, which otherwise does nothing.
 */
package com.cmcm.swiper;

import android.content.Context;
import android.content.IntentFilter;

public final class DialogReceiverManager {
    private Context context;
    private IntentFilter filter;
    private CloseDialogReceiver receiver;
    SwipeListener callback;

    public DialogReceiverManager(Context context) {
        this.context = context;
        filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public final void setCallback(SwipeListener callback) {
        this.callback = callback;
        receiver = new CloseDialogReceiver(this);
    }

    public final void register() {
        if (receiver != null && receiver != null && filter != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public final void unregister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, such as on a second unregister; it is caught and logged.
        try {
            if (!(receiver == null || receiver == null)) {
                context.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
