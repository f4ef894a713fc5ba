/*
 * Contract for a reference-counted connection: each counted acquire or retain needs one matching
 * release.
 */
package com.alterel.cleancloud.core.base;

import android.database.sqlite.SQLiteDatabase;

public interface DbAccessor {
    SQLiteDatabase acquireDatabase();
    SQLiteDatabase acquireDirectDatabase();
    SQLiteDatabase peekDatabase();
    void retainDatabase();
    void releaseDatabase();
}
