/*
 * Service component that watches foreground-app changes through MonitorManager and schedules a
 * delayed abuse-tip check for each one. onStart must run before events arrive, since it sets the
 * store that the tip check reads; onStop unregisters the listener. Each event updates lastPackage
 * and posts an AbuseTipRunnable to the main thread, and the runnable reads the value current at
 * run time.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.swiper.service.base.BaseServiceComponent;
import com.cmcm.swiper.service.base.ServiceWithComponent;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

public final class SwipeAbuseMonitor extends BaseServiceComponent
        implements MonitorListener {
    private boolean monitoring = false;
    /**
     * The foreground package seen most recently. It is emptied when com.cmcm.iswipe comes forward,
     * which makes pending checks do nothing.
     */
    String lastPackage = "";
    Context context = null;
    AbuseConfigStore store = null;
    private int changeCount = 0;
    private String pendingPackage = "";
    /**
     * Bound to the main looper so tip checks run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SwipeAbuseMonitor(ServiceWithComponent serviceWithComponent) {
        super(serviceWithComponent);
        this.context = serviceWithComponent;
    }

    @Override
    public final void onStart() {
        Log.e("SwipeAbuseMonitor", "start");
        store = AbuseConfigStore.getInstance();
        MonitorManager.getInstance().addListener(
                MonitorManager.typeForegroundAppChanged, this);
    }

    @Override
    public final void onStop() {
        MonitorManager.getInstance().removeListener(
                MonitorManager.typeForegroundAppChanged, this);
    }

    @Override
    public final void onCommand(Intent intent) {
    }

    @Override
    public final int onEvent(int eventType, Object arg1, Object arg2) {
        // arg1 is expected to be the new foreground package name; any other type throws
        // ClassCastException.
        String newPackage = (String) arg1;
        Log.e("TopActivity",""+"-" + newPackage );
        // Coming back to com.cmcm.iswipe clears lastPackage and schedules nothing.
        if (newPackage != null && !TextUtils.isEmpty(newPackage)
                && "com.cmcm.iswipe".equals(newPackage)) {
            lastPackage = "";
        } else {
            if (!lastPackage.equals(newPackage)) {
                changeCount = 0;
            }
            lastPackage = newPackage != null ? newPackage : "";

            // Each change posts its own check, so several quick changes leave several queued. All
            // of them read lastPackage at run time, so they all target the newest package.
            handler.postDelayed(new AbuseTipRunnable(this), 1000);
        }
        return 0;
    }
}
