/*
 * Pairs an opened SQLite database with its provider and a flag deciding whether writes through it
 * send change notifications.
 */
package com.alterel.function.boost.dao;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseHolder {
    public SQLiteDatabase database;
    final PowerDatebaseProvider provider;
    public boolean notifyOnChange;

    public DatabaseHolder(PowerDatebaseProvider provider, SQLiteDatabase database) {
        this.provider = provider;
        this.database = database;
        this.notifyOnChange = false;
    }
}
