/*
 * Stores search history in a local SQLite table and offers read, add, remove and clear operations
 * on it. A lazily created singleton owns one open helper built on the application context, so
 * every call shares the same database file. Each operation catches its own exceptions and reports
 * failure through its return value, null or a negative number, instead of throwing.
 */
package com.telbenex.business.sdk.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.TrendingSearchData;

import java.util.ArrayList;
import java.util.List;

public final class LauncherSearchProvider {
    private static LauncherSearchProvider instance;

    private LauncherOtherDBHelper dbHelper;

    private LauncherSearchProvider() {
        Context context = BusinessSdkEnv.getInstance().getApplicationContext();
        dbHelper = new LauncherOtherDBHelper(context);
    }

    public static synchronized LauncherSearchProvider getInstance() {
        if (instance == null)
            instance = new LauncherSearchProvider();
        return instance;
    }

    /**
     * Returns titles newest first by row id, or null when the table is empty or the read fails, so
     * a returned list is never empty.
     */
    public List<TrendingSearchData> getSearchHistory() {
        List<TrendingSearchData> list = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("search_history", null, null, null, null,
                    null, "_id DESC");
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<TrendingSearchData>();
                TrendingSearchData historySearchData;
                int titleColumn = cursor.getColumnIndex("title");
                do {
                    String title = cursor.getString(titleColumn);
                    historySearchData = new TrendingSearchData();
                    historySearchData.query = title;
                    list.add(historySearchData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Deletes every row whose title equals the argument and returns that count, or -1 if the
     * delete throws.
     */
    public int removeSearchHistory(String title) {
        int delete = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            delete = db.delete("search_history", "title"
                    + "=?", new String[] {title});
        } catch (Exception e) {
        }
        return delete;
    }

    /**
     * Returns -2 when the title already exists, -1 when the query is null or the insert fails, and
     * otherwise the new row id. If the existence check itself throws, the insert still goes ahead.
     */
    public long addSearchHistory(TrendingSearchData data) {
        boolean exist = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("search_history", null,
                    "title" + "=?", new String[] {data.query}, null, null,
                    null);

            if (cursor != null) {
                int column = cursor.getCount();
                if (column > 0) {
                    exist = true;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
            }
        }

        // Duplicate titles are rejected here, so the table holds each query once as long as rows
        // are added only through this method.
        if (exist) {
            return -2;
        }

        ContentValues values = null;
        if (null != data.query) {
            if (null == values) {
                values = new ContentValues();
            }
            values.put("title", data.query);
        }

        long result = 0;
        if (values != null) {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                result = db.insert("search_history", null, values);
            } catch (Exception e) {
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Removes all rows and returns what delete reports, or -1 if it throws; the autoincrement
     * counter is not reset, so later ids keep rising and newest-first order still holds.
     */
    public int clearSearchHistory() {
        int delete = -1;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            delete = db.delete("search_history", null, null);
        } catch (Exception e) {
        }
        return delete;
    }

    /**
     * Opens version 1 of launcher_other.db; onCreate uses IF NOT EXISTS, so running it over an
     * existing table changes nothing.
     */
    public class LauncherOtherDBHelper extends SQLiteOpenHelper {

        protected LauncherOtherDBHelper(Context context) {
            super(context, "launcher_other.db", null,
                    1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Opening with a lower version drops and recreates the table, discarding all stored
         * history.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", "search_history"));
            onCreate(db);
        }
    }
}
