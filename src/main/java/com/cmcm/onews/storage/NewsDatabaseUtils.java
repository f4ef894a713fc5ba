/*
 * Writes, reads, trims and clears news rows in per-scenario SQLite tables, and keeps one response
 * header row per scenario. The insert helpers stamp each item's x_seq from a start value, then
 * send every row through upsertNews, which inserts and, if that fails, deletes rows sharing the
 * contentid and inserts again. Most methods catch exceptions and report failure through return
 * values such as -1 rather than throwing.
 */
package com.cmcm.onews.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.util.DbTableUtils;

import java.util.ArrayList;
import java.util.List;

public final class NewsDatabaseUtils {

    /**
     * Sets expiredTime to now plus ttl seconds, then updates the row whose scenario matches the
     * hex string, inserting only when no row matched. Returns 0 after an update, or the insert
     * result cast to int (new row id, or -1 on failure).
     */
    public static int saveHeader(SQLiteDatabase db, ResponseHeader header) {
        long ret = 0;
        try {
            header.expiredTime = System.currentTimeMillis() + header.ttl * 1000;
            int updateRet = db.update("tbl_newsresponseheader", header.toContentValues(), "scenario=?",
                    new String[]{header.scenario.getHexString()});
            if (updateRet > 0) {
                if (NewsLog.DEBUG)
                    NewsLog.debug(" HEADER UPDATE : " + header.scenario);
            } else {
                ret = db.insert("tbl_newsresponseheader", null, header.toContentValues());
                if (NewsLog.DEBUG)
                    NewsLog.debug(" HEADER INSERT : " + header.scenario);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;

    }

    /**
     * Gives the items x_seq values ending just below start: with start 10 and three items they get
     * 7, 8 and 9 in list order. Returns the count of non-negative upserts, -1 for a null db, or
     * the count so far if an exception stops the loop.
     */
    public static int insertNewsReversed(SQLiteDatabase db, ONewsScenario scenario, int start, List<ONews> ONewsList) {
        int updateRet = -1;
        if (db == null) {
            return updateRet;
        }
        try {
            updateRet = 0;
            int size = ONewsList.size();
            long ret;
            for (ONews ONewsModel : ONewsList) {
                ONewsModel.x_seq(start - size--);
                ret = upsertNews(db, scenario, ONewsModel);
                if (ret >= 0) {

                    updateRet++;
                }
            }

        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }

        return updateRet;
    }

    /**
     * Numbers items upward after start: with start 10 and three items, x_seq becomes 11, 12 and
     * 13. Counts results the same way as insertNewsReversed.
     */
    public static int insertNewsFrom(SQLiteDatabase db, ONewsScenario scenario, int start, List<ONews> ONewsList) {
        int updateRet = -1;

        if (db == null) {
            return updateRet;
        }
        try {
            updateRet = 0;
            long ret;
            for (ONews ONewsModel : ONewsList) {
                ONewsModel.x_seq(++start);
                ret = upsertNews(db, scenario, ONewsModel);
                if (ret >= 0) {
                    updateRet++;
                }
            }
            

        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateRet;
    }


    /**
     * Leaves each x_seq as it is and has no null-db check. The result starts at -1 and adds every
     * positive row id, so it is a sum of ids, and it stays -1 when no upsert succeeds.
     */
    public static int insertNews(SQLiteDatabase db, ONewsScenario scenario, List<ONews> ONewsList) {
        long ret = -1;
        for (ONews ONewsModel : ONewsList) {
            long upsertRet = upsertNews(db, scenario, ONewsModel);
            if (upsertRet > 0)
                ret += upsertRet;
        }

        return (int) ret;
    }

    /**
     * 更新or插入
     */
    private static long upsertNews(SQLiteDatabase db, ONewsScenario scenario, ONews news) {
        // SQLiteDatabase.insert returns -1 on error, so only a failed insert leads to the delete
        // by contentid; a successful one sets the -2 marker.
        long ret = insertNewsRow(db, scenario, news);
        // 删除重复news
        long deleteRet = ret == -1 ? deleteNewsByContentId(db, scenario, news) : -2;

        // -2: nothing deleted or delete failed, keep the first insert result
        if (deleteRet != -2)
            ret = insertNewsRow(db, scenario, news);


        return ret;
    }

    private static long insertNewsRow(SQLiteDatabase db, ONewsScenario scenario, ONews news) {
        // sql 插入
        long ret = -1;
        try {
            ret = db.insert(ONews.TABLE_NAME(scenario), null, news.toContentValues());
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }
        return ret;
    }

    /**
     * Returns the number of deleted rows, or -2 if delete throws, the marker upsertNews checks.
     */
    private static int deleteNewsByContentId(SQLiteDatabase db, ONewsScenario scenario, ONews news) {
        int ret = -2;
        try {
            ret = db.delete(ONews.TABLE_NAME(scenario), "contentid=?", new String[]{news.contentid()});
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }
        return ret;
    }


    /**
     * The argument named selection sits in the orderBy position of SQLiteDatabase.query, so it
     * sorts the rows and no WHERE filter applies; limit caps the count. On an exception the items
     * read so far are returned.
     */
    static List<ONews> queryNews(SQLiteDatabase db, ONewsScenario scenario, String selection, String limit) {
        List<ONews> beans = new ArrayList<ONews>();
        Cursor cursor = null;
        try {
            cursor = db.query(ONews.TABLE_NAME(scenario), null, null, null, null, null, selection, limit);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ONews item = new ONews();
                beans.add(item.fromCursor(cursor));
                cursor.moveToNext();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }

    public static int updateNews(SQLiteDatabase db, ONewsScenario scenario, ContentValues values, String whereClauses, String[] whereArgs) {
        int ret = -1;
        try {
            ret = db.update(ONews.TABLE_NAME(scenario), values, whereClauses, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns a one-row cursor with the bodysize sum over rows whose body is non-empty, or null if
     * the query throws; the caller closes it.
     */
    public static Cursor queryCachedBodySize(SQLiteDatabase db, ONewsScenario scenario) {
        String sql = "select sum(bodysize) from " + ONews.TABLE_NAME(scenario) + " WHERE body != ''";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    public static Cursor queryEmptyBodySizeSum(SQLiteDatabase db, ONewsScenario scenario, String uncached_max) {
        // Sums bodysize over at most uncached_max empty-body rows, lowest x_seq first;
        // uncached_max goes into the SQL text as given.
        String sql = "select sum(bodysize) from ( select bodysize from " + ONews.TABLE_NAME(scenario) + " WHERE body = '' ORDER BY x_seq ASC " + " limit " + uncached_max + " )";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public static int trimNews(SQLiteDatabase db, ONewsScenario scenario, int limit) {
        return trimTable(db, ONews.TABLE_NAME(scenario), limit);
    }

    /**
     * Keeps the first limit rows in the query's unspecified order and deletes each later one by
     * _id: with 25 rows and limit 20, positions 20 to 24 go. A negative limit becomes 1, while 0
     * removes every row. Each delete call that returns counts, even one that removed nothing.
     */
    private static int trimTable(SQLiteDatabase db, String tableName, int limit) {
        if (db == null) {
            return -1;
        }
        if (limit < 0) {
            limit = 1;
        }

        Cursor cursor = null;
        int delete = 0;
        try {
            cursor = db.query(tableName, null, null, null, null, null, null);

            List<Integer> _ids = new ArrayList<Integer>();
            if (cursor != null && cursor.getCount() > limit) {
                cursor.moveToPosition(limit);

                while (!cursor.isAfterLast()) {
                    _ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
                    cursor.moveToNext();
                }

            }

            if (!_ids.isEmpty()) {
                for (Integer id : _ids) {
                    int ret = db.delete(tableName, "_id=?", new String[]{String.valueOf(id)});

                    if (ret >= 0) {
                        delete++;
                    }
                }

            }


        } catch (Exception e) {
            NewsLog.logError(e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return delete;
    }

    /**
     * Empties every table DbTableUtils names but keeps the schema. Returns 1 on success, or -1 for
     * a null db or an exception, after which earlier tables may already be cleared.
     */
    public static int clearAllTables(SQLiteDatabase db) {
        if (db == null) {
            return -1;
        }
        int flag = -1;
        try {
            List<String> mAllTables = DbTableUtils.getAllTableNames(db);
            if (!mAllTables.isEmpty()) {
                for (String table: mAllTables) {
                    String sql = "DELETE FROM " + table;
                    db.execSQL(sql);
                }
            }
            flag = 1;
        } catch (Exception e) {

        }
        return flag;
    }

    public static void createNewsTable(SQLiteDatabase db, ONewsScenario scenario) {
        if (db != null) {
            ONews.onCreateTable(db, scenario);
        }
    }

    public static void createHeaderTable(SQLiteDatabase db) {
        if (db != null) {
            ResponseHeader.createTable(db);
        }
    }

}
