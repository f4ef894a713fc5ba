package com.alterel.curlfloat.util.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvatra.security.AppEnv;

/**
 * Checks for the overlay ("float window") permission and for the ROMs that grant it in their own
 * system manager.
 */
public final class FloatPermissionChecker {

    /**
     * Before Marshmallow an app holding SYSTEM_ALERT_WINDOW may always draw over other apps.
     */
    public static boolean isOverlayGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean isHuaweiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    /**
     * Huawei's system manager with its own overlay screen ("AddViewMonitor").
     */
    public static boolean hasAddViewMonitor() {
        return hasActivity("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
    }

    public static boolean hasSystemManagerMain() {
        return hasActivity("com.huawei.systemmanager", "com.huawei.systemmanager.SystemManagerMainActivity");
    }

    /**
     * MIUI names its version in the system property ro.miui.ui.version.name (e.g. "V8").
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name", ""));
    }

    /**
     * A Xiaomi device whose ROM hides the MIUI property.
     */
    public static boolean isMiuiVariant() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean hasActivity(String pkg, String cls) {
        Context context = AppEnv.getAppContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent().setComponent(new ComponentName(pkg, cls));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
