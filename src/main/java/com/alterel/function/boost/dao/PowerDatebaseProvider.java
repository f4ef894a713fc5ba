package com.alterel.function.boost.dao;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.ArrayMap;

import com.alterel.boost.autostarts.core.FreqStartDatabase;
import com.alterel.boost.powerengine.depsdefaultimpl.dao.DaoHelper;
import com.alterel.boost.powerengine.process.clond.ProcCloudCacheDB;
import com.alterel.cleancloud.CloudDataSource;
import com.alterel.cleancloud.DeleteResult;
import com.alterel.cleancloud.InsertResult;
import com.alterel.cleancloud.QueryResult;
import com.alterel.cleancloud.TypeResult;
import com.alterel.cleancloud.UpdateResult;
import com.alterel.cleancloud.core.CleanCloudContext;
import com.alterel.cleancloud.core.CleanCloudProvider;
import com.alterel.cleancloud.core.ConfigHolder;
import com.alterel.util.ProviderAuthority;
import com.alterel.watcher.WatcherConfigs;

import java.util.List;
import java.util.Map;

/**
 * Provider for Power Engine private data.
 */
public class PowerDatebaseProvider extends ContentProvider {
    /**
     * All URI constants below are built from this authority, so the segment names they use must
     * match those compared in getDatabaseHolder.
     */
    public static final String authority = ProviderAuthority.getPrefix() + ".alterel.powerdatabaseprovider";
    public static final String commonDbPathUri = "content://" + authority + "/common_db_path_uri";
    public static final String powerCloudCacheDbPathUri = "content://" + authority + "/power_cloud_cache_db_path_uri";
    public static final String freqStartUri = "content://" + authority + "/freqstart";
    /** Where the white lists' tables are opened (WhiteListService). */
    public static final String WHITE_LIST_SOURCE = commonDbPathUri;
    /** Where the cloud rules' cache is opened (ProcCloudCacheDB). */
    public static final String CLOUD_CACHE_SOURCE = powerCloudCacheDbPathUri;

    /**
     * Holds one holder per full URI; different tables of the same database get separate holders
     * that share one SQLiteDatabase.
     */
    private Map<Uri, DatabaseHolder> holdersByUri = new ArrayMap<Uri, DatabaseHolder>();
    private SQLiteDatabase commonDatabase = null;
    private SQLiteDatabase cloudCacheDatabase = null;
    private CloudDataSource cleanCloud = null;
    private SQLiteDatabase freqStartDatabase = null;

    /**
     * Guarded by both the provider's lock and the map's lock, so a database is opened at most once
     * even under concurrent calls. Throws RuntimeException("uri error") for a URI without exactly
     * two segments or with an unknown first segment, and such URIs are never cached.
     */
    private synchronized DatabaseHolder getDatabaseHolder(Uri uri) {
        synchronized (holdersByUri) {
            if (holdersByUri.containsKey(uri)) {
                return holdersByUri.get(uri);
            }

            DatabaseHolder databaseHolder = null;
            List<String> pathSegments = uri.getPathSegments();
            // Example: /common_db_path_uri/app_detect passes with two segments, while
            // /common_db_path_uri alone has one and is rejected.
            if (pathSegments.size() != 2) {
                throw new RuntimeException("uri error");
            }
            if (pathSegments.get(0).equals("common_db_path_uri")) {
                if (commonDatabase == null) {
                    Context context = getContext();
                    // The entity list object is created once and reused for every later open of
                    // the common database.
                    if (DaoEntityClasses.instance == null) {
                        DaoEntityClasses.instance = new DaoEntityClasses();
                    }
                    commonDatabase = DaoHelper.openDatabase(context, DaoEntityClasses.instance);
                }
                databaseHolder = new DatabaseHolder(this, commonDatabase);

            } else if (pathSegments.get(0).equals("power_cloud_cache_db_path_uri")) {
                if (cloudCacheDatabase == null) {
                    cloudCacheDatabase = ProcCloudCacheDB.getInstance(getContext(), powerCloudCacheDbPathUri).getDatabase();
                }
                databaseHolder = new DatabaseHolder(this, cloudCacheDatabase);

            } else if (pathSegments.get(0).equals("freqstart")) {
                if (freqStartDatabase == null) {
                    freqStartDatabase = FreqStartDatabase.getInstance().getDatabase();
                }
                databaseHolder = new DatabaseHolder(this, freqStartDatabase);

            } else {
                throw new RuntimeException("uri error");
            }

            // Later calls with an equal URI return this holder directly, skipping the segment
            // checks.
            holdersByUri.put(uri, databaseHolder);
            return databaseHolder;
        }
    }

