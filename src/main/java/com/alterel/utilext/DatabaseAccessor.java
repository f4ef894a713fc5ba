package com.alterel.utilext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Table access through a content provider: each call goes to the source URI with the table's name
 * appended.
 */
public final class DatabaseAccessor {
    private final Context context;
    private final String source;

    public DatabaseAccessor(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    private Uri tableUri(String table) {
        return Uri.parse(source + "/" + table);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return context.getContentResolver().query(tableUri(table), columns, selection, selectionArgs, orderBy);
    }

    /**
     * 1 when the row was inserted, -1 when not.
     */
    public long insert(String table, ContentValues values) {
        return context.getContentResolver().insert(tableUri(table), values) == null ? -1 : 1;
    }

    public int delete(String table, String selection, String[] selectionArgs) {
        return context.getContentResolver().delete(tableUri(table), selection, selectionArgs);
    }

    public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        return context.getContentResolver().update(tableUri(table), values, selection, selectionArgs);
    }
}
