/*
 * Gathers broadcast intent action strings as shared constants: a full list of twenty actions with
 * a parallel array of short names, plus one-element and four-element subsets for widget updates
 * and package changes.
 */
package com.alterel.boost.broadcast.actions;

import java.util.ArrayList;
import java.util.List;

public final class BroadcastActions {
    /**
     * Index i here pairs with actionNames[i], so adding, removing or reordering an action must be
     * mirrored there to keep both arrays at twenty entries.
     */
    public static final String[] allActions = new String[]{"android.intent.action.BOOT_COMPLETED", "android.net.conn.CONNECTIVITY_CHANGE",
            "android.intent.action.MEDIA_EJECT", "android.intent.action.MEDIA_MOUNTED",
            "android.intent.action.PACKAGE_CHANGED", "android.intent.action.PACKAGE_ADDED",
            "android.intent.action.PACKAGE_REMOVED", "android.intent.action.PACKAGE_REPLACED",
            "android.intent.action.ANY_DATA_STATE", "android.intent.action.NEW_OUTGOING_CALL",
            "android.intent.action.PHONE_STATE", "android.intent.action.USER_PRESENT", "android.net.wifi.STATE_CHANGE",
            "android.net.wifi.WIFI_STATE_CHANGED", "android.intent.action.TIME_SET",
            "android.bluetooth.adapter.action.STATE_CHANGED", "android.intent.action.ACTION_POWER_CONNECTED",
            "android.intent.action.ACTION_POWER_DISCONNECTED", "com.sec.android.intent.action.HOME_RESUME",
            "android.intent.action.MEMO_VERIFY_SAMSUNGACCOUNT"};
    /**
     * Holds only the widget update action, which allActions does not contain.
     */
    public static final String[] appWidgetUpdateActions = new String[]{"android.appwidget.action.APPWIDGET_UPDATE"};
    /**
     * These four are the same strings as allActions entries 4 to 7, counted from zero, in the same
     * order.
     */
    public static final String[] packageChangedActions = new String[]{"android.intent.action.PACKAGE_CHANGED", "android.intent.action.PACKAGE_ADDED",
            "android.intent.action.PACKAGE_REMOVED", "android.intent.action.PACKAGE_REPLACED"};
    public static final List<String> actionList = new ArrayList();
    // short names, in the same order as allActions
    public static final String[] actionNames = new String[]{"BOOT_C", "CONN_CHANGE", "MEDIA_EJECT", "MEDIA_MOUNTED", "PKG_CHANGED",
            "PKG_ADDD", "PKG_REMOVED", "PKG_REPLACED", "ANY_DATA_STATE", "NEW_OUTGOING_CALL", "PHONE_STATE",
            "USER_PRESENT", "wifi.STATE_CHANGE", "wifi.WIFI_STATE_CHANGED", "TIME_SET", "bluetooth.STATE_CHANGED",
            "POWER_CONNECTED", "POWER_DISCONNECTED", "HOME_RESUME", "MEMO_VERIFY_SAMSUNGACCOUNT"};
}
