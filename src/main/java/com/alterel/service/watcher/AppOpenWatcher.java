package com.alterel.service.watcher;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alterel.function.boost.dao.AppDetectDao;
import com.alterel.function.boost.prefs.BoostSettings;
import com.alterel.function.boost.process.HomeAppFilter;
import com.alterel.function.boost.process.UsageStatsHelper;
import com.alterel.watcher.IAppLaunchNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches which app is in the foreground (through the usage stats, so it needs usage access) and
 * tells its listeners of each app the user opens, home screens left out. TopWatchManager starts
 * its thread and screen receiver; while the screen is off the thread sleeps.
 */
public final class AppOpenWatcher {
    /** How often the foreground app is read while the screen is on. */
    static final long INTERVAL_MS = 2000L;

    public static Context appContext;
    private static AppOpenWatcher instance;

    public volatile boolean running = false;
    public long startTime;
    public long lastTime;
    public long startWallTime;
    public ActivityManager activityManager;
    public AppDetectDao boostData;
    public HomeAppFilter homeAppFilter;
    public BoostSettings settings;
    public final List<IAppLaunchNotify> listeners = new ArrayList<>();
    public final Object listenerLock = new Object();
    public final Object waitLock = new Object();
    public Thread monitorThread;
    volatile boolean screenOn = true;
    private String foregroundPkg;

    public final Runnable monitorRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                if (screenOn) {
                    checkForeground();
                }
                synchronized (waitLock) {
                    try {
                        waitLock.wait(screenOn ? INTERVAL_MS : 0);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    };

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            screenOn = !Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            synchronized (waitLock) {
                waitLock.notify();
            }
        }
    };

    public static synchronized AppOpenWatcher getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AppOpenWatcher();
        }
        return instance;
    }

    /**
     * Reads the app last moved to the foreground since the previous read and, when it is another
     * app than before and no home screen, tells the listeners.
     */
    void checkForeground() {
        long now = System.currentTimeMillis();
        ComponentName top = UsageStatsHelper.getLastResumedComponent(now - INTERVAL_MS * 5, now, appContext);
        String pkg = top == null ? null : top.getPackageName();
        if (pkg == null || pkg.equals(foregroundPkg)) {
            return;
        }
        foregroundPkg = pkg;
        if (homeAppFilter != null && homeAppFilter.isHomePackage(pkg)) {
            return;
        }
        List<IAppLaunchNotify> copy;
        synchronized (listenerLock) {
            copy = new ArrayList<>(listeners);
        }
        for (IAppLaunchNotify listener : copy) {
            listener.setForegroundPkg(pkg);
        }
    }
}
