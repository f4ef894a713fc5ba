/*
 * Passes one broadcast on to several objects registered for its action. handleReceive looks up the
 * set registered for the intent's action and posts one ReceiverDispatchTask per non-null entry to
 * a handler. invokeReceiver calls an object's onReceive by reflection, so registered objects need
 * no common type.
 */
package com.cmcm.iswipe.light;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public abstract class OuterReceiverDispatcherBase extends CMBaseReceiver {
    /**
     * Maps an action string to the objects that want it; an action with no entry or an empty set
     * is dropped.
     */
    protected HashMap<String, HashSet<Object>> receivers;
    /**
     * Created in the constructor, so posted tasks run on the looper of the thread that built the
     * dispatcher.
     */
    private Handler handler;

    // Calls the registered object's onReceive(Context, Intent) reflectively.
    static void invokeReceiver(Object receiver, Context context, Intent intent) {
        Class receiverClass = null;
        try {
            receiverClass = receiver.getClass();
            // getMethod finds only public methods, inherited ones included; an object without a
            // public onReceive(Context, Intent) ends in the catch.
            Method method = receiverClass.getMethod("onReceive", Context.class, Intent.class);
            method.setAccessible(true);
            method.invoke(receiver, context, intent);
        } catch (Exception e) {
            // Errors are logged and not thrown, so a failing receiver only produces a log line.
            Log.e("OuterReceiverDispatcher", receiverClass + " : " + e.toString());
        }
    }

    protected OuterReceiverDispatcherBase() {

        this.receivers = new HashMap<>();
        this.handler = new Handler();
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Log.i("OuterReceiverDispatcher", action);
            if (!TextUtils.isEmpty(action)) {
                String receivedAction = intent.getAction();
                if (!TextUtils.isEmpty(receivedAction)) {
                    HashSet<Object> targets = this.receivers.get(receivedAction);

                    if (targets != null && targets.size() > 0) {

                        for (Object receiver : targets) {
                            if (receiver != null) {
                                // Each target gets its own task, so receivers run one by one in
                                // later handler turns, not inside this call.
                                this.handler.post(new ReceiverDispatchTask(this, receiver, context, intent, receivedAction));
                            }
                        }
                    }
                }
            }
        }
    }
}
