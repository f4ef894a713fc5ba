/*
 * Android service that hands every bound client the same CloudConfigBinder, created in onCreate;
 * the system runs onCreate before onBind, so the returned binder is set by then.
 */
package com.drarivik.cloudconfig.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CloudConfigService extends Service {
    private CloudConfigBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new CloudConfigBinder(this);
    }
}
