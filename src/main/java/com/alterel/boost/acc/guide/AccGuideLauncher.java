/*
 * Process-wide singleton that sends the user to the system accessibility settings and, one second
 * after that screen opens, posts a ShowGuideTask to draw the guide overlay. Each start replaces
 * the held OpenAccGuideManager, and ShowGuideTask reads that field when it runs, so the task acts
 * on whichever manager is current at that moment.
 */
package com.alterel.boost.acc.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alterel.boost.acc.util.ActivityHelper;

public class AccGuideLauncher {
    private static volatile AccGuideLauncher instance = null;
    private static Context appContext = null;
    OpenAccGuideManager manager = null;
    private boolean hasRegistered = false;
    private boolean hasPending = false;
    private BroadcastReceiver receiver = null;
    private AccGuideLauncher(Context context) {
        appContext = context;
    }

    public static AccGuideLauncher getInstance(Context context) {
        if (instance == null) {
            synchronized (AccGuideLauncher.class) {
                if (instance == null) {
                    instance = new AccGuideLauncher(context);
                }
            }
        }
        return instance;
    }

    public final void start(Context context) {
        // Calling show() on the previous manager closes its guide, toast and tips windows before
        // the reference is dropped.
        if (this.manager != null) {
            this.manager.show();
            this.manager = null;
        }
        this.manager = new OpenAccGuideManager(context.getApplicationContext());
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The guide is scheduled only when the settings activity started; on failure the new
        // manager is kept but nothing is shown.
        boolean success = ActivityHelper.startActivitySafely(context, intent);
        if (success) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new ShowGuideTask(this), 1000L);
        }
    }

}
