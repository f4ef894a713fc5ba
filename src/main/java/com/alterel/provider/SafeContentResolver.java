/*
 * Wraps a content resolver so each call targets a table under one base URI, and any runtime
 * exception becomes a null or -1 result. Every call builds its URI through buildUri. On API 9-10
 * and 16-18, buildUri also acquires a content provider client per authority and keeps it in a
 * static cache shared by all instances and guarded by one static lock.
 */
package com.alterel.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.base.util.BaseApplication;

import java.util.HashMap;

public final class SafeContentResolver {

    private Uri uri = null;
    /**
     * Guards clientCache across every instance and thread.
     */
    private static Object lock = new Object();
    /**
     * Created on first need and keyed by URI authority; entries are added here and never removed.
     */
    private static HashMap<String, ContentProviderClient> clientCache = null;
    private Context context = null;
    private ContentResolver resolver = null;

    public SafeContentResolver(Context context, Uri uri) {
        this.uri = uri;
        this.context = context;
        this.resolver = this.context.getContentResolver();
    }

    private Uri buildUri(String tableName) {
        Uri tmpUri = this.uri.buildUpon().appendPath(tableName).build();
        char workaroundAPI16_18 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) ? (char) 1
                : (char) 0;
        char workaroundAPI09_10 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) ? (char) 2
                : (char) 0;
        if (workaroundAPI09_10 != 0 || workaroundAPI16_18 != 0) {
            // API16-18, API9-10
            if (tmpUri != null) {
                String authority = tmpUri.getAuthority();
                if (!TextUtils.isEmpty(authority)) {
                    synchronized (lock) {
                        if (clientCache == null) {
                            clientCache = new HashMap<String, ContentProviderClient>();
                        }
                        ContentProviderClient client = clientCache.get(authority);
                        // A null client is not stored, so the next call on that authority tries
                        // again.
                        if (client == null) {
                            // The client is acquired through the application context's resolver,
                            // not the resolver given to this instance.
                            client = BaseApplication.getAppContext().getContentResolver()
                                    .acquireContentProviderClient(tmpUri);
                            if (client != null)
                                clientCache.put(authority, client);
                        }
                    }
                }
            }
        }
        return tmpUri;
    }

    public Cursor query(String tableName, String[] projection, String selection,
            String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // buildUri runs inside the try, so failures while acquiring the client also yield a
            // null cursor.
            Uri tmpUri = buildUri(tableName);
            // No sort order is passed, so rows come in the provider's default order.
            cursor = this.resolver.query(tmpUri, projection, selection, selectionArgs, null);
        } catch (RuntimeException ex) {
            cursor = null;
        }
        return cursor;
    }

    public Cursor queryChecked(String tableName, String[] projection, String selection,
            String[] selectionArgs) {
        String sortOrder = null;
        String groupBy = null;
        if (!TextUtils.isEmpty(sortOrder) || !TextUtils.isEmpty(groupBy))
            throw new RuntimeException("not support args");
        Cursor cursor = null;
        try {
            Uri uri = buildUri(tableName);
            cursor = this.resolver.query(uri, projection, selection, selectionArgs, null);
        } catch (RuntimeException ex) {
            cursor = null;
        }
        return cursor;
    }

    public int update(String tableName, ContentValues values, String selection,
            String[] selectionArgs) {
        // -1 marks failure; otherwise the provider's count of changed rows is returned.
        int ret = -1;
        try {
            Uri tmpUri = buildUri(tableName);
            ret = this.resolver.update(tmpUri, values, selection, selectionArgs);
        } catch (RuntimeException ex) {
            ret = -1;
        }
        return ret;
    }

    public int delete(String tableName, String selection, String[] selectionArgs) {
        int ret = -1;
        try {
            Uri tmpUri = buildUri(tableName);
            // Returns the provider's count of deleted rows, or -1 when a runtime exception occurs.
            ret = this.resolver.delete(tmpUri, selection, selectionArgs);
        } catch (RuntimeException ex) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Returns 1 when the provider returns a URI, and -1 when it returns null or throws; the
     * returned URI itself is dropped.
     */
    public long insert(String tableName, ContentValues values) {
        long ret = -1;
        try {
            Uri tmpUri = buildUri(tableName);
            Uri result = this.resolver.insert(tmpUri, values);
            if (result != null) {
                ret = 1;
            }
        } catch (RuntimeException ex) {
            ret = -1;
        }
        return ret;
    }
}
