/*
 * Stores per-package app-open statistics in the app_detect table: open count, total open time and
 * last open time. Schema upkeep runs through the DaoHelper callbacks. onUpgrade records a start
 * timestamp, then rebuilds the table only when it lacks the last_open_time column. The read and
 * write methods each open the table through the provider's common database URI, so they share the
 * database PowerDatebaseProvider opens for that path. saveAppInfo acts as an upsert keyed by
 * package name, and failures are caught and reported as -1 or null rather than thrown.
 */
package com.alterel.function.boost.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.ArrayMap;

import com.alterel.boost.powerengine.depsdefaultimpl.dao.DaoHelper;
import com.alterel.function.boost.usage.AppUsageManager;
import com.alterel.function.watcher.AppInfo;
import com.alterel.sharepro.ShareSpHelper;
import com.alterel.utilext.DatabaseAccessor;

import java.util.Map;

public class AppDetectDao extends DaoHelper {
    /**
     * Kept so onUpgrade can reach AppUsageManager; the base class also receives it in the
     * constructor.
     */
    private Context context = null;

    public AppDetectDao(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this unconditionally: an existing up-to-date table is
        // left with its rows intact.
        String sql = "CREATE TABLE IF NOT EXISTS app_detect (id integer primary key autoincrement, "
                + "package_name string, total_open_time long, total_open_count int, last_open_time long)";
        db.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int newVersion) {
        AppUsageManager appUsageManager = AppUsageManager.getInstance(context);
        // The upgrade moment is saved under "monitor_appused_starttimeex".
        // ShareSpHelper.getInstance is called with the usage manager's context before the static
        // setLong.
        long starttime = System.currentTimeMillis();
        ShareSpHelper.getInstance(appUsageManager.context);
        ShareSpHelper.setLong(starttime, "monitor_appused_starttimeex");

        // Only an old layout is dropped; the following onCreate then recreates it, while a current
        // table survives because of IF NOT EXISTS.
        if (isSchemaOutdated(db)) {
            String sql = "DROP TABLE IF EXISTS app_detect";
            db.execSQL(sql);
        }

        onCreate(db);
    }

    /**
     * Reports true only when app_detect exists but has no last_open_time column. A missing table
     * makes rawQuery throw SQLException, which is caught and yields false, so onUpgrade skips the
     * drop and onCreate builds the table fresh. A null database also yields false.
     */
    private static boolean isSchemaOutdated(SQLiteDatabase db) {
        if (null == db) {
            return false;
        }

        boolean isOutdated = false;
        Cursor cursor = null;
        try {
            // Fetching at most one row is enough, since the cursor carries column names even when
            // the table is empty.
            cursor = db.rawQuery("SELECT * FROM app_detect LIMIT 0, 1", null);
            if (null != cursor) {
                // Check here whether schema of new version exists in the database.
                isOutdated = (cursor.getColumnIndex("last_open_time") == -1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                    cursor = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (Error err) {
                    err.printStackTrace();
                }
            }
        }

        return isOutdated;
    }

    /**
     * Tries an update of the rows matching the package name first; a result of 0 means no row
     * exists yet, so the same values are inserted. The returned id is the update's result when a
     * row existed, otherwise the insert's result, and -1 if anything throws. Example: the first
     * save of a package updates 0 rows and inserts, and the second save updates that row.
     */
    public final long saveAppInfo(AppInfo appInfo) {
        DatabaseAccessor handle = super.openTable(PowerDatebaseProvider.commonDbPathUri);
        long id = -1;
        try {
            ContentValues value = new ContentValues();
            value.put("package_name", appInfo.getPackageName());
            value.put("last_open_time", appInfo.getLastOpenTime());
            value.put("total_open_count", appInfo.getTotalOpenCount());
            value.put("total_open_time", appInfo.getTotalOpenTime());
            String whereClause = "package_name = ?";
            String[] whereArgs = new String[]{appInfo.getPackageName()};
            id = handle.update("app_detect", value, whereClause, whereArgs);
            if (id == 0) {
                id = handle.insert("app_detect", value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }

        return id;
    }

    /**
     * Only total open time and count are read; package name and last open time stay unset on the
     * result. If several rows match, the loop keeps the last one. Returns null when no row matches
     * or the query fails.
     */
    public final AppInfo getAppInfo(String packageName) {
        Cursor cursor = null;
        DatabaseAccessor handle = super.openTable(PowerDatebaseProvider.commonDbPathUri);
        AppInfo appInfo = null;
        try {
            String[] columns = new String[]{"total_open_time", "total_open_count"};
            String where = "package_name = ?";
            String[] whereArgs = new String[]{packageName};
            cursor = handle.query("app_detect", columns, where, whereArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Indexes 0 and 1 follow the order of the columns array above.
                    long total_open_time = cursor.getLong(0);
                    int total_open_count = cursor.getInt(1);
                    appInfo = new AppInfo();
                    appInfo.setTotalOpenCount(total_open_count);
                    appInfo.setTotalOpenTime(total_open_time);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            appInfo = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return appInfo;
    }

    /**
     * Builds a map from package name to a fully populated AppInfo for every row. An empty table
     * gives an empty map, while a failure gives null, so callers must tell these apart. A row with
     * a repeated package name overwrites the earlier one in the map.
     */
    public final Map<String, AppInfo> getAllAppInfos() {
        DatabaseAccessor handle = super.openTable(PowerDatebaseProvider.commonDbPathUri);
        Map<String, AppInfo> appInfoMap = new ArrayMap<String, AppInfo>();
        Cursor cursor = null;
        try {
            cursor = handle.query("app_detect", new String[]{
                    "package_name", "total_open_time", "total_open_count", "last_open_time",
            }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
                    long total_open_time = cursor.getLong(cursor.getColumnIndex("total_open_time"));
                    int total_open_count = cursor.getInt(cursor.getColumnIndex("total_open_count"));
                    long last_open_time = cursor.getLong(cursor.getColumnIndex("last_open_time"));
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(pkgName);
                    appInfo.setTotalOpenTime(total_open_time);
                    appInfo.setTotalOpenCount(total_open_count);
                    appInfo.setLastOpenTime(last_open_time);
                    appInfoMap.put(pkgName, appInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            appInfoMap = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return appInfoMap;
    }
}
