/*
 * Routes content-provider style calls to databases by URI. register pairs a target with a URI
 * prefix in two parallel lists, findTarget picks the first registered prefix of the request URI,
 * and each operation runs against the table named by the URI's last path segment. An unmatched URI
 * returns a null result. A matched one reports success even when the database or table name is
 * missing, giving a null cursor, a null URI or a zero count.
 */
package com.alterel.cleancloud.core.base;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.cleancloud.CloudDataSource;
import com.alterel.cleancloud.DeleteResult;
import com.alterel.cleancloud.InsertResult;
import com.alterel.cleancloud.QueryResult;
import com.alterel.cleancloud.TypeResult;
import com.alterel.cleancloud.UpdateResult;

import java.util.ArrayList;
import java.util.Iterator;

public class UriDbRouter implements CloudDataSource {

    /**
     * Targets and URIs share indices: the target at index i serves the URI at index i.
     */
    protected ArrayList<UriDbTarget> targets = new ArrayList<UriDbTarget>(1);
    protected ArrayList<Uri> uris = new ArrayList<Uri>(1);

    public final void ensureLists() {
        if (this.targets == null) {
            this.targets = new ArrayList<UriDbTarget>(1);
        }

        if (this.uris == null) {
            this.uris = new ArrayList<Uri>(1);
        }
    }

    public final boolean register(UriDbTarget t, Uri u) {
        boolean result = false;
        do {
            // A null URI is rejected and nothing is added, which keeps both lists the same length.
            if (u == null) {
                break;
            }

            this.ensureLists();
            this.targets.add(t);
            this.uris.add(u);

            result = true;
        } while (false);

        return result;
    }

    private UriDbTarget findTarget(Uri uriToQuery) {
        UriDbTarget target = null;

        int index = 0;

        Iterator<Uri> iter = this.uris.iterator();
        while (iter.hasNext()) {
            Uri uri = iter.next();
            if (uri != null && uriToQuery != null) {
                // This is a plain string prefix test, so "x/a" also matches "x/ab/t". The earliest
                // registration wins, so more specific URIs must be registered first.
                if (uriToQuery.toString().startsWith(uri.toString())) {
                    target = this.targets.get(index);
                    break;
                }
            }
            // The index advances for every entry, including null ones, to stay aligned with
            // targets.
            index++;
        }

        return target;
    }

    @Override
    public final QueryResult query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        QueryResult result = null;
        do {
            UriDbTarget target = this.findTarget(uri);
            if (target == null) {
                break;
            }
            result = new QueryResult();

            Cursor cursor = null;
            SQLiteDatabase db = target.getDatabase();
            if (db != null) {
                // The table is the last path segment, so a URI ending in "/cache/files" queries
                // the table files; the caller receives the cursor and must close it.
                String tableName = UriDbTarget.getTableName(uri);
                if (!TextUtils.isEmpty(tableName)) {
                    cursor = db.query(tableName, projection, selection, selectionArgs,
                            null, null, sortOrder);
                }
            }

            result.cursor = cursor;
            result.success = true;

        } while (false);

        return result;
    }

    @Override
    public final TypeResult getType(Uri uri) {
        TypeResult result = null;

        do {
            UriDbTarget target = this.findTarget(uri);
            if (target == null) {
                break;
            }

            result = new TypeResult();
            // Matched URIs report success with no MIME type.
            result.mimeType = null;
            result.success = true;
        } while (false);

        return result;
    }

    @Override
    public final InsertResult insert(Uri uri, ContentValues values) {
        InsertResult result = null;

        do {
            UriDbTarget target = this.findTarget(uri);
            if (target == null) {
                break;
            }

            result = new InsertResult();
            Uri insertUri = null;

            SQLiteDatabase db = target.getDatabase();
            if (db != null) {
                String tableName = UriDbTarget.getTableName(uri);
                if (!TextUtils.isEmpty(tableName)) {
                    long id = 0;
                    // Targets flagged replaceOnInsert, such as ConnectionBackedDb, use replace,
                    // which overwrites a row that conflicts on a unique key instead of failing.
                    if (target.replaceOnInsert) {
                        id = db.replace(tableName, null, values);
                    } else {
                        id = db.insert(tableName, null, values);
                    }

                    // insert and replace return -1 on failure; otherwise the row id is appended,
                    // so id 7 on a URI ending in /items gives /items/7.
                    if (id > -1) {
                        insertUri = ContentUris.withAppendedId(uri, id);
                    }
                }
            }

            result.uri = insertUri;
            result.success = true;
        } while (false);

        return result;
    }

    @Override
    public final DeleteResult delete(Uri uri, String selection, String[] selectionArgs) {
        DeleteResult result = null;

        do {
            UriDbTarget target = this.findTarget(uri);
            if (target == null) {
                break;
            }

            result = new DeleteResult();
            // Delete and update report 0 affected rows when no database or table name is
            // available.
            int deletedCount = 0;
            SQLiteDatabase db = target.getDatabase();
            if (db != null) {
                String tableName = UriDbTarget.getTableName(uri);
                if (!TextUtils.isEmpty(tableName)) {
                    deletedCount = db.delete(tableName, selection, selectionArgs);
                }
            }

            result.deletedCount = deletedCount;
            result.success = true;
        } while (false);

        return result;
    }

    @Override
    public final UpdateResult update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        UpdateResult result = null;

        do {
            UriDbTarget target = this.findTarget(uri);
            if (target == null) {
                break;
            }

            result = new UpdateResult();
            int updatedCount = 0;
            SQLiteDatabase db = target.getDatabase();

            if (db != null) {
                String tableName = UriDbTarget.getTableName(uri);
                if (!TextUtils.isEmpty(tableName)) {
                    updatedCount = db.update(tableName, values, selection, selectionArgs);
                }
            }

            result.updatedCount = updatedCount;
            result.success = true;
        } while (false);

        return result;
    }
}
