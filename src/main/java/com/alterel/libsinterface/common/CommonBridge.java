/*
 * Static helpers that give other modules the application Context, load the Kcmutil library through
 * KcmutilLoader with that Context, and read or write shared string config values.
 */
package com.alterel.libsinterface.common;

import android.content.Context;

import com.alterel.base.loader.KcmutilLoader;
import com.alterel.base.util.BaseApplication;
import com.alterel.sharepro.ShareConfigProvider;

public class CommonBridge {
    public static void rp(String A, String B){
    }

    public static boolean doLoadKcmutil(boolean setaomic){
        Context ctt = getMoSecurityApplicationContext();
        return KcmutilLoader.load(ctt);
    }

    public static Context getMoSecurityApplicationContext() {

        return BaseApplication.getAppContext();
    }

    public static String getServiceConfigValue(String key,String defalut){
        // The default goes first and the key is wrapped in a one-element array, the argument order
        // ShareConfigProvider.getString takes here.
        return ShareConfigProvider.getString(defalut, new String[]{key});
    }

    public static void setServiceConfigValue(String key,String val){
        ShareConfigProvider.setString(val, new String[]{key});
    }

    public static void rpException(Throwable e){
    }
}
