package com.cmcm.iswipe.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.cmcm.allapps.dao.DaoFactory;
import com.cmcm.iswipe.widget.AppCategory;

import java.util.List;

/**
 * Serves the tables of two SQLite databases: content://AUTHORITY/common/TABLE those of the DAOs
 * (alterel_process_list.db, by LabelNameDao's schema) and content://AUTHORITY/diskcache/TABLE the
 * app_category table that DiskCache reads and writes (diskcache.db, by AppCategory's schema).
 * Selections and their arguments are passed to SQLite as given.
 */
public class DatebaseProvider extends ContentProvider {

	/**
	 * The authority is the base name plus ProviderConfig.getSuffix(), so it must match the
	 * authority declared for this provider.
	 */
	private static final String authority = "com.cmcm.provider.database"
			+ ProviderConfig.getSuffix();
	public static final String commonUri = "content://" + authority + "/common";
	public static final String diskCacheUri = "content://" + authority
			+ "/diskcache";

	private SQLiteOpenHelper commonHelper;
	private SQLiteOpenHelper diskCacheHelper;

	@Override
	public boolean onCreate() {
		commonHelper = new CommonDatabaseHelper(getContext());
		diskCacheHelper = new DiskCacheDatabaseHelper(getContext());
		return true;
	}

	/**
	 * The database named by the first path segment, or null for an unknown one.
	 */
	private SQLiteDatabase openDatabase(Uri uri) {
		List<String> segments = uri.getPathSegments();
		if (segments.size() == 2) {
			if ("common".equals(segments.get(0))) {
				return commonHelper.getWritableDatabase();
			}
			if ("diskcache".equals(segments.get(0))) {
				return diskCacheHelper.getWritableDatabase();
			}
		}
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = openDatabase(uri);
		return db == null ? null : db.query(uri.getLastPathSegment(), projection,
				selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = openDatabase(uri);
		long id = db == null ? -1 : db.insert(uri.getLastPathSegment(), null, values);
		return id == -1 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = openDatabase(uri);
		return db == null ? 0 : db.delete(uri.getLastPathSegment(), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = openDatabase(uri);
		return db == null ? 0 : db.update(uri.getLastPathSegment(), values, selection,
				selectionArgs);
	}

	/**
	 * The database behind commonUri, under the name BaseDao gives it.
	 */
	private static final class CommonDatabaseHelper extends SQLiteOpenHelper {
		private final Context context;

		CommonDatabaseHelper(Context context) {
			super(context, "alterel_process_list.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			DaoFactory.getInstance(context).createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			DaoFactory.getInstance(context).upgradeTables(db);
		}
	}

	/**
	 * The database behind diskCacheUri, under DiskCache's name and version.
	 */
	private static final class DiskCacheDatabaseHelper extends SQLiteOpenHelper {

		DiskCacheDatabaseHelper(Context context) {
			super(context, "diskcache.db", null, 26);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			AppCategory.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			AppCategory.upgradeTable(db, oldVersion);
		}
	}
}
