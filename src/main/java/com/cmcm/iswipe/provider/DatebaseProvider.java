package com.cmcm.iswipe.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Every operation returns an empty result: no rows, no type, no inserted URI and a count of 0.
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

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
