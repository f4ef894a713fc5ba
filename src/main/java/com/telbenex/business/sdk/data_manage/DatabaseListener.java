/*
 * Receives the shared open helper and its create and upgrade callbacks; HelperDispatcher passes
 * them to each listener.
 */
package com.telbenex.business.sdk.data_manage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

interface DatabaseListener {
    void setHelper(SQLiteOpenHelper helper);

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
