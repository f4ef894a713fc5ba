/*
 * Caches application labels by package name in the labelname_cache table, reached through
 * BaseDao's provider-backed resolver. saveLabel inserts a row only when the package has none, and
 * updateLabelTime marks a row by storing its time negated. hasExpiredLabels deletes marked rows
 * whose time is more than 30 days old, and hasLabel removes one package's row. Every method
 * swallows resolver exceptions and reports false instead.
 */
package com.cmcm.allapps.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.provider.SafeContentResolver;
import com.cmcm.iswipe.bean.LabelNameModel;

public final class LabelNameDao extends TypedDao<LabelNameModel> {

    public LabelNameDao(final Context context) {
        super(context);
    }

    @Override
    public void createTables(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS labelname_cache (id integer primary key autoincrement, pkgname string, labelname string, updatetime long)");
    }

    @Override
    public void upgradeTables(final SQLiteDatabase db) {
        // Same idempotent statement as createTables, so an upgrade keeps existing labels.
        db.execSQL("CREATE TABLE IF NOT EXISTS labelname_cache (id integer primary key autoincrement, pkgname string, labelname string, updatetime long)");
    }

    // Deletes the cached label of the package; true if a row was removed.
    public boolean hasLabel(final String pkgName) {
        boolean result = false;
        final SafeContentResolver db = getDatabase();
        if (db != null) {
            try {
                final int res = db.delete("labelname_cache", "pkgname=?",
                        new String[] { pkgName });
                if (res > 0) {
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public boolean updateLabelTime(final String pkgName, final long createTime) {
        boolean result = false;
        final SafeContentResolver db = getDatabase();
        if (db != null) {
            try {
                final ContentValues values = new ContentValues();
                // The negated time marks the row for hasExpiredLabels, which only considers
                // negative values; for example, createTime 1000 is stored as -1000.
                values.put("updatetime", -1L * createTime);

                final int res = db.update("labelname_cache", values, "pkgname=?",
                        new String[] { pkgName });
                if (res > 0) {
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    // Deletes labels marked by updateLabelTime more than 30 days before now.
    public boolean hasExpiredLabels(final long now) {
        boolean result = false;
        // 30 days in milliseconds
        final long time = now - 2592000000L;
        // Does nothing when now is under 30 days, since the cutoff would not be positive.
        if (time > 0L) {
            // Stored values are negated times, so a time older than the cutoff shows up as a value
            // above -cutoff. With now 3,000,000,000,000 the cutoff is 2,997,408,000,000. A row
            // marked at 2,990,000,000,000 holds -2,990,000,000,000, which is above
            // -2,997,408,000,000, so it is deleted.
            final long sinceTime = -1L * time;
            final SafeContentResolver db = getDatabase();
            if (db != null) {
                try {
                    final int res = db.delete("labelname_cache",
                            "updatetime < 0 AND updatetime > ?",
                            new String[] { String.valueOf(sinceTime) });
                    if (res > 0) {
                        result = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    public boolean saveLabel(final LabelNameModel label) {
        boolean result = false;
        // The label name serves as the package name and the description as the label text; both
        // must be non-null.
        if (label != null && label.description != null && label.name != null) {
            final SafeContentResolver db = getDatabase();
            if (db != null) {
                Cursor cursor = null;
                try {
                    cursor = db.queryChecked("labelname_cache",
                            new String[] { "id" }, "pkgname=?",
                            new String[] {
                                "" + label.name
                            });
                    // An existing row is never overwritten, so a changed label stays until the row
                    // is deleted; a null cursor is treated as no row.
                    if (cursor == null || cursor.getCount() == 0) {
                        final ContentValues values = new ContentValues();
                        values.put("pkgname", label.name);
                        values.put("labelname", label.description);
                        values.put("updatetime", label.createTime);
                        // insert reports failure as -1, which gives false.
                        result = (-1L != db.insert("labelname_cache", values));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        // Close errors, including Error, are printed and dropped so they cannot
                        // replace the result.
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Error error) {
                            error.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

}
