package com.alterel.boost.autostarts.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.activitymanagerhelper.ActivityManagerHelper;
import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.abnormal.abnormalnotify.AbnormalIgnoreManager;
import com.alterel.boost.abnormal.abnormalnotify.FreqStartFilter;
import com.alterel.boost.broadcast.actions.BroadcastActions;
import com.alterel.synipc.IAutostartService;
import com.alterel.service.watcher.AppOpenWatcher;
import com.alterel.utilext.DefaultLauncherUtil;
import com.alterel.utilext.IoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The autostart watch the service process serves over IPC. On each broadcast of
 * BroadcastActions.allActions it counts, in FreqStartDatabase, the user apps that came to run since
 * the previous one without the user opening them (the foreground app is left out). It also answers
 * the abnormal-notify ignore list for the other processes.
 */
public class AutostartService extends IAutostartService.Stub {
    private static final String[] COLUMNS = {"pkg_name", "total_count", "new_count", "first_time", "last_time", "is_user_app", "is_white_app"};

    private final Context context;
    private final Set<String> running = new HashSet<>();
    private String fgPkgName;
    String lastFgPkgName;

    public AutostartService(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        for (String action : BroadcastActions.allActions) {
            filter.addAction(action);
        }
        this.context.registerReceiver(new AutostartActionReceiver(this), filter);
        AppOpenWatcher watcher = AppOpenWatcher.getInstance(this.context);
        synchronized (watcher.listenerLock) {
            watcher.listeners.add(new ForegroundAppListener(this));
        }
        running.addAll(runningUserApps());
    }

    void setFgPkgName(String pkg) {
        fgPkgName = pkg;
    }

    /**
     * index: the broadcast's place in BroadcastActions.allActions, -1 for another action.
     */
    synchronized void handleAction(int index) {
        if (index < 0) {
            return;
        }
        Set<String> now = runningUserApps();
        SQLiteDatabase db = FreqStartDatabase.getInstance().getDatabase();
        long time = System.currentTimeMillis();
        for (String pkg : now) {
            if (!running.contains(pkg) && !pkg.equals(fgPkgName)) {
                List<FreqStartApp> held = read(db, "pkg_name=?", new String[] {pkg});
                FreqStartApp app = held.isEmpty() ? null : held.get(0);
                ContentValues values = new ContentValues();
                values.put("pkg_name", pkg);
                values.put("total_count", app == null ? 1 : app.totalCount + 1);
                values.put("new_count", app == null ? 1 : app.newCount + 1);
                values.put("first_time", app == null ? time : app.firstTime);
                values.put("last_time", time);
                values.put("is_user_app", 1);
                values.put("is_white_app", app != null && app.isWhiteApp ? 1 : 0);
                db.insertWithOnConflict(FreqStartDatabase.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        running.clear();
        running.addAll(now);
    }

    private Set<String> runningUserApps() {
        Set<String> pkgs = new HashSet<>();
        for (RunningAppProcessInfo proc : new ActivityManagerHelper().getRunningAppProcesses(context)) {
            if (proc.pkgList == null) {
                continue;
            }
            for (String pkg : proc.pkgList) {
                android.content.pm.PackageInfo info = DefaultLauncherUtil.getPackageInfo(context, pkg);
                ApplicationInfo app = info == null ? null : info.applicationInfo;
                if (app != null && !DefaultLauncherUtil.isSystemApp(app) && !pkg.equals(context.getPackageName())) {
                    pkgs.add(pkg);
                }
            }
        }
        return pkgs;
    }

    private static List<FreqStartApp> read(SQLiteDatabase db, String selection, String[] args) {
        List<FreqStartApp> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(FreqStartDatabase.TABLE, COLUMNS, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                FreqStartApp app = new FreqStartApp();
                app.pkgName = cursor.getString(0);
                app.totalCount = cursor.getInt(1);
                app.newCount = cursor.getInt(2);
                app.firstTime = cursor.getLong(3);
                app.lastTime = cursor.getLong(4);
                app.isUserApp = cursor.getInt(5) != 0;
                app.isWhiteApp = cursor.getInt(6) != 0;
                apps.add(app);
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return apps;
    }

    /**
     * The apps with new autostarts that are not white-listed or ignored, the top three.
     */
    @Override
    public List<FreqStartApp> getFreqStartApps() {
        List<FreqStartApp> apps = read(FreqStartDatabase.getInstance().getDatabase(), "new_count>0 AND is_white_app=0", null);
        FreqStartFilter.filterAndTrimApps(apps);
        return apps;
    }

    @Override
    public List<FreqStartApp> getAllFreqStartApps() {
        List<FreqStartApp> apps = read(FreqStartDatabase.getInstance().getDatabase(), null, null);
        Collections.sort(apps);
        return apps;
    }

    /**
     * The app is no longer reported.
     */
    @Override
    public void disableApp(String packageName) {
        ContentValues values = new ContentValues();
        values.put("is_white_app", 1);
        FreqStartDatabase.getInstance().getDatabase().update(FreqStartDatabase.TABLE, values, "pkg_name=?", new String[] {packageName});
    }

    /**
     * The reported autostarts count as seen.
     */
    @Override
    public void clearStartApps() {
        ContentValues values = new ContentValues();
        values.put("new_count", 0);
        FreqStartDatabase.getInstance().getDatabase().update(FreqStartDatabase.TABLE, values, null, null);
    }

    /**
     * 1 when the app would be reported for its autostarts (new ones, not white-listed), else 0.
     */
    @Override
    public byte getStartAppFlag(byte first, byte second, String packageName) {
        return (byte) (read(FreqStartDatabase.getInstance().getDatabase(), "pkg_name=? AND new_count>0 AND is_white_app=0",
                new String[] {packageName}).isEmpty() ? 0 : 1);
    }

    @Override
    public byte handleAbnormalIgnore(byte action, byte type, String key) {
        return AbnormalIgnoreManager.checkIgnore(action, type, key);
    }
}
