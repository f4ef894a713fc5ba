/*
 * Reads the stored response header for a scenario directly from the SQLite database instead of
 * through the content provider. A lazily created singleton holds the database helper. queryHeader
 * opens a writable database and, if that works, hands it to queryHeaderInDb, which selects the row
 * whose scenario column matches the scenario's hex string. Any failure yields an empty
 * ResponseHeader rather than an exception.
 */
package com.cmcm.onews.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;

public class NewsDatabase {
    private static volatile NewsDatabase instance = null;
    ONews_DbHelper helper = null;

    private NewsDatabase() {
        this.helper = ONews_DbHelper.getInstance(NewsSdk.INSTAMCE.getAppContext());
    }

    /**
     * Returns null instead of throwing when the helper cannot open the database, so callers must
     * check for null, as queryHeader does.
     */
    public final SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        try {
            return this.helper.getWritableDatabase();
        } catch (Exception e) {
            return db;
        }
    }

    /**
     * Double-checked locking; the volatile field lets other threads see the finished instance
     * without taking the lock.
     */
    public static NewsDatabase getInstance() {
        if (instance == null) {
            synchronized (NewsDatabase.class) {
                if (instance == null) {
                    instance = new NewsDatabase();
                }
            }
        }
        return instance;
    }

    public final ResponseHeader queryHeader(ONewsScenario scenario) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return new ResponseHeader();
        }
        return queryHeaderInDb(db, scenario);
    }

    private static ResponseHeader queryHeaderInDb(SQLiteDatabase db, ONewsScenario scenario) {
        ResponseHeader return_header = new ResponseHeader();
        if (NewsLog.enabled) {
            NewsLog.debug(" HEADER QUERY : " + scenario);
        }
        Cursor qc = null;
        try {
            qc = db.query("tbl_newsresponseheader", null, "scenario=?", new String[]{scenario.getHexString()}, null, null, null);
            if (qc != null) {
                if (qc.getCount() > 0) {
                    // Only the first matching row is read, and a query with no match leaves the
                    // header empty.
                    qc.moveToFirst();
                    return_header.fromCursor(qc);
                    if (NewsLog.enabled) {
                        NewsLog.debug(" HEADER QUERY : " + return_header);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (qc != null) {
                qc.close();
            }
        }
        return return_header;
    }
}
