package com.telbenex.business.sdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.telbenex.business.sdk.BusinessSdkEnv;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Common helpers of the SDK; the context is the one given to BusinessSdkEnv.initialize.
 */
public final class SdkCommonUtils {

    private static SdkCommonUtils instance;

    public static synchronized SdkCommonUtils getInstance() {
        if (instance == null) {
            instance = new SdkCommonUtils();
        }
        return instance;
    }

    public static Context getContext() {
        return BusinessSdkEnv.getInstance().getApplicationContext();
    }

    /**
     * The file's text in UTF-8, or null when it can't be read.
     */
    public static String readFileToString(String path) {
        byte[] data = SerializeFileUtils.readFile(new File(path));
        try {
            return data == null ? null : new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        return NetworkUtils.isConnected(info) && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The type of the active network, -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        return NetworkUtils.isConnected(info) ? info.getType() : -1;
    }

    /**
     * The app's data directory, ending with a separator.
     */
    public static String getDataDir(Context context) {
        return context.getFilesDir().getParentFile().getAbsolutePath() + File.separator;
    }

    /**
     * The SIM's mobile country code, the first three digits of its operator; empty without one.
     */
    public String getSimMcc(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isArabicLocale() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gives the text a rounded background in the normal colour that turns to the pressed colour
     * while pressed, and the text colour.
     */
    public static void applyButtonStyle(TextView text, String normalColor, String pressedColor, int textColor) {
        float radius = DisplayUtils.dpToPx(4.0F);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(radius);
        normal.setColor(Color.parseColor(normalColor));
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadius(radius);
        pressed.setColor(Color.parseColor(pressedColor));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, pressed);
        background.addState(new int[] {}, normal);
        text.setBackground(background);
        text.setTextColor(textColor);
    }
}
