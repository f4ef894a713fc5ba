/*
 * Saves and reads news through the app's content provider. Operations first check that the SDK
 * context exists, then build content URIs from ONewsProvider.authority and the scenario's hex
 * string. insertNews and replaceNews update the header row before writing articles, and insertNews
 * keeps an x_seq ordering so prepended batches sort before, and appended batches after, the stored
 * rows. List queries close their cursors, while queryReadStatus hands its cursor to the caller.
 */
package com.cmcm.onews.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.NewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;

import java.util.ArrayList;
import java.util.List;

public class NewsStorage {
    private static volatile NewsStorage instance = null;

    /**
     * Fills in ONewsProvider's authority and URIs when they are still empty; the static methods
     * below build their URIs from those values.
     */
    private NewsStorage() {
        if (TextUtils.isEmpty(ONewsProvider.authority)) {
            ONewsProvider.initUris(NewsSdk.INSTAMCE.getAppContext());
        }
    }

    public static NewsStorage getInstance() {
        if (instance == null) {
            synchronized (NewsStorage.class) {
                if (instance == null) {
                    instance = new NewsStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty header, not null, for a null scenario, no matching row or a failed query. A
     * missing SDK context still throws, because the check runs before the try.
     */
    public static ResponseHeader queryHeader(ONewsScenario scenario) {
        checkSdkContext();
        ResponseHeader return_header = new ResponseHeader();
        if (scenario != null) {
            Cursor cursor = null;
            try {
                cursor = NewsSdk.INSTAMCE.getAppContext().getContentResolver().query(ONewsProvider.headerUri, null, "scenario=? ", new String[]{scenario.getHexString()}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return_header = return_header.fromCursor(cursor);
                        if (NewsLog.enabled) {
                            NewsLog.print(" HEADER QUERY : " + return_header.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return return_header;
    }

    /**
     * Returns the provider's update count, or 0 when the call throws.
     */
    private static long updateHeader(ResponseHeader header) {
        long number = 0;
        checkSdkContext();
        try {
            number = NewsSdk.INSTAMCE.getAppContext().getContentResolver().update(ONewsProvider.headerUri, header.toContentValues(), "scenario=? ", new String[]{header.scenario.getHexString()});
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }
        return number;
    }

    /**
     * Does nothing unless the header reports success, and returns 0 on every path. Otherwise it
     * updates the header, clears tables on reset, numbers the articles by x_seq and bulk-inserts
     * them via the news/before or news/after path.
     */
    public static int insertNews(NewsResponse data, boolean isInsertBefore) {
        checkSdkContext();
        if (data.header.isSuccess()) {
            long headRowId = updateHeader(data.header);
            if (NewsLog.enabled) {
                NewsLog.print("+ HEADER : " + headRowId);
            }
            if (headRowId >= 0) {
                // A reset deletes every row, with no selection, from this scenario's table and the
                // next scenario's table. The anchor query below then finds no rows and numbering
                // starts from 0.
                if (data.header.isReset()) {
                    if (NewsLog.enabled) {
                        NewsLog.print("isNeedReset");
                    }
                    ONewsScenario scenario = data.scenario;
                    checkSdkContext();
                    NewsSdk.INSTAMCE.getAppContext().getContentResolver().delete(scenario.getContentUri(), null, null);
                    NewsSdk.INSTAMCE.getAppContext().getContentResolver().delete(scenario.nextScenario().getContentUri(), null, null);
                }
                if (isInsertBefore) {
                    // Prepended news get sequence numbers just below the current lowest one
                    List<ONews> refNews = queryNews(data.scenario, null, null, "x_seq ASC", null);
                    int anchor = 0;
                    if (!refNews.isEmpty()) {
                        anchor = refNews.get(0).x_seq();
                    }
                    // Example: with a lowest stored x_seq of 10 and 3 new items, the items get 7,
                    // 8 and 9, which keeps the batch's order just below the old head. On an empty
                    // table they get -3, -2 and -1.
                    int unuseable = data.news.size();
                    for (ONews news : data.news) {
                        news.x_seq(anchor - unuseable);
                        unuseable--;
                    }
                    // toContentValuesArray returns null for an empty batch, so nothing is inserted
                    // then.
                    ContentValues[] values = toContentValuesArray(data);
                    if (values != null && values.length > 0) {
                        ContentResolver cr = NewsSdk.INSTAMCE.getAppContext().getContentResolver();
                        ONewsScenario scenario = data.scenario;
                        Uri.Builder builder = new Uri.Builder();
                        builder.scheme("content");
                        builder.path("news/before");
                        builder.authority(ONewsProvider.authority);
                        // The scenario's hex string is sent as the table parameter, the same key
                        // queryNews uses to read these rows back.
                        builder.appendQueryParameter("table", scenario.getHexString());
                        cr.bulkInsert(builder.build(), values);
                    }
                } else {
                    // Appended news continue after the current highest sequence number
                    List<ONews> refNews = queryNews(data.scenario, null, null, "x_seq DESC", null);
                    int anchor = 0;
                    if (!refNews.isEmpty()) {
                        anchor = refNews.get(0).x_seq();
                    }
                    for (ONews news : data.news) {
                        // Example: with a highest stored x_seq of 20, two new items get 21 and 22;
                        // on an empty table numbering starts at 1.
                        anchor++;
                        news.x_seq(anchor);
                    }
                    ContentValues[] values = toContentValuesArray(data);
                    if (values != null && values.length > 0) {
                        ContentResolver cr = NewsSdk.INSTAMCE.getAppContext().getContentResolver();
                        ONewsScenario scenario = data.scenario;
                        Uri.Builder builder = new Uri.Builder();
                        builder.scheme("content");
                        builder.path("news/after");
                        builder.authority(ONewsProvider.authority);
                        builder.appendQueryParameter("table", scenario.getHexString());
                        cr.bulkInsert(builder.build(), values);
                    }
                }
            }
            if (NewsLog.enabled) {
                NewsLog.print("+ NEWS : 0 ANCHOR=0 " + (isInsertBefore ? "前插" : "后插"));
            }
        }
        return 0;
    }

    /**
     * Pages forward through rows with an x_seq above top_seq, in ascending order. A negative
     * pageSize sends no limit. Example: top_seq 5 and pageSize 10 give up to ten rows from x_seq 6
     * upward.
     */
    public static List<ONews> queryNewsBySeq(ONewsScenario scenario, int top_seq, int pageSize) {
        NewsLog.print("START---> " + top_seq);
        return queryNews(scenario, "x_seq>" + top_seq, null, "x_seq ASC", pageSize >= 0 ? String.valueOf(pageSize) : null);
    }

    public static List<ONews> queryNewsByParentCid(ONewsScenario scenario, String parentCid) {
        return queryNews(scenario, "x_parent_cid=?", new String[]{parentCid}, "x_seq ASC", null);
    }

    /**
     * Returns null for a null or empty list or when the query throws; otherwise the caller must
     * close the returned contentid-only cursor.
     */
    public static Cursor queryReadStatus(ONewsScenario scenario, List<ONews> newsList) {
        Cursor cursor;
        if (newsList == null || newsList.size() <= 0) {
            return null;
        }
        checkSdkContext();
        new ContentValues().put("isread", 1);
        StringBuilder builder = new StringBuilder("contentid=?");
        String[] wArgs = new String[newsList.size()];
        for (int n = 0; n < newsList.size(); n++) {
            builder.append(" OR ").append("contentid=?");
            wArgs[n] = newsList.get(n).contentid();
        }
        try {
            cursor = NewsSdk.INSTAMCE.getAppContext().getContentResolver().query(scenario.getContentUri(), new String[]{"contentid"}, builder.toString(), wArgs, null);
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
            cursor = null;
        }
        return cursor;
    }

    /**
     * Order and limit travel as URI query parameters next to the table key. Any failure leaves the
     * list empty or holding the rows read so far, because even the context check sits inside the
     * catch-all try. This covers a missing context.
     */
    public static List<ONews> queryNews(ONewsScenario scenario, String whereClause, String[] whereArgs, String orderBy, String limit) {
        List<ONews> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            checkSdkContext();
            ContentResolver cr = NewsSdk.INSTAMCE.getAppContext().getContentResolver();
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("content");
            builder.path("news/scenario");
            builder.authority(ONewsProvider.authority);
            builder.appendQueryParameter("table", scenario.getHexString());
            builder.appendQueryParameter("group", null);
            builder.appendQueryParameter("having", null);
            builder.appendQueryParameter("order", orderBy);
            builder.appendQueryParameter("limit", limit);
            cursor = cr.query(builder.build(), null, whereClause, whereArgs, null);
            // On an empty cursor isAfterLast is already true, so the loop is skipped. A null
            // cursor throws here and is caught.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                results.add(new ONews().fromCursor(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Updates each article separately, matched by contentid. body is always written, and other
     * fields only when non-empty, so blank incoming values keep the stored ones. Returns -1 if an
     * update throws, and earlier updates remain.
     */
    public static int updateNews(NewsResponse data) {
        checkSdkContext();
        if (!data.header.isSuccess()) {
            return 0;
        }
        try {
            for (ONews news : data.news) {
                ContentValues contentValue = new ContentValues();
                contentValue.put("body", news.body());
                if (!TextUtils.isEmpty(news.headimage())) {
                    contentValue.put("headimage", news.headimage());
                }
                if (!TextUtils.isEmpty(news.originalurl())) {
                    contentValue.put("originalurl", news.originalurl());
                }
                if (!TextUtils.isEmpty(news.url())) {
                    contentValue.put("url", news.url());
                }
                if (!TextUtils.isEmpty(news.bodyimages())) {
                    contentValue.put("bodyimages", news.bodyimages());
                }
                if (!TextUtils.isEmpty(news.cpid())) {
                    contentValue.put("cpid", news.cpid());
                }
                NewsSdk.INSTAMCE.getAppContext().getContentResolver().update(data.scenario.getContentUri(), contentValue, "contentid=?", new String[]{news.contentid()});
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Only a successful, non-empty response replaces anything. It updates the header, deletes this
     * parent's album rows, then inserts the batch tagged with parent_cid and the header's
     * lastUpdateTime.
     */
    public static void replaceNews(NewsResponse data, String parent_cid) {
        checkSdkContext();
        if (data.header.isSuccess() && data.news != null && !data.news.isEmpty()) {
            String timestamp = String.valueOf(data.header.lastUpdateTime);
            long headRowId = updateHeader(data.header);
            if (NewsLog.enabled) {
                NewsLog.debug("+ HEADER : " + headRowId);
            }
            if (headRowId >= 0) {
                ONewsScenario scenario = data.scenario;
                NewsSdk.INSTAMCE.getAppContext().getContentResolver().delete(scenario.getAlbumUri(), "x_parent_cid=?", new String[]{parent_cid});
                insertNewsWithParent(data, parent_cid, timestamp);
            }
        }
    }

    /**
     * The items are stamped before conversion, so the values are set when each item's
     * toContentValues runs.
     */
    private static void insertNewsWithParent(NewsResponse data, String parent_cid, String timestamp) {
        for (ONews news : data.news) {
            news.x_parent_cid(parent_cid).lastupdatetime(timestamp);
        }
        ContentValues[] cvArray = toContentValuesArray(data);
        if (cvArray != null && cvArray.length > 0) {
            NewsSdk.INSTAMCE.getAppContext().getContentResolver().bulkInsert(data.scenario.getAlbumUri(), cvArray);
        }
    }

    public static int deleteAllNews() {
        checkSdkContext();
        return NewsSdk.INSTAMCE.getAppContext().getContentResolver().delete(ONewsProvider.newsUri, null, null);
    }

    /**
     * Returns null, not an empty array, for a null or empty batch, which is why callers test for
     * null as well as length.
     */
    private static ContentValues[] toContentValuesArray(NewsResponse resp_data) {
        ContentValues[] cvArray = null;
        if (resp_data.news != null && !resp_data.news.isEmpty()) {
            cvArray = new ContentValues[resp_data.news.size()];
            for (int k = 0; k < resp_data.news.size(); k++) {
                cvArray[k] = resp_data.news.get(k).toContentValues();
            }
        }
        return cvArray;
    }

    /**
     * Most public methods call this first. Initialise NewsSdk before using storage, or it throws
     * NullPointerException.
     */
    public static void checkSdkContext() {
        if (NewsSdk.INSTAMCE.getAppContext() == null) {
            throw new NullPointerException("NewsSdk Context is null,you must init NewsSdk");
        }
    }
}
