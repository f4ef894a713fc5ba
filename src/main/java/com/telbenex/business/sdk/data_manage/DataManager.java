/*
 * Process-wide singleton that owns the database dispatcher, the update task list and the version
 * scheduler, all filled in by InitTask on handler 2's thread once init runs. As a DatabaseListener
 * it forwards helper and schema callbacks to the dispatcher. It turns finished-update notices into
 * UpdateTask runs on that thread. As a ValueSink it copies stored version strings into the
 * scheduler's items.
 */
package com.telbenex.business.sdk.data_manage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telbenex.business.sdk.data_manage.update.UpdateCallback;
import com.telbenex.business.sdk.data_manage.update.UpdateScheduler;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

public class DataManager extends BackgroundRunnerBase implements UpdateCallback, DatabaseListener,
        ValueSink {
    private static DataManager instance = null;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    HelperDispatcher dispatcher;

    UpdateManager updateManager;

    public VersionReader versionReader = new VersionReader(this);

    private static boolean initialized = false;

    private DataManager() {
    }

    /**
     * The lock is on the class, so only the first init call on any thread schedules InitTask, and
     * every later call returns at once.
     */
    public final void init(Context context) {
        synchronized (DataManager.class) {
            if (initialized)
                return;
            initialized = true;
        }
        runOnDbThread(new InitTask(this, context));
    }

    @Override
    public final void setHelper(SQLiteOpenHelper helper) {
        // dispatcher stays null until InitTask sets it, so these forwards rely on init having run.
        dispatcher.setHelper(helper);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        dispatcher.onCreate(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dispatcher.onUpgrade(db, oldVersion, newVersion);
    }

    UpdateScheduler versionStore;

    @Override
    public final void onUpdateFinished(int type) {
        runOnDbThread(new UpdateTask(this, type));
    }

    @Override
    public final void setValue(int type, String value) {
        UpdateScheduler scheduler = versionStore;
        assert DelayedTaskPoster.getHandler(2).getLooper().getThread().getId()
                == Thread.currentThread().getId();
        // findByType has to find an item that InitTask registered for this type.
        scheduler.registry.findByType(type).setVersion(value);
    }
}
