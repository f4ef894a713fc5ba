/*
 * Lazily created singleton that reads the device's ANDROID_ID setting and caches it; context must
 * be set before the first getAndroidId call.
 */
package com.telbenex.business.sdk.config;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdProvider {

    private static AndroidIdProvider instance = null;
    private String androidId;
    public Context context;

    public static AndroidIdProvider getInstance() {
        if (instance == null) {
			instance = new AndroidIdProvider();
		}
        return instance;
    }

    public final String getAndroidId(){
        if(androidId != null){
            return androidId;
        }else{
            // A null result is not cached, so the next call queries the setting again.
            this.androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId;
        }
    }
}
