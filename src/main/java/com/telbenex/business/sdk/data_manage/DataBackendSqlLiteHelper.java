/*
 * Wraps SQLiteOpenHelper for the database file sdk_data.db at schema version 1, and forwards its
 * create and upgrade callbacks to one static DatabaseListener set by init.
 */
package com.telbenex.business.sdk.data_manage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBackendSqlLiteHelper extends SQLiteOpenHelper {
    private static DatabaseListener listener;

    /**
     * The listener is stored before the new helper is handed to it, so onCreate and onUpgrade find
     * it set once the database is opened; a second call replaces it.
     */
    public static void init(Context context, DatabaseListener dbListener) {
        DataBackendSqlLiteHelper.listener = dbListener;
        dbListener.setHelper(new DataBackendSqlLiteHelper(context));

    }

    private DataBackendSqlLiteHelper(Context context) {
        this(context, "sdk_data.db");
    }

    private DataBackendSqlLiteHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        listener.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        listener.onUpgrade(db, oldVersion, newVersion);
    }
}
