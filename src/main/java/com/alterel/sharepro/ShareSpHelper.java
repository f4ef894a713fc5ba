/*
 * Holds the process-wide preferences file that the provider reads and writes, and the context from
 * which every request builder takes its URI and resolver. It also offers static shortcuts to the
 * provider's getters and setters. getInstance must run once in each calling process before any
 * shortcut is used.
 */
package com.alterel.sharepro;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSpHelper {
    /**
     * Written only by the constructor, so it keeps the context first passed to getInstance.
     */
    public static Context context;

    // 保证对象单例
    private static volatile ShareSpHelper instance = null;

    // 定义系统配置管理类xml存储名
    private String prefsName = "cm_share_preferences";

    // 用来获取系统配置的管理类
    SharedPreferences preferences = null;

    private ShareSpHelper(Context ctx) {
        context = ctx;
        preferences = ctx.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    // 单例获取此类对象
    public static ShareSpHelper getInstance(Context ctx) {
        // Double-checked locking on a volatile field; later calls return the first instance and
        // ignore their ctx.
        if (instance == null) {
            synchronized (ShareSpHelper.class) {
                if (instance == null) {
                    instance = new ShareSpHelper(ctx);
                }
            }
        }
        return instance;
    }

    public static long getLong(long defaultValue, String... mKeys) {
        return ShareConfigProvider.getLong(defaultValue, mKeys);
    }

    public static boolean getBoolean(String... mKeys) {
        return ShareConfigProvider.getBoolean(mKeys);
    }

    public static int getInt(int defaultValue, String... mKeys) {
        return ShareConfigProvider.getInt(defaultValue, mKeys);
    }

    public static String getString(String defaultValue, String... mKeys) {
        return ShareConfigProvider.getString(defaultValue, mKeys);
    }

    public static void setLong(long lValue, String... mKeys) {
        ShareConfigProvider.setLong(lValue, mKeys);
    }

    /**
     * open acc 配置项
     */

    public static void setEnableSendAppSwitchBroadcast(boolean isEnable){
        // One key routes the write to the type_sp preferences path.
        ShareConfigProvider.setBoolean(isEnable, "enable_send_app_switch_broadcast");
    }

    public static boolean isEnableSendAppSwitchBroadcast(){
        return getBoolean("enable_send_app_switch_broadcast");
    }

    public static void setOpenAccWindowShow(boolean isEnable){
        ShareConfigProvider.setBoolean(isEnable, "open_acc_window_show");
    }
}
