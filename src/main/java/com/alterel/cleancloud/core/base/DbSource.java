/*
 * Supplies a database's name, path, per-name helper and current connection.
 */
package com.alterel.cleancloud.core.base;

import android.database.sqlite.SQLiteDatabase;

public interface DbSource {

    String getName();

    String getPath();

    DbAccessor getHelper(String name);

    SQLiteDatabase getDatabase();
}
