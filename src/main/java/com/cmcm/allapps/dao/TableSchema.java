/*
 * Lets each DAO create and upgrade its own tables on a given SQLiteDatabase.
 */
package com.cmcm.allapps.dao;

import android.database.sqlite.SQLiteDatabase;

public interface TableSchema {

    void createTables(SQLiteDatabase db);
    
    void upgradeTables(SQLiteDatabase db);
    
}
