/*
 * Runs when the remote api binder dies. It clears connecting and, while fewer than four connects
 * have happened, rebinds to the service. It tries a first component and, if bindService refuses, a
 * fallback one. A successful bind is only a request; RTServiceConnection sets api later, when the
 * connection arrives.
 */
package com.cmcm.rtstub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

final class RTDeathRecipient implements IBinder.DeathRecipient{
	
	final RTApiManager manager;
	
    private RTDeathRecipient(RTApiManager apiManager) {
        this.manager = apiManager;
    }

    RTDeathRecipient(RTApiManager apiManager, byte b) {
        this(apiManager);
    }

    @Override
    public final void binderDied() {
        Log.d("RTApi", "binderDied");
        this.manager.connecting = Boolean.valueOf(false);
        if (this.manager.retryCount < 4) {
            RTApiManager rTApiManager = this.manager;
            RTApiListener rTApiListener = this.manager.listener;
            Context context = this.manager.context;
            rTApiManager.listener = rTApiListener;
            rTApiManager.context = context;
            // Skips when api is still set or a bind is already in flight, so one death does not
            // start a second bind.
            if (!rTApiManager.isConnected() && !rTApiManager.connecting) {
                rTApiManager.connecting = Boolean.valueOf(true);
                Intent intent = new Intent("com.alterel.api.RT_ACCESS");
                intent.setComponent(new ComponentName("com.cmcm.skey", "com.cmcm.rtstub.RTApiService"));
                boolean bindSuccess = context.bindService(intent, rTApiManager.connection, Context.BIND_AUTO_CREATE);
                if (!bindSuccess) {
                    // Reset before the fallback so a refused first bind does not leave connecting
                    // stuck at true.
                    rTApiManager.connecting = Boolean.valueOf(false);
                    intent = new Intent("com.alterel.api.RT_ACCESS");
                    intent.setComponent(new ComponentName("com.cmcm.rtstub", "com.cmcm.rtstub.RTApiService"));
                    bindSuccess = context.bindService(intent, rTApiManager.connection, Context.BIND_AUTO_CREATE);
                    if (!bindSuccess) {
                        rTApiManager.connecting = Boolean.valueOf(false);
                    }
                }
            }
        }
    }

}
