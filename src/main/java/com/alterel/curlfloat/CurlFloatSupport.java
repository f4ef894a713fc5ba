package com.alterel.curlfloat;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;

/**
 * ROM support for the floating panel: MIUI keeps its own switch for floating windows, which the
 * permission chain asks for besides the overlay permission.
 */
public final class CurlFloatSupport {

    public static boolean isEnabled() {
        return FloatPermissionChecker.isMiui();
    }
}
