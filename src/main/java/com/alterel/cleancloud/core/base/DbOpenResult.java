/*
 * Pairs an opened database with the accessor that produced it.
 */
package com.alterel.cleancloud.core.base;

import android.database.sqlite.SQLiteDatabase;

public final class DbOpenResult {
    public SQLiteDatabase database;
    public DbAccessor helper;
}
