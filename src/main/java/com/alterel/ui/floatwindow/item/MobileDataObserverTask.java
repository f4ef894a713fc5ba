/*
 * Runs on the background handler whenever a listener is added. It makes sure the shared cursor is
 * open on the mobile_data row, using the global settings table from Android 4.2 or the secure
 * table below. It then replaces any earlier ContentQueryMap with a new one that keeps itself
 * updated and attaches a fresh MobileDataObserver. Every failure is swallowed, leaving whatever
 * state was already set.
 */
package com.alterel.ui.floatwindow.item;

import android.content.ContentQueryMap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

final class MobileDataObserverTask implements Runnable {
	final MobileDataItem item;
	
	MobileDataObserverTask(MobileDataItem _item) {
		item = _item;
	}
	
	@Override
	public void run() {
		try {
			// 添加监听，监听移动数据的打开和关闭。
			if (item.cursor == null || item.cursor.isClosed()) {
				// A closed cursor is dropped first, so a failed query leaves null rather than a
				// stale closed cursor.
				item.cursor = null;
				Uri uri;
				// SDK levels above JELLY_BEAN, meaning 4.2 and later, use the global settings
				// table URI.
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
			if (item.cursor != null) {
				// The previous map loses its observers and stops updating before being replaced,
				// so stale observers do not keep firing.
				if (item.queryMap != null) {
					item.queryMap.deleteObservers();
					try {
						item.queryMap.setKeepUpdated(false);
					} catch (Exception e) {
					}
				}
				// Rows are keyed by the "name" column and kept updated, so the observer fires when
				// the mobile_data row changes.
				item.queryMap = new ContentQueryMap(item.cursor, "name", true, null);
				item.observer = new MobileDataObserver(item);
			}
			// If the cursor could not be opened but a map already exists, the existing observer is
			// added to that map again.
			if (item.queryMap != null && item.observer != null) {
				item.queryMap.addObserver(item.observer);
			}
		} catch (Exception e) {
			// 查询或添加监听失败时忽略。
		}
	}

}
