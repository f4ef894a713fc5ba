package com.cmcm.onews.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cmcm.onews.sdk.NewsSdk;

/**
 * The news SDK's debug settings, kept in the app's default preferences under the keys of the debug
 * settings screen (res/xml/preferences.xml). Each load* rereads one of them.
 */
public final class NewsConfig {
    private static NewsConfig instance = null;

    public boolean totalCheckEnabled = false;
    public boolean debugEnabled = false;
    public boolean showNewsId = false;
    public boolean fontEditEnabled = false;
    public boolean closePushRepeat = false;
    public String requestExtraParams = "";
    public int languageSetting = 0;

    public static synchronized NewsConfig getInstance() {
        if (instance == null) {
            instance = new NewsConfig();
            instance.loadTotalCheck();
            instance.loadExtraParams();
            instance.loadDebugMode();
            instance.loadFontEdit();
            instance.loadClosePushRepeat();
            instance.loadShowNewsId();
            instance.loadLanguage();
        }
        return instance;
    }

    private static SharedPreferences preferences() {
        Context context = NewsSdk.INSTAMCE.getAppContext();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static boolean getBoolean(String key) {
        SharedPreferences prefs = preferences();
        return prefs != null && prefs.getBoolean(key, false);
    }

    private static String getString(String key, String defValue) {
        SharedPreferences prefs = preferences();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    /** The request host chosen on the debug screen, or defHost while none is. */
    public final String getRequestHost(String defHost) {
        return getString("ruquest_host_key", defHost);
    }

    /** The report host chosen on the debug screen, or defHost while none is. */
    public final String getReportHost(String defHost) {
        return getString("report_host_key", defHost);
    }

    public final boolean isFontEditEnabled() {
        return fontEditEnabled;
    }

    public final void loadTotalCheck() {
        totalCheckEnabled = getBoolean("tatol_check_key");
    }

    public final void loadExtraParams() {
        requestExtraParams = getString("request_extra_params_key", "");
    }

    public final void loadDebugMode() {
        debugEnabled = getBoolean("news_list_debug_mode");
    }

    public final void loadFontEdit() {
        fontEditEnabled = getBoolean("news_detail_font_edit_key");
    }

    public final void loadClosePushRepeat() {
        closePushRepeat = getBoolean("close_push_repeat_key");
    }

    public final void loadShowNewsId() {
        showNewsId = getBoolean("show_news_id_key");
    }

    public final void loadLanguage() {
        SharedPreferences prefs = preferences();
        languageSetting = prefs == null ? 0 : prefs.getInt("setting_language_key", 0);
    }
}
