/*
 * Process-wide singleton for the usage-access guide. openUsageSettings registers a result receiver
 * and starts UsageTransparentActivity; the dialog's OK path calls tryStartGuide, which opens the
 * system usage-access screen, posts UsageGuideShowTask a second later and starts a fresh
 * UsagePollThread. It tracks two separate receivers, each with its own registered flag: the result
 * receiver and the one that UsageGuideShowTask installs.
 */
package com.alterel.boost.acc.guide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alterel.boost.acc.util.ActivityHelper;
import com.alterel.sharepro.ShareSpHelper;

public final class UsageGuideManager {
    private static volatile UsageGuideManager instance = null;
    private Handler mainHandler = null;
    Context appContext = null;
    private UsagePollThread monitorThread = null;
    BroadcastReceiver receiver = null;
    private BroadcastReceiver usageReceiver = null;
    boolean isReceiverRegistered = false;
    private boolean isUsageReceiverRegistered = false;
    OpenUsageGuideWindow guideWindow = null;
    FinishCallback pendingCallback = null;

    private UsageGuideManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static UsageGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccGuideLauncher.class) {
                if (instance == null) {
                    instance = new UsageGuideManager(context);
                }
            }
        }
        return instance;
    }

    public final void openUsageSettings(FinishCallback callback, boolean showDialog) {
        this.pendingCallback = callback;
        // Removes a receiver left from an earlier call, so at most one result receiver is
        // registered.
        this.unregisterUsageReceiver();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_open_usage_statistics_permission_reveiver");
            this.usageReceiver = new UsageGuideResultReceiver(this);
            this.appContext.registerReceiver(this.usageReceiver, filter);
            this.isUsageReceiverRegistered = true;
        } catch (Exception ignored) {
            // On failure the flag stays false, so unregisterUsageReceiver will not try to remove
            // it; the activity is still started.
            this.isUsageReceiverRegistered = false;
        }
        Intent intent = new Intent(this.appContext, UsageTransparentActivity.class);
        intent.putExtra("go_setting", true);
        intent.putExtra("need_dialog", showDialog);
        // Required because the activity is started from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityHelper.startActivitySafely(this.appContext, intent);
    }

    final void unregisterUsageReceiver() {
        if (this.usageReceiver != null && this.isUsageReceiverRegistered) {
            this.isUsageReceiverRegistered = false;
            this.appContext.unregisterReceiver(this.usageReceiver);
            this.usageReceiver = null;
        }
    }

    public final boolean tryStartGuide(Activity activity) {
        // Nothing is scheduled when the settings screen could not be opened; that result is
        // returned unchanged.
        boolean result = UsageAccessUtils.openUsageAccessSettings(activity);
        if (result) {
            if (this.guideWindow != null) {
                this.guideWindow.dismiss();
                this.guideWindow = null;
            }
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            this.mainHandler.postDelayed(new UsageGuideShowTask(this), 1000L);
            if (this.monitorThread != null) {
                // The previous thread is asked to stop through its flag rather than by an
                // interrupt, and a new thread replaces it.
                this.monitorThread.stopRequested = true;
            }
            this.monitorThread = new UsagePollThread(this);
            this.monitorThread.setName("pkgusage_guide_monitor");
            this.monitorThread.start();
        }
        return result;
    }

    public final void dismissGuide() {
        // The receiver is unregistered only when a guide window exists, and the window reference
        // is kept.
        if (this.guideWindow != null) {
            this.guideWindow.dismiss();
            this.unregisterAccReceiver();
        }
    }

    final void unregisterAccReceiver() {
        // The app-switch flag is reset only when a receiver was registered.
        if (this.receiver != null && this.isReceiverRegistered) {
            this.isReceiverRegistered = false;
            this.appContext.unregisterReceiver(this.receiver);
            this.receiver = null;
            ShareSpHelper.getInstance(appContext);
            ShareSpHelper.setEnableSendAppSwitchBroadcast(false);
        }
    }
}
