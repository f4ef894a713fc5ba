/*
 * Reads a cached JSON file and copies the values under its "ad_preferences" object into the shared
 * SearchPrefs store, in the "default" group. bindListener and loadFile both run the same static
 * applyPreferences pass, and bindListener also reports the outcome to a listener under type 2. The
 * returned flag turns true as soon as the file text parses as a JSON object, so a file with no
 * readable "ad_preferences" section still returns true and writes nothing.
 */
package com.telbenex.business.sdk.data_manage.parser;

import android.text.TextUtils;

import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.data_manage.DataChangeListener;
import com.telbenex.business.sdk.data_manage.VersionedTask;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import org.json.JSONObject;

public final class SearchAdConfigParser implements VersionedTask {

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public void bindListener(String cacheFilePath, DataChangeListener listener) {
		// The listener is called whether or not anything was read, with hasData false when the
		// path or file was empty or unparsable.
		boolean hasData = applyPreferences(cacheFilePath);
		if (null != listener) {
			listener.onDataChanged(2, hasData);
		}
	}

	@Override
	public boolean loadFile(String cacheFilePath) {
		return applyPreferences(cacheFilePath);
	}

	private static boolean applyPreferences(String cacheFilePath) {
		boolean hasData = false;
		// A null or empty path, or an empty or null file text, returns false without touching the
		// store.
		if (!TextUtils.isEmpty(cacheFilePath)) {
			String jsonString = SdkCommonUtils.readFileToString(cacheFilePath);
			if (null != jsonString && 0 != jsonString.length()) {
				try {
					JSONObject jsonRootObject = new JSONObject(jsonString);
					// a parsable root counts as data, even if reading the preferences below fails
					hasData = true;
					// getJSONObject throws when the key is absent or not an object, which jumps to
					// the silent catch below with hasData already true and nothing written.
					JSONObject adPrefObject = jsonRootObject.getJSONObject("ad_preferences");
					if (adPrefObject != null) {
						if (adPrefObject.has("ad_req_network")) {
							SearchPrefs store = DataClientHolder.getInstance().client;
							String oldReqNetwork = adPrefObject.getString("ad_req_network");
							// Written only when it differs from the stored value, whose fallback
							// is "wifi", so an unchanged value causes no write.
							if (!oldReqNetwork.equals(store.readString("default", "key_ad_req_network", "wifi"))) {
								store.writePref("default", "key_ad_req_network", oldReqNetwork);
							}
						}
						if (adPrefObject.has("ad_search_style")) {
							SearchPrefs store = DataClientHolder.getInstance().client;
							int oldStyle = adPrefObject.getInt("ad_search_style");
							// Written only when it differs from the style the store currently
							// reports.
							if (oldStyle != store.getAdSearchStyle())
								store.writePref("default", "key_ad_search_style", oldStyle);
						}
						if (adPrefObject.has("searchsdk_youyousort")) {
							adPrefObject.optString("searchsdk_youyousort");
						}
						if(adPrefObject.has("searchsdk_ad_wait_time")) {
							// The key is known to exist here, so the 1000 fallback applies only
							// when its value cannot be read as a number.
							long adWaitTime = adPrefObject.optLong("searchsdk_ad_wait_time",
									1000);
							DataClientHolder.getInstance().client.writeLong("default", "key_searchsdk_ad_wait_time", adWaitTime);
						}
						if(adPrefObject.has("searchsdk_news_ad_count")) {
							int adCount = adPrefObject.optInt("searchsdk_news_ad_count",
									3);
							// Negative counts are clamped, so -2 is stored as 0 while 5 stays 5.
							adCount = adCount >= 0 ? adCount : 0;
							DataClientHolder.getInstance().client.writeInt("default", "key_searchsdk_ad_count", adCount);
						}
					}
				} catch (Exception e) {
				}
			}

		}
		return hasData;
	}

}
