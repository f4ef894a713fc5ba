/*
 * Contract for a content-provider-style backend. Each operation takes a content URI and returns a
 * result object whose success flag lets a dispatcher decide whether to try the next source.
 */
package com.alterel.cleancloud;

import android.content.ContentValues;
import android.net.Uri;

public interface CloudDataSource {

    public TypeResult getType(Uri uri);

    public QueryResult query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    public InsertResult insert(Uri uri, ContentValues values);

    public DeleteResult delete(Uri uri, String selection, String[] selectionArgs);

    public UpdateResult update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

}
