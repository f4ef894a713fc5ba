package com.alterel.boost.powerengine.process.clond;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alterel.utilext.DatabaseAccessor;
import com.alterel.utilext.IoUtils;

import java.util.HashMap;

/**
 * The cache of the cloud's rules: one row per package and state code, with the install (package
 * lastUpdateTime) it holds for and when it was saved. Rows are fresh for lastUpdate ms and kept for
 * updateTimeOut ms. An instance reads and writes through its source, a content URI of
 * PowerDatebaseProvider (which opens the file with getDatabase()), or the file itself when it has
 * none.
 */
public final class ProcCloudCacheDB {
    static final String TABLE = "cloud_rule";
    private static final String DB_NAME = "power_cloud_cache.db";
    private static final String[] COLUMNS = {"pkg", "stamp", "status", "json", "time"};
    private static final HashMap<String, ProcCloudCacheDB> instances = new HashMap<>();

    private final Context context;
    private final String source;
    private SQLiteDatabase database;
    public long updateTimeOut = 604800000L;
    public long lastUpdate = 86400000L;

    private ProcCloudCacheDB(Context context, String source) {
        this.context = context.getApplicationContext();
        this.source = source;
    }

    public static synchronized ProcCloudCacheDB getInstance(Context context, String source) {
        String key = source == null ? "" : source;
        ProcCloudCacheDB db = instances.get(key);
        if (db == null || db.context != context.getApplicationContext()) {
            db = new ProcCloudCacheDB(context, source);
            instances.put(key, db);
        }
        return db;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                            + " (pkg TEXT, stamp INTEGER, status INTEGER, json TEXT, time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }

    private Cursor query() {
        if (TextUtils.isEmpty(source)) {
            return getDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
        }
        return new DatabaseAccessor(context, source).query(TABLE, COLUMNS, null, null, null);
    }

    /**
     * The cached rules by package name. A row past updateTimeOut is blocked; one past lastUpdate is
     * active, due for a refresh from the cloud.
     */
    public HashMap<String, CloudSnapshot> getCacheMap() {
        HashMap<String, CloudSnapshot> map = new HashMap<>();
        long now = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = query();
            while (cursor != null && cursor.moveToNext()) {
                String pkg = cursor.getString(0);
                CloudSnapshot snapshot = map.get(pkg);
                if (snapshot == null) {
                    snapshot = new CloudSnapshot();
                    snapshot.stamp.key = pkg;
                    snapshot.stamp.timestamp = cursor.getLong(1);
                    map.put(pkg, snapshot);
                }
                long age = now - cursor.getLong(4);
                ProcessState state = new ProcessState();
                state.lastTime = cursor.getLong(4);
                state.blocked = age > updateTimeOut;
                state.active = age > lastUpdate;
                // The record carries the rule's JSON in its packageName, where the task reads it.
                PackageRecord record = new PackageRecord();
                record.packageName = cursor.getString(3);
                record.statesById.put(cursor.getLong(2), state);
                snapshot.entries.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return map;
    }

    /**
     * Keeps the rule for the package in this state code, replacing the one held for it and any held
     * for another install of the package.
     */
    public void saveRule(String pkg, long stamp, long status, String json) {
        String where = "pkg=? AND (status=? OR stamp<>?)";
        String[] args = {pkg, String.valueOf(status), String.valueOf(stamp)};
        ContentValues values = new ContentValues();
        values.put("pkg", pkg);
        values.put("stamp", stamp);
        values.put("status", status);
        values.put("json", json);
        values.put("time", System.currentTimeMillis());
        try {
            if (TextUtils.isEmpty(source)) {
                getDatabase().delete(TABLE, where, args);
                getDatabase().insert(TABLE, null, values);
            } else {
                DatabaseAccessor accessor = new DatabaseAccessor(context, source);
                accessor.delete(TABLE, where, args);
                accessor.insert(TABLE, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
