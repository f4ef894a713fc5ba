/*
 * Dispatches content-provider calls to an ordered list of backing data sources, through one shared
 * instance built lazily from the config held by ConfigHolder. The constructor derives a URI prefix
 * from the config's authority and registers the sources. Each operation first rejects URIs outside
 * that prefix by returning null. It then asks each source in turn and stops at the first result
 * with success set. If no source succeeds, the last source's result is returned as is, whether
 * that is null or unsuccessful.
 */
package com.alterel.cleancloud.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.cleancloud.CloudConfig;
import com.alterel.cleancloud.CloudDataSource;
import com.alterel.cleancloud.DeleteResult;
import com.alterel.cleancloud.InsertResult;
import com.alterel.cleancloud.QueryResult;
import com.alterel.cleancloud.TypeResult;
import com.alterel.cleancloud.UpdateResult;
import com.alterel.cleancloud.core.appcpu.AppCpuProvider;

import java.util.ArrayList;

public final class CleanCloudProvider implements CloudDataSource {

    /**
     * Synchronized so that concurrent first calls build only one instance. The context and config
     * seen by the first call are kept, and later arguments are ignored.
     */
    public static synchronized CleanCloudProvider getInstance(Context context) {
        if (null == instance) {
            instance = new CleanCloudProvider(context, ConfigHolder.getConfig());
        }
        return instance;
    }

    private CleanCloudProvider(Context context, CloudConfig cloudConfig) {
        String authority = null;
        if (null != cloudConfig) {
            authority = cloudConfig.getAuthority();
        }
        if (!TextUtils.isEmpty(authority)) {
            authorityPrefix = "content://" + authority + "/cm_cleancloud";
        }

        // The 5 is only an initial capacity; this constructor registers just the AppCpuProvider.
        providers = new ArrayList<CloudDataSource>(5);
        providers.add(new AppCpuProvider(context, cloudConfig));
    }

    // The first provider that reports success handles the request.
    @Override
    public QueryResult query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryResult queryResult = null;
        // A foreign URI gets null without any source being consulted.
        if (isForeignUri(uri)) return queryResult;
        for (CloudDataSource provider : providers) {
            queryResult = provider.query(uri, projection, selection, selectionArgs, sortOrder);
            // A null result or one with success false falls through to the next source.
            if (null != queryResult && queryResult.success) break;
        }
        return queryResult;
    }

    @Override
    public TypeResult getType(Uri uri) {
        TypeResult typeResult = null;
        if (isForeignUri(uri)) return typeResult;
        for (CloudDataSource provider : providers) {
            typeResult = provider.getType(uri);
            // Same first-success rule as query; a null or failed result moves on to the next
            // source.
            if (null != typeResult && typeResult.success) break;
        }
        return typeResult;
    }

    @Override
    public InsertResult insert(Uri uri, ContentValues values) {
        InsertResult insertResult = null;
        if (isForeignUri(uri)) return insertResult;
        for (CloudDataSource provider : providers) {
            insertResult = provider.insert(uri, values);
            // Same first-success rule; a null or failed insert result moves on to the next source.
            if (null != insertResult && insertResult.success) break;
        }
        return insertResult;
    }

    @Override
    public DeleteResult delete(Uri uri, String selection, String[] selectionArgs) {
        DeleteResult deleteResult = null;
        if (isForeignUri(uri)) return deleteResult;
        for (CloudDataSource provider : providers) {
            deleteResult = provider.delete(uri, selection, selectionArgs);
            // Same first-success rule; a null or failed delete result moves on to the next source.
            if (null != deleteResult && deleteResult.success) break;
        }
        return deleteResult;
    }

    @Override
    public UpdateResult update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UpdateResult updateResult = null;
        if (isForeignUri(uri)) return updateResult;
        for (CloudDataSource provider : providers) {
            updateResult = provider.update(uri, values, selection, selectionArgs);
            // Same first-success rule; a null or failed update result moves on to the next source.
            if (null != updateResult && updateResult.success) break;
        }
        return updateResult;
    }

    /**
     * Returns true when no prefix is configured, so nothing is dispatched without an authority;
     * otherwise it does a plain string prefix test on the full URI text.
     */
    private boolean isForeignUri(Uri uri) {
        if (TextUtils.isEmpty(authorityPrefix)) {
            return true;
        }
        String uriStr = uri.toString();
        return !uriStr.startsWith(authorityPrefix);
    }

    /**
     * Set once by getInstance and never cleared.
     */
    private static CleanCloudProvider instance = null;

    /**
     * Replaced in the constructor; the dispatch methods walk it in insertion order.
     */
    private ArrayList<CloudDataSource> providers = new ArrayList<CloudDataSource>();

    /**
     * An empty value means no authority was configured.
     */
    private String authorityPrefix = "";
}
