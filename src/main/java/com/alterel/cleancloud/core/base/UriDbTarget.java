/*
 * Router target that supplies a database and says whether inserts should replace conflicting rows.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class UriDbTarget {

    /* package */boolean replaceOnInsert = false;

    public UriDbTarget(Context context) {
        this.context = context;
    }

    /**
     * Uses the URI's last path segment, or null for a null URI.
     */
    public static String getTableName(Uri u) {
        return u == null ? null : u.getLastPathSegment();
    }

    public abstract SQLiteDatabase getDatabase();

    private Context context;
}
