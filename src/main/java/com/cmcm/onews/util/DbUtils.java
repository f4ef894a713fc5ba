package com.cmcm.onews.util;

import android.database.sqlite.SQLiteDatabase;

public final class DbUtils {
    /** Creates the index idx_NAME_COLUMN on table(column) unless it exists. */
    public static void createIndex(SQLiteDatabase db, String table, String name, String column) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_" + name + "_" + column + " ON " + table + "(" + column + ")");
    }
}