    @Override
    public boolean onCreate() {
        // The application context and the watcher config are set before the CleanCloudProvider
        // instance is fetched.
        CleanCloudContext.setAppContext(getContext());
        ConfigHolder.setConfig(WatcherConfigs.getDefault());
        cleanCloud = CleanCloudProvider.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null or unsuccessful cloud result, rather than an exception, is what sends the call to
        // the local database.
        if (cleanCloud != null) {
            QueryResult queryResult = cleanCloud.query(uri, projection, selection, selectionArgs, sortOrder);
            if (queryResult != null && queryResult.success) {
                return queryResult.cursor;
            }
        }

        DatabaseHolder databaseHolder = getDatabaseHolder(uri);
        checkOpened(databaseHolder);

        // The table is taken from the last segment, which under the two-segment rule is always the
        // second one.
        String tableName = uri.getLastPathSegment();
        return databaseHolder.database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Types have no local fallback, so any URI the cloud source does not answer gets null.
        if (cleanCloud != null) {
            TypeResult typeResult = cleanCloud.getType(uri);
            if (typeResult != null && typeResult.success) {
                return typeResult.mimeType;
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (cleanCloud != null) {
            InsertResult insertResult = cleanCloud.insert(uri, values);
            if (insertResult != null && insertResult.success) {
                return insertResult.uri;
            }
        }

        DatabaseHolder databaseHolder = getDatabaseHolder(uri);
        checkOpened(databaseHolder);

        String tableName = uri.getLastPathSegment();
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
        // success.
        long id = databaseHolder.database.insert(tableName, null, values);
        if (id > 0) {
            if (databaseHolder.notifyOnChange) {
                notifyChange(uri);
            }
            // The caller's URI is returned as given, without the new row id appended.
            return uri;
        } else {
            return null;
        }
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(uri, null);
            }
        }
    }

    /**
     * Turns a missing database into a RuntimeException before any table access, instead of a
     * NullPointerException later.
     */
    private static void checkOpened(DatabaseHolder holder) {
        if (holder == null || holder.database == null) {
            throw new RuntimeException("database open failed");
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (cleanCloud != null) {
            DeleteResult deleteResult = cleanCloud.delete(uri, selection, selectionArgs);
            if (deleteResult != null && deleteResult.success) {
                return deleteResult.deletedCount;
            }
        }

        DatabaseHolder databaseHolder = getDatabaseHolder(uri);
        checkOpened(databaseHolder);

        String tableName = uri.getLastPathSegment();
        int deleted = databaseHolder.database.delete(tableName, selection, selectionArgs);
        // Listeners hear about deletes only when rows were actually removed and the holder has
        // notifications turned on; updates follow the same rule.
        if (deleted > 0 && databaseHolder.notifyOnChange) {
            notifyChange(uri);
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (cleanCloud != null) {
            UpdateResult updateResult = cleanCloud.update(uri, values, selection, selectionArgs);
            if (updateResult != null && updateResult.success) {
                return updateResult.updatedCount;
            }
        }

        DatabaseHolder databaseHolder = getDatabaseHolder(uri);
        checkOpened(databaseHolder);

        String tableName = uri.getLastPathSegment();
        int updated = databaseHolder.database.update(tableName, values, selection, selectionArgs);
        if (updated > 0 && databaseHolder.notifyOnChange) {
            notifyChange(uri);
        }
        return updated;
    }
}
