package com.alterel.curlfloat.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities and apps without letting a missing or refused target crash the caller.
 */
public final class ActivityLauncher {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity. False when nothing could
     * be started.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The package's launcher intent, or null when it has none.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return intent;
    }

    public static boolean launchPackage(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        return startActivity(context, getLaunchIntent(context, packageName));
    }
}
