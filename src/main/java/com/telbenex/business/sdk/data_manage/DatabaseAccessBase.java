/*
 * Base for table classes that receive the shared SQLiteOpenHelper through setHelper. They open
 * databases from it only after asserting that they run on handler 2's looper thread. logError
 * gathers a table name and the exception text.
 */
package com.telbenex.business.sdk.data_manage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

abstract class DatabaseAccessBase<T> extends ThreadAssertBase<T> implements DatabaseListener {
    protected SQLiteOpenHelper helper;

    @Override
    public void setHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * helper is null until the dispatcher pushes it through setHelper, so these getters need that
     * step first.
     */
    protected final SQLiteDatabase getReadDatabase() {
        assertOnLooperThread();
        return helper.getReadableDatabase();
    }

    protected final SQLiteDatabase getWriteDatabase() {
        assertOnLooperThread();
        return helper.getWritableDatabase();
    }

    protected static void logError(String tableName, Exception e) {
        try {
            // The error details are collected but not reported anywhere.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("table", tableName);
            map.put("exp", e.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
