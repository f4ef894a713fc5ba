/*
 * Maps a byte type to a PermissionStrategy built with the given Context: 2 gives DelayedStrategy,
 * 3 to 7 give AppSettingsStrategy, 8 gives WriteSettingsStrategy, 9 gives
 * NotificationAccessStrategy and 10 gives PowerListStrategy. Any other value returns null. Callers
 * here call requestPermission on the result directly and pass only 2, 7, 9 and 10.
 */
package com.alterel.permission;

import android.content.Context;

import com.alterel.permission.grant.AppSettingsStrategy;
import com.alterel.permission.grant.DelayedStrategy;
import com.alterel.permission.grant.NotificationAccessStrategy;
import com.alterel.permission.grant.PermissionStrategy;
import com.alterel.permission.grant.PowerListStrategy;
import com.alterel.permission.grant.WriteSettingsStrategy;

public final class PermissionFactory {

    public static PermissionStrategy createChecker(Context context, byte type) {
        PermissionStrategy strategy = null;
        switch (type) {
            case 2:
                strategy = new DelayedStrategy(context);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                strategy = new AppSettingsStrategy(context);
                break;
            case 8:
                strategy = new WriteSettingsStrategy(context);
                break;
            case 9:
                strategy = new NotificationAccessStrategy(context);
                break;
            case 10:
                strategy = new PowerListStrategy(context);
                break;
        }
        return strategy;
    }

}
