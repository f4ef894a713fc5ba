/*
 * Wraps SQLiteOpenHelper with a reference-counted shared connection. acquireDatabase opens a
 * writable connection through the helper, and acquireDirectDatabase opens the file read-only; both
 * cache the connection in sharedHandle and count one reference. retainDatabase adds a reference
 * and releaseDatabase removes one, closing the connection when the count reaches zero. All of
 * these lock on the helper instance, so callers sharing one helper share one connection. An
 * upgrade drops the existing schema and calls onCreate instead of migrating.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class CleanCloudDbOpenHelper extends SQLiteOpenHelper
        implements DbAccessor {

    /**
     * Reads the name and type of each sqlite_master entry and drops it, skipping android_metadata
     * and sqlite_sequence, then rebuilds the schema with onCreate; type "table" and name "items"
     * give "drop table if exists items;". It runs only when oldVersion is below newVersion, so the
     * call from onDowngrade, where old exceeds new, changes nothing.
     */
    private void resetTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion <= newVersion) {
            if (oldVersion < newVersion) {
                Cursor c = null;
                try {
                    c = db.query(SQLITE_MASTER, COLUMNS, null, null, null, null, null);
                    while (c.moveToNext()) {
                        String table = c.getString(0);
                        if (!(ANDROID_METADATA.equals(table) || SQLITE_SEQUENCE.equals(table))) {
                            String type = c.getString(1);
                            db.execSQL(String.format(DROP_SQL, type, table));
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                this.onCreate(db);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        resetTables(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        resetTables(db, oldVersion, newVersion);
    }

    /**
     * {@inheritDoc}
     * <p>
     * 额外开关一次事务，检查连接是否可用。
     *
     * @see android.database.sqlite.SQLiteOpenHelper#getWritableDatabase()
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            synchronized (this) {
                db = super.getWritableDatabase();
                // Begins and ends an empty transaction while sanityChecked is false; any exception
                // or error from it is only logged, and the database is still returned.
                if (!this.sanityChecked && db != null) {
                    try {
                        db.beginTransaction();
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                    	e.printStackTrace();
                    } catch (Error e) {
                    	e.printStackTrace();
                    } finally {
                        try {
                            db.endTransaction();
                        } catch (Exception e) {
                        	e.printStackTrace();
                        } catch (Error e) {
                        	e.printStackTrace();
                        }
                    }
                }
            }
        } catch (SQLiteException e) {
        	// An SQLiteException or NullPointerException while opening yields null, which
        	// acquireDatabase treats as a failed open.
        	e.printStackTrace();
        } catch (NullPointerException e) {
        	e.printStackTrace();
        }

        return db;
    }

    /**
     * Holds the cached connection and its reference count for this helper; every acquire, retain
     * and release goes through it.
     */
    public SharedDbHandle sharedHandle;

    private boolean sanityChecked = false;

    public CleanCloudDbOpenHelper(Context context, String name) {
        // 始终使用 version = 1
        // upgrade 时销毁旧表创建新表
        super(context, name, null, 1);
        this.sharedHandle = new SharedDbHandle(context, name);
    }

    @Override
    public final SQLiteDatabase acquireDatabase() {
        synchronized (this) {
            SQLiteDatabase db = null;
            do {
                // Reuses the cached connection while it is still open; otherwise it reopens
                // through getWritableDatabase and replaces the cached one.
                final SharedDbHandle handle = this.sharedHandle;
                if (handle.database != null) {
                    db = handle.database;
                    if (!db.isOpen()) {
                        db = this.getWritableDatabase();
                        handle.database = db;
                    }
                } else {
                    db = this.getWritableDatabase();
                    if (db != null) {
                        handle.database = db;
                    }
                }

                // 打开失败
                if (db == null) {
                    // A failed open clears the cache so the next call retries instead of returning
                    // a stale object, and no reference is counted.
                    if (handle.database != null) {
                        handle.database = null;
                    }
                    break;
                }

                if (!db.isOpen()) {
                    // 底层已丢失数据库，需要把handle.database重置掉
                    handle.database = null;
                    db = null;
                    break;
                }

                // Only an open connection gets a reference, so the caller must pair a non-null
                // return with one releaseDatabase; a null return needs no release.
                handle.retain();
            } while (false);

            return db;
        }
    }

    @Override
    public final SQLiteDatabase acquireDirectDatabase() {
        synchronized (this) {
            SQLiteDatabase db = null;
            do {
                // Same flow as acquireDatabase, but the handle opens the file read-only itself and
                // marks it openedDirectly, so the last release closes it directly rather than
                // through the helper.
                final SharedDbHandle handle = this.sharedHandle;
                if (handle.database != null) {
                    db = handle.database;
                    if (!db.isOpen()) {
                        db = handle.openDatabaseFile();
                        handle.database = db;
                    }
                } else {
                    db = handle.openDatabaseFile();
                    if (db != null) {
                        handle.database = db;
                    }
                }

                // 打开失败
                if (db == null) {
                    if (handle.database != null) {
                        handle.database = null;
                    }
                    break;
                }

                if (!db.isOpen()) {
                    // 底层已丢失数据库，需要把handle.database重置掉
                    handle.database = null;
                    db = null;
                    break;
                }

                handle.retain();
            } while (false);

            return db;
        }
    }

    @Override
    public final SQLiteDatabase peekDatabase() {
        synchronized (this) {
            // Returns the cached connection without counting a reference; it may be null.
            return this.sharedHandle.database;
        }
    }

    @Override
    public final void retainDatabase() {
        synchronized (this) {
            final SharedDbHandle handle = this.sharedHandle;
            // Counts a reference only when a connection is cached; with none it does nothing.
            handle.retain();
        }
    }

    @Override
    public final void releaseDatabase() {
        synchronized (this) {
            final SharedDbHandle handle = this.sharedHandle;
            // Without a cached connection the call is ignored and the count is left unchanged.
            if (handle.database != null) {
                int count = handle.refCount.decrementAndGet();
                SQLiteDatabase db = handle.database;
                // Drops the SQLiteDatabase reference taken in retain, keeping both counts in step.
                db.releaseReference();

                // 引用数为0时关闭连接并重置句柄
                if (count == 0) {
                    // A direct read-only connection is closed on its own, and a helper-opened one
                    // is closed through SQLiteOpenHelper.close. Either way the handle is cleared
                    // so the next acquire reopens. Example: one acquire gives count 1, and one
                    // release returns it to 0 and closes.
                    if (handle.openedDirectly) {
                        if (handle.database != null) {
                            handle.database.close();
                            handle.database = null;
                        }
                        handle.openedDirectly = false;
                    } else {
                        this.close();
                        handle.database = null;
                    }
                }
            }
        }
    }

    /**
     * Filled with the entry type and name read from sqlite_master.
     */
    private static final String DROP_SQL = "drop %s if exists %s;";
    private static final String SQLITE_MASTER = "sqlite_master";
    private static final String SQLITE_SEQUENCE = "sqlite_sequence";
    private static final String ANDROID_METADATA = "android_metadata";
    private static final String[] COLUMNS = new String[] { "name", "type" };
}
