package com.alterel.boost.powerengine.depsdefaultimpl.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the shared engine database: it creates its table and migrates it from an older
 * database version.
 */
public interface DaoEntity {
    void onCreate(SQLiteDatabase database);

    void onUpgrade(SQLiteDatabase database, int oldVersion);
}
