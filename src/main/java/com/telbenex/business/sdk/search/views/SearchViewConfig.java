/*
 * Lazily created singleton for search view settings held in the DataClientHolder client's
 * "default" store: the result order of the web and app views, and the local and cloud switches of
 * the app view. getSearchResultOrder checks the stored string again only when a different one is
 * read, and keeps the last valid order otherwise.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.config.DataClientHolder;

import java.util.TreeSet;

public final class SearchViewConfig {
	private static SearchViewConfig instance = null;
	private String cachedOrder = "";
	String searchOrder = "web,app";

	private SearchViewConfig() {
	}

	public static SearchViewConfig getInstance() {
		if(instance == null) {
			instance = new SearchViewConfig();
		}

		return instance;
	}

	public final String getSearchResultOrder() {
		String savedOrder = DataClientHolder.getInstance().client.readString("default", "key_search_result_order", "");
		boolean coversAllViews;
		// The != compares references, so any newly read string, even one equal in content, is
		// checked again and then cached in cachedOrder.
		if(savedOrder != this.cachedOrder) {
			coversAllViews = false;
			if(savedOrder != null) {
				// The stored order is accepted only if it names every known view
				TreeSet remaining = new TreeSet();
				String[] parts = "web,app".split(",");
				int count = parts.length;

				int index;
				String part;
				for(index = 0; index < count; ++index) {
					part = parts[index];
					remaining.add(part);
				}

				parts = savedOrder.split(",");
				count = parts.length;

				for(index = 0; index < count; ++index) {
					part = parts[index];
					remaining.remove(part);
				}

				// Example: "app,web" or "web,app,news" empty the set and are accepted; "web"
				// leaves "app" and is rejected, so searchOrder stays "web,app".
				if(remaining.size() == 0) {
					coversAllViews = true;
				}
			}

			if(coversAllViews) {
				this.searchOrder = savedOrder;
			}

			this.cachedOrder = savedOrder;
		}

		return this.searchOrder;
	}

	/**
	 * Only the "app" view has a local switch; other names are ignored, and the pref is written
	 * only when the value changes.
	 */
	public static void setAppLocalEnabled(String viewName, boolean enabled) {
		if(viewName.equals("app")) {
			SearchPrefs prefs = DataClientHolder.getInstance().client;
			if(enabled != prefs.isAppLocalEnabled()) {
				prefs.writePref("default", "key_search_app_local", enabled);
			}
		}

	}

	/**
	 * Any name other than "app" throws, which isViewEnabled turns into false.
	 */
	public static boolean isAppLocalEnabled(String viewName) throws NoSuchFieldException {
		if(viewName.equals("app")) {
			return DataClientHolder.getInstance().client.isAppLocalEnabled();
		} else {
			throw new NoSuchFieldException("invalide view name");
		}
	}

	public static boolean isAppCloudEnabled(String viewName) throws NoSuchFieldException {
		if(viewName.equals("app")) {
			return DataClientHolder.getInstance().client.readBoolean("default", "key_search_app_clound", true);
		} else {
			throw new NoSuchFieldException("invalide view name");
		}
	}

	/**
	 * True only when both the cloud switch (default true) and the local switch are on for "app";
	 * every other name yields false.
	 */
	public static boolean isViewEnabled(String viewName) {
		try {
			return isAppCloudEnabled(viewName) && isAppLocalEnabled(viewName);
		} catch (Exception e) {
			return false;
		}
	}
}
