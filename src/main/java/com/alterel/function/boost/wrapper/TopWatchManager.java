package com.alterel.function.boost.wrapper;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alterel.function.boost.prefs.BoostDataManager;
import com.alterel.function.boost.prefs.BoostSettings;
import com.alterel.function.boost.process.HomeAppFilter;
import com.alterel.service.watcher.AppInfoCache;
import com.alterel.service.watcher.AppOpenRecorder;
import com.alterel.service.watcher.AppOpenWatcher;
import com.alterel.boost.acc.guide.UsageAccessUtils;

/**
 * Process-wide singleton. It holds the watcher, the home-key receiver and their flags, which the
 * service, tasks and callbacks share.
 */
public class TopWatchManager {
    private static volatile TopWatchManager instance = null;
    AppOpenWatcher watcher;
    BoostSettings listener;
    public boolean watchInited = false;

    BoostDataManager boostCore;

    BroadcastReceiver homeKeyReceiver;
    boolean homeRegistered = false;

    private TopWatchManager() {
    }

    /**
     * Created lazily. The lock lets only one thread construct the instance.
     */
    public static TopWatchManager getInstance() {
        if (instance == null) {
            synchronized (TopWatchManager.class) {
                if (instance == null) {
                    instance = new TopWatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true whenever usage permission is granted, including when already initialised;
     * repeat calls then do nothing. Without permission it returns false and sets nothing up.
     */
    final boolean startDetect(Context context) {
        boolean isSuccess = false;
        if (UsageAccessUtils.hasUsageAccess(context)) {
            if (!watchInited) {
                boostCore = BoostDataManager.getInstance(context);
                // A pre-set listener overrides the settings of boostCore. StartDetectTask sets it
                // to null before calling.
                if (listener != null) {
                    boostCore.settings = listener;
                }
                watcher = AppOpenWatcher.getInstance(context);
                AppOpenWatcher appWatcher = watcher;
                appWatcher.settings = BoostDataManager.getInstance(AppOpenWatcher.appContext).settings;
                AppOpenRecorder openListener = new AppOpenRecorder(appWatcher);
                synchronized (appWatcher.listenerLock) {
                    appWatcher.listeners.add(openListener);
                }
                // A watcher that is already running is reused: it only gets the listener added
                // above, with no new thread or receiver.
                if (!appWatcher.running) {
                    appWatcher.running = true;
                    // startTime and lastTime use elapsedRealtime, which is monotonic.
                    // startWallTime further down uses wall-clock time.
                    appWatcher.startTime = SystemClock.elapsedRealtime();
                    appWatcher.lastTime = SystemClock.elapsedRealtime();
                    if (appWatcher.activityManager == null) {
                        appWatcher.activityManager = (ActivityManager) AppOpenWatcher.appContext.getSystemService("activity");
                    }
                    if (appWatcher.boostData == null) {
                        BoostDataManager.getInstance(AppOpenWatcher.appContext);
                        appWatcher.boostData = BoostDataManager.getDao();
                    }
                    if (appWatcher.homeAppFilter == null) {
                        appWatcher.homeAppFilter = new HomeAppFilter(AppOpenWatcher.appContext);
                    }
                    // A new thread is made on each start. PerService.onDestroy interrupts it.
                    appWatcher.monitorThread = new Thread(appWatcher.monitorRunnable);
                    appWatcher.monitorThread.setName("appMonitor");
                    appWatcher.monitorThread.start();
                    AppInfoCache.getInstance().clear();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.USER_PRESENT");
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    filter.addAction("android.intent.action.SCREEN_ON");
                    // Receives unlock and screen on/off broadcasts. PerService.onDestroy
                    // unregisters it.
                    AppOpenWatcher.appContext.registerReceiver(appWatcher.screenReceiver, filter);
                    appWatcher.startWallTime = System.currentTimeMillis();
                }
                watchInited = true;
                new StringBuilder("realStartDetectTopBySelf  mWatchIsInit:").append(watchInited);
            }
            new StringBuilder("\n--DetectTopWrapper.checkStart     mWatchIsInit:").append(watchInited).append("----return : true");
            isSuccess = true;
        } else {
            new StringBuilder("\n--DetectTopWrapper.checkStart     mWatchIsInit:").append(watchInited).append("----return : false");
        }
        return isSuccess;
    }

    /**
     * Does nothing unless registered. Unregister errors are ignored, but the flag is still
     * cleared, so a second call is a no-op.
     */
    final void stopHomeListener(Context context) {
        new StringBuilder("\n unregistedHomeKeyListener    mIsRegisteredHome:").append(homeRegistered);
        if (homeRegistered) {
            try {
                context.unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
            }
            homeRegistered = false;
        }
    }

}
