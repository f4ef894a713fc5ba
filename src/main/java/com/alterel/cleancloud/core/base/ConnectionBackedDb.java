/*
 * Exposes a DbSource as a router target whose inserts use replace, asking the source for its
 * database on every call.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ConnectionBackedDb extends UriDbTarget {
    public ConnectionBackedDb(Context context, DbSource source) {
        super(context);
        this.replaceOnInsert = true;
        this.source = source;
    }

    @Override
    public final SQLiteDatabase getDatabase() {
        return this.source.getDatabase();
    }

    private DbSource source;
}
