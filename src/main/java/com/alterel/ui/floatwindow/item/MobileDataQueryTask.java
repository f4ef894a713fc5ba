/*
 * Opens the shared mobile_data cursor for MobileDataItem on the background handler, choosing the
 * global settings table from Android 4.2 and the secure table below.
 */
package com.alterel.ui.floatwindow.item;

import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

final class MobileDataQueryTask implements Runnable {
	final MobileDataItem item;
	
	MobileDataQueryTask(MobileDataItem _item) {
		item = _item;
	}
	
	@Override
	public void run() {
		// A query is made only when the cursor is null or closed. If the query throws, the cursor
		// keeps its previous null or closed value.
		if (item.cursor == null || item.cursor.isClosed()) {
			Uri uri;
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
				uri = Uri.parse("content://settings/global");
			} else {
				uri = Settings.Secure.CONTENT_URI;
			}
			
			try {
				item.cursor = item.resolver.query(
						uri,
						null,
						"(name=?)",
						new String[] {"mobile_data"},
						null);
			} catch (Exception e) {
			}
		}
	}

}
