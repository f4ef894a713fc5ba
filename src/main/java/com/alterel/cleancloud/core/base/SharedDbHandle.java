/*
 * Holds one cached connection for a database name, together with a reference count that moves in
 * step with the SQLiteDatabase's own reference count.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.concurrent.atomic.AtomicInteger;

public final class SharedDbHandle {
    private final String dbName;
    private final Context context;

    /* package */boolean openedDirectly = false;
    /* package */volatile SQLiteDatabase database = null;

    /* package */AtomicInteger refCount = new AtomicInteger();

    public SharedDbHandle(Context context, String name) {
        this.context = context;
        this.dbName = name;
    }

    public final void retain() {
        // With no cached connection, neither count changes.
        if (this.database != null) {
            this.refCount.incrementAndGet();
            this.database.acquireReference();
        }
    }

    /* package */final SQLiteDatabase openDatabaseFile() {
        final String dbPath = this.context.getDatabasePath(this.dbName).getPath();
        SQLiteDatabase db = null;

        try {
            // Opens the file read-only without localized collators and marks the handle
            // openedDirectly, which tells the last release to close this connection itself; an
            // SQLiteException is logged and yields null.
            db = SQLiteDatabase.openDatabase(dbPath, null,
                                             SQLiteDatabase.OPEN_READONLY
                    | android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            if (!db.isOpen()) {
                db = null;
            }
            if (db != null) {
                this.openedDirectly = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        return db;
    }
}
