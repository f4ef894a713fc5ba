package com.alterel.boost.autostarts.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alterel.base.util.BaseApplication;

/**
 * The file of the frequently started apps (one row per FreqStartApp), which PowerDatebaseProvider
 * serves under its freqstart URIs.
 */
public final class FreqStartDatabase {
    static final String TABLE = "freq_start";
    private static FreqStartDatabase instance;
    private SQLiteDatabase database;

    public static synchronized FreqStartDatabase getInstance() {
        if (instance == null) {
            instance = new FreqStartDatabase();
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new SQLiteOpenHelper(BaseApplication.getAppContext(), "freq_start.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (pkg_name TEXT PRIMARY KEY, total_count INTEGER,"
                            + " new_count INTEGER, first_time INTEGER, last_time INTEGER, cpu_usage INTEGER, env_id INTEGER,"
                            + " is_user_app INTEGER, is_white_app INTEGER, new_update INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }
}
