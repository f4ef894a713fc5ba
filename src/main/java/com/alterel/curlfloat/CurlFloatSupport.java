package com.alterel.curlfloat;

import android.os.SystemProperties;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;

/**
 * ROM support for the floating panel: MIUI keeps its own switch for floating windows, which the
 * permission chain asks for besides the overlay permission, and its own auto-start screens: MIUI
 * V5 edits an app's permissions (APP_PERM_EDITOR), V6 and V7 open OP_AUTO_START, and so does V8
 * and later in its second form.
 */
public final class CurlFloatSupport {

    public static boolean isEnabled() {
        return FloatPermissionChecker.isMiui();
    }

    public static boolean isPermissionEditorMode() {
        return miuiVersion() == 5;
    }

    public static boolean isOpAutoStartV1() {
        int version = miuiVersion();
        return version == 6 || version == 7;
    }

    public static boolean isOpAutoStartV2() {
        return miuiVersion() >= 8;
    }

    /** The number in ro.miui.ui.version.name ("V8" gives 8), or 0 off MIUI. */
    private static int miuiVersion() {
        String name = SystemProperties.get("ro.miui.ui.version.name", "");
        try {
            return name.startsWith("V") ? Integer.parseInt(name.substring(1)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
