package com.drarivik.cloudconfig.deepcloudconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The config is answered per language: a new locale fetches it again.
 */
public final class EnvChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            CloudConfigLoader.getInstance().refreshConfig();
        }
    }
}
