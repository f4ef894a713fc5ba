/*
 * Stores whitelist rows (id, title, process name, mark) in one SQLite table and serves mark
 * lookups from an in-memory cache built from that table on first use. getDatabase opens the table
 * named by tableName, which WhiteListManager sets after construction, while queries, inserts and
 * updates name the defaultTableName fixed by the constructor. onCreate creates the table, and
 * onUpgrade copies marks from two older tables for old versions up to 117. saveEntry, called from
 * the write queue, and insertOrUpdate both insert a row for a new process name and otherwise
 * rewrite only its mark. getMark reads only the cache, so marks reach it when the cache is built
 * or through syncCacheFromDb.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alterel.boost.powerengine.depsdefaultimpl.dao.DaoHelper;
import com.alterel.utilext.DatabaseAccessor;
import com.alterel.utilext.IoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对{@link WhiteListEntry}进行封装管理。<br/>
 * <ul>
 * <li>进程-标记值 (key-value)的内存缓存；</li>
 * </ul>
 * 
 */
@SuppressWarnings("serial")
public class TaskWhiteListDao extends DaoHelper<WhiteListEntry> {
    /**
     * 数据表名，例如task_white_list。
     */
    private String defaultTableName = null;

    /**
     * 由配置传入的名称，用于打开数据库。
     */
    String tableName = null;

    /**
     * 是否已经初始化。
     */
    boolean initialized = false;

    /**
     * 写队列，异步保存Entry。
     */
    DaoWriteQueue writeQueue = new DaoWriteQueue(this);

    /**
     * 临时缓存。
     */
    private WhiteListCache cache = null;

    /**
     * 实例化对象。
     * 
     * @param context
     */
    protected TaskWhiteListDao(String defaultTableName, Context context) {
        // Subclasses pass their own table name here; the public constructor uses task_white_list.
        super(context);

        this.defaultTableName = defaultTableName;
    }

    public TaskWhiteListDao(Context context) {
        this("task_white_list", context);
    }

    /**
     * WhiteListManager assigns tableName right after creating the DAO, before any of its calls
     * reach this method.
     */
    private DatabaseAccessor getDatabase() {
        return super.openTable(tableName);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched, which lets
        // onUpgrade call this first.
        String sql = WhiteListEntry.buildCreateTableSql(this.defaultTableName);
        database.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database,
            int oldVersion) {
        // The table is ensured before migration because insertOrUpdate writes into it.
        onCreate(database);
        // Only old versions up to 117 get the copy from the older tables; later versions just
        // ensure the table exists.
        if (oldVersion <= 117) {
            System.out.println("oldVersion:" + oldVersion);
            System.out.println("升级旧的的用户表到新的表格...");
            migrateLegacyTable(database);
        }
    }

