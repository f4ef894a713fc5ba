/*
 * Base broadcast receiver that handles each broadcast in two parts: the subclass's handleReceive
 * runs at once on the receiving thread, then a ReceiverTask with the same context and intent is
 * posted to the shared background thread's handler.
 */
package com.cmcm.iswipe.light;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.base.util.concurrent.BackgroundThread;

public abstract class CMBaseReceiver extends BroadcastReceiver {
    public CMBaseReceiver() {
        super();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        System.currentTimeMillis();
        this.handleReceive(context, intent);
        // Posted only after handleReceive has returned, so the background part always follows the
        // synchronous one.
        BackgroundThread.getHandler().post(new ReceiverTask(this, context, intent));
    }

    public abstract void handleReceive(Context context, Intent intent);
}
