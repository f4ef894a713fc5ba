/*
 * Exposes the news SQLite database as a ContentProvider whose paths under the authority select a
 * table operation. initUris must run before any public Uri field or match is used; it builds those
 * fields and registers every path with the shared UriMatcher once, under a lock. Each operation
 * opens the database through ONews_DbHelper, matches the URI, calls createHeaderTable or
 * createNewsTable before touching a table, and then delegates to NewsDatabaseUtils or runs SQLite
 * directly. The scenario table comes from the URI's "table" query parameter via UriParams, and
 * unmatched or unsupported paths return null or -1.
 */
package com.cmcm.onews.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.sdk.NewsLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ONewsProvider extends ContentProvider {
    /**
     * Match codes returned by uriMatcher; each registered path in initUris maps to one distinct
     * code.
     */
    private static final int BEFORE_ITEM = 10;

    public static Uri afterUri;
    public static Uri albumUri;
    /**
     * Kept if already set before initUris runs; otherwise filled with the package name.
     */
    public static String authority = null;
    public static Uri baseUri;
    public static Uri beforeUri;
    public static Uri bodyUri;
    public static Uri cacheUri;
    public static Uri headerUri;
    /**
     * Zero-length array used only as the monitor for initUris.
     */
    private static byte[] initLock = new byte[0];
    /**
     * Volatile so the unlocked first check in initUris sees a completed setup from another thread.
     */
    private static volatile boolean urisReady = false;
    /**
     * Constructed with -1, so a URI that matches no path returns -1 and falls through every switch
     * with no case taken.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    public static Uri newsUri;
    public static Uri scenarioUri;
    public static Uri userUri;

    private static final int ALBUM_NEWS = 16;
    private static final int AFTER_ITEM = 12;
    private static final int CACHE_BODY = 18;
    private static final int EMPTY_BODY = 20;
    private static final int HEADER = 6;
    private static final int NEWS = 2;
    private static final int RESET_HEADER = 21;
    private static final int SCENARIO = 8;
    private static final int USER_NEWS = 14;

    /**
     * Double-checked: the second test inside the lock keeps two racing threads from registering
     * paths twice. Throws NullPointerException only when no authority is set and context is null.
     */
    public static void initUris(Context context) {
        if (!urisReady) {
            synchronized (initLock) {
                if (!urisReady) {
                    NewsLog.logProvider("initUris");
                    if (TextUtils.isEmpty(authority)) {
                        if (context == null) {
                            throw new NullPointerException("NewsSdk Context is null,you must init NewsSdk");
                        }
                        authority = context.getPackageName();
                    }
                    NewsLog.logProvider("AUTHORITY : " + authority);
                    baseUri = Uri.parse("content://" + authority);
                    newsUri = Uri.withAppendedPath(baseUri, "news");
                    headerUri = Uri.withAppendedPath(baseUri, "news/header");
                    scenarioUri = Uri.withAppendedPath(baseUri, "news/scenario");
                    beforeUri = Uri.withAppendedPath(baseUri, "news/before");
                    afterUri = Uri.withAppendedPath(baseUri, "news/after");
                    userUri = Uri.withAppendedPath(baseUri, "news/user");
                    albumUri = Uri.withAppendedPath(baseUri, "news/album");
                    cacheUri = Uri.withAppendedPath(baseUri, "news/cache");
                    bodyUri = Uri.withAppendedPath(baseUri, "news/body");
                    // Matching is on the exact path, so a URI with extra segments or a trailing id
                    // gets -1; query strings are ignored by the matcher, which is why the table
                    // name can ride in a query parameter.
                    uriMatcher.addURI(authority, "news", NEWS);
                    uriMatcher.addURI(authority, "news/header", HEADER);
                    uriMatcher.addURI(authority, "news/scenario", SCENARIO);
                    uriMatcher.addURI(authority, "news/before", BEFORE_ITEM);
                    uriMatcher.addURI(authority, "news/after", AFTER_ITEM);
                    uriMatcher.addURI(authority, "news/user", USER_NEWS);
                    uriMatcher.addURI(authority, "news/album", ALBUM_NEWS);
                    uriMatcher.addURI(authority, "news/cache", CACHE_BODY);
                    uriMatcher.addURI(authority, "news/body", EMPTY_BODY);
                    // Registered separately from news/scenario; it is only acted on by delete.
                    uriMatcher.addURI(authority, "news/scenario/deleteheader", RESET_HEADER);
                    urisReady = true;
                }
            }
        }
    }

    @Override
    public boolean onCreate() {
        NewsLog.logProvider("provider onCreate");
        // Ensures the URIs and matcher exist before any call reaches this provider.
        initUris(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        if (NewsLog.DEBUG) {
            NewsLog.logProvider(uri.toString());
        }
        SQLiteDatabase db = null;
        // An open failure is caught so query returns a null cursor instead of throwing.
        try {
            db = ONews_DbHelper.getInstance(getContext()).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null) {
            ONewsScenario scenario;
            switch (uriMatcher.match(uri)) {
                // Projection and sortOrder are ignored here; all columns of the header table come
                // back for the given selection.
                case HEADER:
                    NewsDatabaseUtils.createHeaderTable(db);
                    cursor = queryHeaders(db, selection, selectionArgs);
                    break;
                case SCENARIO:
                    // group, having, order and limit come from the URI's query parameters, not
                    // from the method's sortOrder argument.
                    scenario = UriParams.parseScenario(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario);
                    cursor = queryScenarioRows(db, scenario, selection, selectionArgs, UriParams.parseQueryParams(uri));
                    break;
                case CACHE_BODY:
                    // Returns whatever cursor queryCachedBodySize builds for the scenario;
                    // selection arguments are not used.
                    scenario = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario);
                    cursor = NewsDatabaseUtils.queryCachedBodySize(db, scenario);
                    break;
                case EMPTY_BODY:
                    scenario = UriParams.parseScenario(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario);
                    // The count parameter is normalized to an integer string, or empty when
                    // missing or not a number.
                    cursor = NewsDatabaseUtils.queryEmptyBodySizeSum(db, scenario, UriParams.countValue(UriParams.parseQueryParams(uri)));
                    break;
                // RESET_HEADER and unmatched URIs return null.
                case RESET_HEADER:
                default:
                    break;
            }
        }
        return cursor;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Stays -1 when nothing is inserted: empty input, no database or a path other than before,
        // after or album.
        int inserted = -1;
        // Starting sequence when the table is empty; otherwise replaced by the edge x_seq of the
        // stored rows.
        int oldSeq = 0;
        SQLiteDatabase db = ONews_DbHelper.getInstance(getContext()).getWritableDatabase();
        if (db != null) {
            List<ONews> newsList = null;
            if (!(values == null || values.length == 0)) {
                newsList = new ArrayList<>();
                // Each ContentValues row is converted to an ONews before any table is touched.
                for (int i = 0; i < values.length; i++) {
                    newsList.add(ONews.fromContentValues(values[i]));
                }
            }
            if (!(newsList == null || newsList.isEmpty())) {
                ONewsScenario scenario;
                List<ONews> oldNews;
                switch (uriMatcher.match(uri)) {
                    case BEFORE_ITEM:
                        scenario = UriParams.parseScenarioTable(uri);
                        NewsDatabaseUtils.createNewsTable(db, scenario);
                        if (db != null) {
                            // Fetches the single row with the smallest x_seq so new items can be
                            // placed before it.
                            oldNews = NewsDatabaseUtils.queryNews(db, scenario, "x_seq ASC", "1");
                            if (!oldNews.isEmpty()) {
                                oldSeq = oldNews.get(0).x_seq();
                            }
                        }
                        // For example, stored rows with x_seq 5 to 9 give oldSeq 5, which
                        // insertNewsReversed builds on for the new rows.
                        inserted = NewsDatabaseUtils.insertNewsReversed(db, scenario, oldSeq, newsList);
                        break;
                    case AFTER_ITEM:
                        scenario = UriParams.parseScenarioTable(uri);
                        NewsDatabaseUtils.createNewsTable(db, scenario);
                        if (db != null) {
                            // Fetches the single row with the largest x_seq so new items can be
                            // placed after it.
                            oldNews = NewsDatabaseUtils.queryNews(db, scenario, "x_seq DESC", "1");
                            if (!oldNews.isEmpty()) {
                                oldSeq = oldNews.get(0).x_seq();
                            }
                        }
                        // With stored rows up to x_seq 9, insertNewsFrom receives 9 as its
                        // starting point.
                        inserted = NewsDatabaseUtils.insertNewsFrom(db, scenario, oldSeq, newsList);
                        break;
                    case ALBUM_NEWS:
                        scenario = UriParams.parseScenarioTable(uri);
                        NewsDatabaseUtils.createNewsTable(db, scenario);
                        // Album rows are inserted with no sequence lookup.
                        inserted = NewsDatabaseUtils.insertNews(db, scenario, newsList);
                        break;
                }
            }
        }
        return inserted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the header and scenario paths insert; the returned URI carries the new row id,
        // which is -1 when SQLiteDatabase.insert fails.
        long rowId;
        Uri result = null;
        if (NewsLog.DEBUG) {
            NewsLog.logProvider("insert " + uri.toString());
        }
        SQLiteDatabase db = ONews_DbHelper.getInstance(getContext()).getWritableDatabase();
        if (db != null) {
            switch (uriMatcher.match(uri)) {
                case HEADER:
                    NewsDatabaseUtils.createHeaderTable(db);
                    rowId = db.insert("tbl_newsresponseheader", null, values);
                    result = ContentUris.withAppendedId(headerUri, rowId);
                    break;
                case SCENARIO:
                    ONewsScenario scenario = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario);
                    rowId = db.insert(ONews.TABLE_NAME(scenario), null, values);
                    // The id is appended to scenarioUri itself, without the table parameter of the
                    // request.
                    result = ContentUris.withAppendedId(scenarioUri, rowId);
                    break;
                case NEWS:
                case BEFORE_ITEM:
                case AFTER_ITEM:
                case USER_NEWS:
                case ALBUM_NEWS:
                case CACHE_BODY:
                case EMPTY_BODY:
                case RESET_HEADER:
                    break;
            }
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // -1 marks an unsupported path or a missing database.
        int result = -1;
        if (NewsLog.DEBUG) {
            NewsLog.logProvider("delete " + uri.toString());
        }
        SQLiteDatabase db = ONews_DbHelper.getInstance(getContext()).getWritableDatabase();
        if (db != null) {
            switch (uriMatcher.match(uri)) {
                case NEWS:
                    // Clears every news table; the result is whatever clearAllTables returns.
                    result = NewsDatabaseUtils.clearAllTables(db);
                    break;
                case SCENARIO:
                    ONewsScenario scenario = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario);
                    // Removes every row in the scenario table; selection and selectionArgs are not
                    // applied on this path.
                    result = clearScenario(db, scenario);
                    break;
                case USER_NEWS:
                    ONewsScenario scenario2 = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario2);
                    try {
                        // Blanks the body of every row in the table before trimming; a failed
                        // update is printed and trimming still runs.
                        ContentValues values2 = new ContentValues();
                        values2.put("body", "");
                        db.update(ONews.TABLE_NAME(scenario2), values2, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The table itself is trimmed with 20 and the table of nextScenario() with -1;
                    // result is 1 however many rows these steps touched.
                    NewsDatabaseUtils.trimNews(db, scenario2, 20);
                    NewsDatabaseUtils.trimNews(db, scenario2.nextScenario(), -1);
                    result = 1;
                    break;
                case ALBUM_NEWS:
                    ONewsScenario scenario22 = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario22);
                    if (db != null) {
                        // Only the album path honours the caller's selection, returning the number
                        // of rows deleted.
                        result = db.delete(ONews.TABLE_NAME(scenario22), selection, selectionArgs);
                        break;
                    }
                    break;
                case RESET_HEADER:
                    ONewsScenario scenario222 = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario222);
                    try {
                        // Header rows are keyed by the scenario's hex string; both this scenario's
                        // and nextScenario()'s headers are removed, and 1 is returned even if the
                        // deletes threw.
                        db.delete("tbl_newsresponseheader", "scenario=?", new String[]{scenario222.getHexString()});
                        db.delete("tbl_newsresponseheader", "scenario=?", new String[]{scenario222.nextScenario().getHexString()});
                    } catch (Exception e2) {
                        NewsLog.logStackTrace(e2.getStackTrace());
                    }
                    result = 1;
                    break;
                case BEFORE_ITEM:
                case AFTER_ITEM:
                    break;
            }
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // -1 marks an unsupported path or a missing database.
        int result = -1;
        if (NewsLog.DEBUG) {
            NewsLog.logProvider("update " + uri.toString());
        }
        SQLiteDatabase db = ONews_DbHelper.getInstance(getContext()).getWritableDatabase();
        if (db != null) {
            switch (uriMatcher.match(uri)) {
                case HEADER:
                    NewsDatabaseUtils.createHeaderTable(db);
                    ResponseHeader header = new ResponseHeader();
                    // Every header field is read from a fixed ContentValues key such as ret, msg
                    // and stime, and the scenario column is parsed back with
                    // ONewsScenario.fromString before the whole header is saved.
                    header.returnCode = values.getAsInteger("ret");
                    header.message = values.getAsString("msg");
                    header.newsCount = values.getAsInteger("count");
                    header.offset = values.getAsString("offset");
                    header.serverTime = values.getAsString("stime");
                    header.ttl = values.getAsInteger("ttl");
                    header.reset = values.getAsString("reset");
                    header.upack = values.getAsString("upack");
                    header.scenario = ONewsScenario.fromString(values.getAsString("scenario"));
                    header.lastUpdateTime = values.getAsLong("lastupdatetime");
                    result = NewsDatabaseUtils.saveHeader(db, header);
                    break;
                case SCENARIO:
                    ONewsScenario scenario = UriParams.parseScenarioTable(uri);
                    NewsDatabaseUtils.createNewsTable(db, scenario);
                    // Caller's values, selection and arguments pass straight to updateNews for the
                    // scenario table.
                    result = NewsDatabaseUtils.updateNews(db, scenario, values, selection, selectionArgs);
                    break;
                case NEWS:
                case BEFORE_ITEM:
                case AFTER_ITEM:
                case USER_NEWS:
                case ALBUM_NEWS:
                case CACHE_BODY:
                case EMPTY_BODY:
                case RESET_HEADER:
                    break;
            }
        }
        return result;
    }

    /**
     * Null columns select every column; any exception yields a null cursor.
     */
    private static Cursor queryHeaders(SQLiteDatabase db, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = db.query("tbl_newsresponseheader", null, selection, selectionArgs, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * For group, having and order, SQLiteDatabase.query leaves a clause out when it is null or
     * empty, so a missing parameter map means no grouping, filter or ordering beyond the
     * selection.
     */
    private static Cursor queryScenarioRows(SQLiteDatabase db, ONewsScenario scenario, String selection, String[] selectionArgs,
            Map<String, String> params) {
        Cursor cursor = null;
        try {
            cursor = db
                    .query(ONews.TABLE_NAME(scenario), null, selection, selectionArgs, params != null ? params.get("group") : "",
                            params != null ? params.get("having") : "", params != null ? params.get("order") : "",
                            UriParams.limitValue(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns 1 on success and -1 on any exception, not the count of rows removed.
     */
    private static int clearScenario(SQLiteDatabase db, ONewsScenario scenario) {
        try {
            db.execSQL("DELETE FROM " + ONews.TABLE_NAME(scenario));
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