    /**
     * Copies selected rows from hidden_process and TaskWhiteList into this table with converted
     * marks. An exception in hidden_process skips only the rest of that table; one in
     * TaskWhiteList stops the rest of its copy. Rows already written stay.
     */
    private void migrateLegacyTable(SQLiteDatabase database) {
        @SuppressWarnings("null")
        Cursor cursor = null;

        try {
            try {
            // 首先读取隐私白名单中checked为0的进程和标题，加入新表。
            cursor = database.query("hidden_process", new String[] { "title",
                    "process_name", "checked" }, null, null, null, null, null);
            int pkgnameIdx = cursor.getColumnIndex("process_name");
            int titleidx = cursor.getColumnIndex("title");
            int checked = cursor.getColumnIndex("checked");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {

                String pkgname = cursor.getString(pkgnameIdx);
                String title = cursor.getString(titleidx);

                int mark = cursor.getInt(checked);

                // Only rows with checked 0 are copied, each as mark 512 (0x200, which
                // ProcessFlagChecker reads as bit 9); all other values are skipped.
                if (mark == 0) {
                    // 旧表中的标记转换为新的标记位。
                    mark = 512;
                    insertOrUpdate(database, pkgname, title, mark);
                }
            }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The first cursor is closed here before the variable is reused for the second query,
            // since the finally block only sees the last cursor assigned.
            if (cursor != null) {
                cursor.close();
            }
            cursor = database.query("TaskWhiteList", new String[] { "title",
                    "process_name", "checked" }, null, null, null, null, null);

            int pkgnameIdx = cursor.getColumnIndex("process_name");
            int titleidx = cursor.getColumnIndex("title");
            int checked = cursor.getColumnIndex("checked");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {
                String pkgname = cursor.getString(pkgnameIdx);
                String title = cursor.getString(titleidx);

                int mark = cursor.getInt(checked);

                // Only rows with checked 11002 are copied, as mark 256 (0x100, bit 8). A process
                // already copied from hidden_process with 512 ends with 256, because
                // insertOrUpdate updates the existing row.
                if (mark == 11002) {
                    // 旧表中的标记转换为新的标记位。
                    mark = 256;
                    insertOrUpdate(database, pkgname, title, mark);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();

            System.out.println("粗错了");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * Returns every row as a WhiteListEntry. The list is created before any database call, so
     * after a failure the caller still gets a non-null list holding the rows read so far, possibly
     * none.
     */
    protected final List<WhiteListEntry> loadAll() {
        List<WhiteListEntry> result = null;

        Cursor cursor = null;
        try {
            result = new ArrayList<WhiteListEntry>();

            DatabaseAccessor db = getDatabase();

            cursor = db.query(this.defaultTableName,
                    WhiteListEntry.COLUMNS, null, null, null);
            // Columns are looked up by name, so the order of COLUMNS does not matter here.
            int nIdxId = cursor.getColumnIndex("id");
            int nIdxName = cursor.getColumnIndex("process_name");
            int nIdxTitle = cursor.getColumnIndex("title");
            int nIdxmark = cursor.getColumnIndex("checked");

            Log.d("白名单Dao", "name,title,mark:" + nIdxName + nIdxTitle + nIdxmark);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {
                int id = cursor.getInt(nIdxId);
                String name = cursor.getString(nIdxName);
                String title = cursor.getString(nIdxTitle);
                int mark = cursor.getInt(nIdxmark);

                WhiteListEntry data = new WhiteListEntry();
                data.id = id;
                data.processName = name;
                data.title = title;
                data.checked = mark;

                result.add(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return result;
    }

    /**
     * Copies every row into the cache with putEntry, adding or replacing entries by process name;
     * entries whose rows were deleted stay cached. If the cache does not exist yet, getCache
     * builds it first, which reads all rows once before this loop reads them again. A null or
     * empty cursor returns early, and any exception ends the copy with the rows already put kept.
     */
    public final void syncCacheFromDb() {
        Cursor cursor = null;
        try {
            DatabaseAccessor db = getDatabase();

            cursor = db.query(defaultTableName,
                    new String[] { "process_name", "title", "checked" }, null,
                    null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                return;
            }

            cursor.moveToFirst();
            for (;;) {

                CachedEntry m = new CachedEntry(this);
                m.processName = cursor
                        .getString(cursor.getColumnIndex("process_name"));
                m.title = cursor.getString(cursor.getColumnIndex("title"));
                m.checked = cursor.getInt(cursor.getColumnIndex("checked"));
                getCache().putEntry(m.processName, m.title, m.checked);

                // moveToNext returns false past the last row; the count check above guarantees at
                // least one row has been read.
                if (!cursor.moveToNext())
                    break;
            }

        } catch (Exception ex) {
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * 获得标记值。
     * 
     * @param processName
     * @return 没有记录时返回0。
     */
    public final int getMark(String processName) {
        // Reads the cache only, and saveEntry does not update it, so a newly saved mark shows here
        // only after syncCacheFromDb. A process missing from the map yields UNCATEGORIZED, which
        // is 0.
        int result = WhiteListEntry.UNCATEGORIZED;

        WhiteListCache cache = getCache();
        if (cache != null) {
            WhiteListEntry m = cache.getEntry(processName);
            if (m != null) {
                result = m.checked;
            }
        }

        return result;
    }

    /**
     * Called by DaoWriteQueue on its worker thread. If no row has this process name it inserts a
     * full row; otherwise it sets checked on every row with that name and leaves the title
     * unchanged. Returns true when the insert id is not -1 or at least one row was updated, and
     * false on any exception.
     */
    final boolean saveEntry(String processName, String title,
            int checked) {
        boolean result = false;

        Cursor cursor = null;
        try {
            DatabaseAccessor db = getDatabase();

            String whereClause = "process_name=?";
            String[] whereArgs = new String[] { processName };

            cursor = db.query(defaultTableName,
                    WhiteListEntry.COLUMNS, whereClause,
                    whereArgs, "id DESC");

            // Example: for a new name the count is 0, so the title and mark are inserted; for a
            // name already stored twice, both rows get the new mark.
            if (cursor.getCount() == 0) {
                ContentValues values = WhiteListEntry.toContentValues(
                        processName, title, checked);
                result = (-1 != db.insert(defaultTableName, values));
            } else {
                ContentValues values = new ContentValues();
                values.put("checked", checked);
                result = (db.update(defaultTableName,
                        values, whereClause, whereArgs) > 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return result;
    }

    /**
     * Follows the same insert-or-update rule as saveEntry, but works on the SQLiteDatabase handed
     * to onUpgrade instead of opening the table through getDatabase.
     */
    private boolean insertOrUpdate(SQLiteDatabase db, String processName,
            String title, int mark) {
        boolean result = false;

        Cursor cursor = null;
        try {
            String whereClause = "process_name=?";
            String[] whereArgs = new String[] { processName };

            cursor = db.query(this.defaultTableName,
                    WhiteListEntry.COLUMNS, whereClause,
                    whereArgs, null, null, "id DESC");

            if (cursor.getCount() == 0) {
                ContentValues values = WhiteListEntry.toContentValues(
                        processName, title, mark);
                result = (-1 != db.insert(this.defaultTableName, null, values));
            } else {
                ContentValues values = new ContentValues();
                values.put("checked", mark);
                result = (db.update(this.defaultTableName,
                        values, whereClause, whereArgs) > 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return result;
    }

    /**
     * Builds the cache lazily, and building it loads every row through loadAll, so the first mark
     * lookup or sync pays for a full table read. The method takes no lock itself; WhiteListManager
     * calls into the DAO under the per-type lock.
     */
    private WhiteListCache getCache() {
        if (cache == null) {
            cache = CacheFactory.createCache(this);
        }

        return cache;
    }
}
