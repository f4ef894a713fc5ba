package com.cm.kinfoc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cm.kinfoc.base.InfocEnv;

public final class PhoneInfo {

    /**
     * The SIM's MCC+MNC, such as "25001"; empty without a SIM or on failure.
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The connected network: 1 Wi-Fi, 2 mobile, 0 none or unknown.
     */
    public static int getNetworkType() {
        if (InfocEnv.getProvider() == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) InfocEnv.getProvider().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
