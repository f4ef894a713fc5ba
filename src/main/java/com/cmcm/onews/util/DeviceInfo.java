package com.cmcm.onews.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts sent with news requests and reports. Each gives "" when it can't be read.
 */
public final class DeviceInfo {
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device language and country, e.g. en_US. */
    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    private static String operator(Context context, boolean sim) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = sim ? manager.getSimOperator() : manager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    private static String mcc(String operator) {
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    private static String mnc(String operator) {
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getSimMcc(Context context) {
        return mcc(operator(context, true));
    }

    public static String getSimMnc(Context context) {
        return mnc(operator(context, true));
    }

    public static String getNetworkMcc(Context context) {
        return mcc(operator(context, false));
    }

    public static String getNetworkMnc(Context context) {
        return mnc(operator(context, false));
    }
}
