package com.alterel.curlfloat;

import android.content.pm.ApplicationInfo;

/**
 * Which installed apps the panel offers: the ones the user installed, and system apps that
 * were updated like them.
 */
public final class AppFilter {
    public static boolean accept(ApplicationInfo info) {
        if (info == null) {
            return false;
        }
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }
}
