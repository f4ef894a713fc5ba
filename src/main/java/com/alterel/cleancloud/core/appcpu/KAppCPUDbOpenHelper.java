/*
 * SQLite open helper for the app CPU cache, reached through a static holder keyed by database
 * name. initialize hands the application context to that holder, getHelper fetches a helper by
 * name, and onCreate builds the schema for a new database file.
 */
package com.alterel.cleancloud.core.appcpu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.cleancloud.core.base.CleanCloudDbOpenHelper;
import com.alterel.cleancloud.core.base.OpenHelperHolder;
import com.alterel.cleancloud.core.base.SharedDbHandle;

public class KAppCPUDbOpenHelper extends CleanCloudDbOpenHelper {

    public KAppCPUDbOpenHelper(Context context, String name) {
        super(context, name);
        // Each helper instance gets its own shared handle for the same database name.
        this.sharedHandle = new SharedDbHandle(context, name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        {
            // CREATE TABLE version
            StringBuilder sql = new StringBuilder();
            // The version table is created with if not exists, while the cpu table below has no
            // such guard.
            sql.append("CREATE TABLE if not exists version")
                    .append(" (")
                    .append("major INTEGER PRIMARY KEY, minor INTEGER, build INTEGER, subcnt INTEGER ")
                    .append(")");
            db.execSQL(sql.toString());
        }
        {
            // CREATE TABLE cpu
            StringBuilder sql = new StringBuilder();
            // Rows of cpu are keyed by the pair (_id, lang), so one id can hold one row per
            // language, and inserting the same pair twice breaks the primary key.
            sql.append("CREATE TABLE cpu").append(" (")
                    .append("_id TEXT NOT NULL, cpuInfo BLOB,")
                    .append(" cause TEXT, upgrade TEXT, replace TEXT, replaceTo TEXT, lang TEXT NOT NULL, time INTEGER,langmm INTEGER")
                    .append(", PRIMARY KEY (_id, lang)")
                    .append(");");
            db.execSQL(sql.toString());
        }
    }

    public static boolean initialize(Context context) {
        // Passes the application context, so the holder keeps no reference to the caller's own
        // context.
        return helperFactory.initialize(context.getApplicationContext());
    }

    public static KAppCPUDbOpenHelper getHelper(String name) {
        return helperFactory.getOpenHelper(name);
    }

    /**
     * Static, so every caller in the process shares this one holder.
     */
    static OpenHelperHolder<KAppCPUDbOpenHelper> helperFactory =
            new OpenHelperHolder<KAppCPUDbOpenHelper>(KAppCPUDbOpenHelper.class);
}
