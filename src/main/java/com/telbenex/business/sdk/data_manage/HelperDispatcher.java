/*
 * Passes each DatabaseListener call to every entry in listeners, in insertion order, so one
 * SQLiteOpenHelper serves several tables. InitTask creates the shared static instance and adds the
 * version table to it.
 */
package com.telbenex.business.sdk.data_manage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class HelperDispatcher implements DatabaseListener {
    static HelperDispatcher instance = null;

    HelperDispatcher() {
    }

    /**
     * With an empty list each call does nothing, and a duplicate entry receives each call twice.
     */
    List<DatabaseListener> listeners = new ArrayList<DatabaseListener>();

    @Override
    public final void setHelper(SQLiteOpenHelper helper) {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).setHelper(helper);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onCreate(db);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onUpgrade(db, oldVersion, newVersion);
        }
    }
}
