package com.alterel.curlfloat.util.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;

/**
 * ROM-level checks for floating windows: some ROMs keep their own switch for them, apart from
 * the Android overlay permission.
 */
public final class FloatRomChecker {

    /**
     * True when the system-alert-window app-op is allowed for this app.
     */
    public static boolean isRomAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return true;
        }
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * MIUI and Huawei ROMs ask for floating windows in their own permission screens.
     */
    public static boolean needsRomPermission() {
        return FloatPermissionChecker.isMiui() || FloatPermissionChecker.isMiuiVariant()
                || FloatPermissionChecker.isHuaweiRom();
    }
}
