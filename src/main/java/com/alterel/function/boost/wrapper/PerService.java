package com.alterel.function.boost.wrapper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;

import com.alterel.base.ipc.IpcServiceManager;
import com.alterel.base.util.process.ServiceProcess;
import com.alterel.service.watcher.AppInfoCache;
import com.alterel.service.watcher.AppOpenWatcher;
import com.alterel.base.util.concurrent.BackgroundThread;

public class PerService extends Service {
    // 记录服务所在进程的 pid
    @Override
    public void onCreate() {
        // Stored in a static field so the id of the process hosting this service is available
        // after creation.
        ServiceProcess.mServicePid = Process.myPid();
        super.onCreate();
        // The service process serves the IPC services (CPU watch, autostart) to the others.
        IpcServiceManager.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        new StringBuilder("\n--PerService.onStartCommand :------start  -----intent:").append(intent).append("\n");
        if (intent != null) {
            // Detection runs on the background thread. A null intent skips it.
            BackgroundThread.post(new StartDetectTask(this, intent));
        }
        // START_STICKY lets the system recreate the service after it is killed. The restart intent
        // may then be null, and detection is skipped for it.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopWatchManager manager = TopWatchManager.getInstance();
        manager.listener = null;
        manager.boostCore = null;
        if (manager.watcher != null) {
            AppOpenWatcher watcher = manager.watcher;
            // Clearing the flag and then notifying waitLock wakes a waiting monitor thread so it
            // can see the flag. The 100 ms sleep comes before the interrupt.
            watcher.running = false;
            synchronized (watcher.waitLock) {
                watcher.waitLock.notify();
            }
            if (watcher.monitorThread != null) {
                try {
                    SystemClock.sleep(100L);
                    watcher.monitorThread.interrupt();
                } catch (Exception e) {
                }
            }
            AppInfoCache.getInstance().clear();
            // Undoes the screen receiver registration made in startDetect. This only runs when a
            // watcher exists.
            AppOpenWatcher.appContext.unregisterReceiver(watcher.screenReceiver);
            manager.watcher = null;
        }
        // Resetting this lets the next startDetect build the watcher again.
        manager.watchInited = false;
        manager.stopHomeListener(this);
        manager.homeKeyReceiver = null;
        new StringBuilder("stopDetectTopBySelf  mWatchIsInit:").append(manager.watchInited);
    }
}
