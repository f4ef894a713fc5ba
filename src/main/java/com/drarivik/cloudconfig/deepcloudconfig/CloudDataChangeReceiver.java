package com.drarivik.cloudconfig.deepcloudconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Another process stored a new config: this one reads it again.
 */
public final class CloudDataChangeReceiver extends BroadcastReceiver {

    static final String ACTION = "com.drarivik.krcmd.deepcloudconfig.CloudDataChangeReceiver.datachange";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            ConfigRepository.getInstance().load();
        }
    }
}
