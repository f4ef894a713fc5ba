/*
 * Keeps per-app category records (package, category, position, label) for the app list. One lazily
 * created instance hands out a SafeContentResolver on the disk-cache provider URI. saveCategories
 * writes rows, updatePositions changes their ordering, and loadCategories reads them back while
 * queuing removal of rows for packages not passed in. The nested helper defines diskcache.db,
 * creating appinfos with its index and leaving the category table to AppCategory.
 */
package com.cmcm.allapps.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.provider.SafeContentResolver;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.provider.DatebaseProvider;
import com.cmcm.iswipe.widget.AppCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskCache {
	private static volatile DiskCache instance = null;
	private SafeContentResolver database = null;
	public static String appTable = "appinfos";
	public static String gpushTable = "gpush";
	private static String[] columnNames = new String[] { "pn", "app_size",
			"app_data_size", "app_data_cache", "external_android_data_size",
			"remain_file_size", "unused_last" };
	private SQLiteOpenHelper helper;

	private DiskCache() {
		openDatabase();
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the second
	 * check keeps two racing callers from each building one.
	 */
	public static DiskCache getInstance() {
		if (instance == null) {
			synchronized (DiskCache.class) {
				if (instance == null) {
					instance = new DiskCache();
				}
			}
		}
		return instance;
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		private static DatabaseHelper instance = null;

		/**
		 * The shared helper is created on the first call with that call's context; later contexts
		 * are ignored.
		 */
		public static synchronized DatabaseHelper getInstance(Context context) {
			if (instance == null) {
				instance = new DatabaseHelper(context);
			}
			return instance;
		}

		private DatabaseHelper(Context context) {
			// Version 26; raising it makes SQLite call onUpgrade, which drops and rebuilds the
			// tables.
			super(context, "diskcache.db", null, 1 + 25);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			String createSql = "CREATE TABLE " + appTable + "("
					+ "_id INTEGER PRIMARY KEY," + "pn TEXT,"
					+ "app_name TEXT,"

					+ "version_name TEXT," + "version_code INTEGER,"

					+ "remain_file_size INTEGER,"
					+ "remain_file_junk_path TEXT,"
					+ "rfss INTEGER," + "rfps TEXT," +

					"app_size INTEGER," + "external_android_data_size INTEGER,"
					+ "app_data_size INTEGER," + "app_data_cache INTEGER,"

					+ "install_date DATE," + "install_time_str TEXT,"

					+ "is_checked INTEGER," + "is_location_auto INTEGER,"
					+ "is_installation_sd INTEGER,"
					+ "android_data_path TEXT,"
					+ "external_android_data_path TEXT,"
					+ "is_cm_moved INTEGER," + "has_moved INTEGER,"

					+ "flasgs INTEGER," + "uninstallable_type INTEGER,"
					+ "description TEXT," + "obb_size INTEGER,"

					+ "position INTEGER," + "mtime INTEGER,"
					+ "expired INTEGER DEFAULT 1,"
					+ "dirty INTEGER, "
					+ "unused INTEGER DEFAULT 1, "
					+ "is_advanced_remain INTEGER DEFAULT 1, "
					+ "unused_period INTEGER,"
					+ "unused_last INTEGER DEFAULT 0,"
					+ "is_auto_start INTEGER DEFAULT 0,"
					+ "recommended_uninstall_status INTEGER DEFAULT 0,"
					+ " first_checkout_time LONG DEFAULT 0);";
			db.execSQL(createSql);

			// 创建索引
			String orderby = "idx_" + DiskCache.appTable;

			StringBuilder sb2 = new StringBuilder();
			// The unique index on pn allows at most one appinfos row per package, so a second
			// insert for the same package fails.
			sb2.append("CREATE UNIQUE INDEX IF NOT EXISTS ").append(orderby)
					.append(" ON ").append(DiskCache.appTable)
					.append("(pn);");
			db.execSQL(sb2.toString());
			
			AppCategory.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every upgrade, whatever the old version, discards appinfos and gpush data.
			// AppCategory.upgradeTable gets oldVersion to decide about its own table, then
			// onCreate rebuilds the schema.
			String sql = "DROP TABLE IF EXISTS " + appTable;
			String sqlIndex = "DROP INDEX IF EXISTS idx_" + appTable;

			db.execSQL(sql);
			db.execSQL(sqlIndex);

			sql = "DROP TABLE IF EXISTS " + gpushTable;
			db.execSQL(sql);
			AppCategory.upgradeTable(db, oldVersion);
			onCreate(db);
		}

	}

    /**
     * Any exception is swallowed and reported only through the return value, which the constructor
     * ignores.
     */
    private boolean openDatabase() {
        boolean success = false;
        try {
            helper = DatabaseHelper.getInstance(SwipeApplication.getAttachedBaseContext());
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Synchronized so concurrent callers share one lazily created resolver, which every query and
     * write in this class uses.
     */
    public final synchronized SafeContentResolver getDatabase() {
        if (database == null) {
            database = new SafeContentResolver(SwipeApplication.getAttachedBaseContext(),
                    Uri.parse(DatebaseProvider.diskCacheUri));
        }
        return database;
    }

	/**
	 * Counts entries whose update matched an app_category row; packages without a row are not
	 * inserted. Each value is unboxed to int, so it must be non-null. An empty map returns 0
	 * without getting a resolver.
	 */
	public final int updatePositions(final Map<String, Integer> newPositions) {
		int n = 0;
		if(!newPositions.isEmpty()){
			final SafeContentResolver db = this.getDatabase();
			if(db != null){
				for (Map.Entry<String, Integer> i : newPositions.entrySet()) {
					String appName = i.getKey();
					int appPosition = i.getValue();
					
					ContentValues values = new ContentValues();
					values.put("position", Integer.valueOf(appPosition));
					int res = db.update("app_category", values, "pkg_name=?", new String[] { appName });
					if(res > 0){
						n++;
					}
				}
			}
		}
		return n;
	}
	
	/**
	 * Tries an update keyed by pkg_name and inserts only when no row matched. With three
	 * categories, two of them already stored, that is two updates and one insert, returning 3 if
	 * all succeed. Category names are lowercased in place on the caller's objects.
	 */
	public final int saveCategories(final Map<String, AppCategory> categories) {
		int n = 0;
		if(categories != null && !categories.isEmpty()){
			final SafeContentResolver db = this.getDatabase();
			if(db != null){
				Collection<AppCategory> catColl = categories.values();
				for (AppCategory cat : catColl) {
					ContentValues values = new ContentValues();
					if (cat.category != null) {
						cat.category = cat.category.toLowerCase();
					}
					values.put("category", cat.category);
					values.put("pkg_name", cat.pkgName);
					values.put("position", Integer.valueOf(cat.position));
					values.put("app_name", cat.appName);

					int res = db.update("app_category", values, "pkg_name=?", new String[] {cat.pkgName});
					if (res > 0) {
						n++;
					} else {
						long rowId = db.insert("app_category", values);
						if (rowId > 0L) {
							n++;
						}
					}
				}
				// The success count is stored under :cnum in the misc preferences only when at
				// least one row was written; commit blocks until it is persisted.
				if (n > 0) {
					SwipeApplication.getAttachedBaseContext().getSharedPreferences("misc", Context.MODE_PRIVATE)
						.edit().putInt(":cnum", n).commit();
				}
			}
		}
		return n;
	}
	
	private static boolean containsPackageName(List<PackageInfo> pkgs,
            String pkgName) {
	    // A null list means no filter, so every stored row is kept.
	    if (pkgs == null) {
	        return true;
	    }
        boolean isContain = false;
        for (PackageInfo p : pkgs) {
            if (p.packageName.equals(pkgName)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

	/**
	 * Rows whose package is absent from pkgs are left out of the map and queued for deletion, and
	 * unknow is the fallback category. A query failure is printed and the method returns whatever
	 * was read so far.
	 */
	public final Map<String, AppCategory> loadCategories(List<PackageInfo> pkgs) {
		final Map<String, AppCategory> map = new HashMap<String, AppCategory>();
		final SafeContentResolver db = this.getDatabase();
		if(db != null){
		    List<String> staleNames = new ArrayList<String>();
			Cursor cursor = null;
			try {
				cursor = db.queryChecked("app_category", null, null, null);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						AppCategory appCategory = new AppCategory();
						appCategory.pkgName = AppCategory.getStringOrDefault(cursor, "pkg_name", "");
						appCategory.category = AppCategory.getStringOrDefault(cursor, "category", "unknow");
						appCategory.position = AppCategory.getIntColumn(cursor, "position");
						appCategory.appName = AppCategory.getStringOrDefault(cursor, "app_name", "");
						if (containsPackageName(pkgs, appCategory.pkgName)) {
							map.put(appCategory.pkgName, appCategory);
						} else {
                            staleNames.add(appCategory.pkgName);
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				if (cursor != null) {
					cursor.close();
				}
			}
	        if (!staleNames.isEmpty()) {
	            // Deletion runs on the background thread after the cursor is closed, so the caller
	            // is not blocked by the deletes.
	            BackgroundThread.post(new CategoryPruneTask(this, staleNames));
	        }
		}
		return map;
	}

}
