/*
 * Stores one version string per name in the data_ver table, with name as the primary key. It joins
 * the dispatcher as a DatabaseListener to receive the shared helper and to create the table. Each
 * query asserts handler 2's thread and opens and closes its own database handle. Each successful
 * write is reported to a ValueSink under the index whose typeNames entry matches the name.
 */
package com.telbenex.business.sdk.data_manage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telbenex.business.sdk.data_manage.update.UpdateItem;

public final class VersionTable extends DatabaseAccessBase<Object> {
    private static final String TABLE_NAME = "data_ver";

    private static final String COL_NAME = "name";
    private static final String COL_VER = "ver";

    private static final String CREATE_VER_TABLE =
            "CREATE TABLE if not exists " + TABLE_NAME + " ( " + COL_NAME + " TEXT PRIMARY KEY, "
                    + COL_VER + " TEXT);";

    private ValueSink listener;

    public VersionTable(ValueSink valueListener) {
        listener = valueListener;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String createSql = CREATE_VER_TABLE;
        db.execSQL(createSql);
    }

    /**
     * Empty, so an upgrade leaves the table unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns null when no row matches or the query throws; the error is printed and passed to
     * logError.
     */
    public final String getVersion(String name) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String ret = null;
        assertOnLooperThread();
        try {
            db = getReadDatabase();
            String sql = String.format(
                    "select * from %s where %s=?", TABLE_NAME, COL_NAME
            );
            cursor = db.rawQuery(sql, new String[] {name});
            if (cursor != null) {
                // name is the primary key, so at most one row matches and only that first row is
                // read.
                if (cursor.moveToNext()) {
                    int iVer = cursor.getColumnIndex(COL_VER);
                    ret = cursor.getString(iVer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logError(TABLE_NAME, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return ret;
    }

    public final long insertVersion(String name, String ver) {
        long ret = -1;
        SQLiteDatabase db = null;
        assertOnLooperThread();
        try {
            db = getWriteDatabase();
            ContentValues values = new ContentValues();
            values.put(COL_NAME, name);
            values.put(COL_VER, ver);
            // insert returns the new row id, or -1 on failure such as a name that already exists;
            // only a positive result notifies the listener.
            ret = db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
            logError(TABLE_NAME, e);
        } finally {
            if (db != null) {
                db.close();
            }
        }

        if (ret > 0) {
            listener.setValue(indexOfName(name), ver);
        }
        return ret;
    }

    public final long updateVersion(String name, String ver) {
        assertOnLooperThread();

        long ret = -1;
        SQLiteDatabase db = null;
        getVersion(name);
        try {
            db = getWriteDatabase();
            long valueChanged = 0;
            ContentValues values = new ContentValues();
            values.put(COL_VER, ver);

            // update returns how many rows matched, and 0 means the name has no row yet, which the
            // callers follow with insertVersion.
            valueChanged += db.update(TABLE_NAME, values, COL_NAME + "=?", new String[] {name});
            ret = valueChanged;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
            logError(TABLE_NAME, e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        if (ret > 0) {
            listener.setValue(indexOfName(name), ver);
        }
        return ret;
    }

    /**
     * Scans every entry, so the last match wins, and a name missing from typeNames maps to 0.
     * Example: if name equals typeNames[2], the result is 2.
     */
    private static int indexOfName(String name) {
        int ret = 0;
        for (int i = 0; i < UpdateItem.typeNames.length; ++i) {
            if (UpdateItem.typeNames[i].equals(name)) {
                ret = i;
            }
        }
        return ret;
    }
}
