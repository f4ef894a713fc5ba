/*
 * Opens the shared onews.db database at schema version 20 and makes sure a table exists for each
 * scenario the SDK lists. One instance is created on the first getInstance call and then reused.
 * getWritableDatabase counts opens and builds the scenario tables on the first open, while
 * onCreate builds them and the response-header table when the file is new. onUpgrade hands news
 * tables to ONews, drops the header table and rebuilds through onCreate.
 */
package com.cmcm.onews.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;

import java.util.List;

public class ONews_DbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 20;
    private static ONews_DbHelper instance = null;
    /**
     * Counts onCreate runs and successful opens; its value of 1 after an increment is what
     * triggers table creation in getWritableDatabase.
     */
    volatile int openCount = 0;

    public static synchronized ONews_DbHelper getInstance(Context context) {
        ONews_DbHelper oNews_DbHelper;
        synchronized (ONews_DbHelper.class) {
            if (instance == null) {
                instance = new ONews_DbHelper(context);
            }
            oNews_DbHelper = instance;
        }
        return oNews_DbHelper;
    }

    private ONews_DbHelper(Context context) {
        super(context, "onews.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For a new file, super.getWritableDatabase calls onCreate first, raising the count to 1
        // and creating tables; the following increment makes it 2, so the tables are not created
        // again.
        this.openCount++;
        createScenarioTables(db);
        ResponseHeader.createTable(db);
    }

    private static void createScenarioTables(SQLiteDatabase db) {
        // Skipped until the SDK has its dependence set, leaving scenario tables to be created on a
        // later open.
        if (NewsSdk.INSTAMCE.getDependence() != null) {
            List<ONewsScenario> scenarios = NewsSdk.INSTAMCE.scenarios();
            if (scenarios != null) {
                for (ONewsScenario scenario : scenarios) {
                    ONews.onCreateTable(db, scenario);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The header table is dropped and rebuilt by onCreate, so stored response headers do not
        // survive an upgrade.
        ONews.onUpgradeTable(db, oldVersion, newVersion);
        db.execSQL("DROP TABLE IF EXISTS tbl_newsresponseheader");
        onCreate(db);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
            synchronized (this) {
                this.openCount++;
                // For an existing file onCreate is not called, so the first open reaches 1 here
                // and creates any missing scenario tables.
                if (this.openCount == 1) {
                    createScenarioTables(db);
                }
            }
            if (NewsLog.DEBUG) {
                NewsLog.d("* OPEN ONEWS DB : " + this.openCount);
            }
        } catch (Exception e) {
            // Open failures are logged and null is returned, which is why callers test the
            // database for null.
            NewsLog.logStackTrace(e.getStackTrace());
        }
        return db;
    }
}
