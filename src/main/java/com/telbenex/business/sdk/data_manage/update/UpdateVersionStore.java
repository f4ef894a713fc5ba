/*
 * Reads and writes the version and data file path recorded for each update type. Types accepted by
 * isLocalType keep "ver" and "path" in a SharedPreferences file named after the type. Other types
 * share one JSON object in the default store, shaped like {"name":{"ver":...,"path":...}} and
 * keyed by type name. Both readers return an empty string when nothing is recorded or the JSON
 * cannot be read.
 */
package com.telbenex.business.sdk.data_manage.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.DataClientHolder;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UpdateVersionStore {
	private static UpdateVersionStore instance;

	public static UpdateVersionStore getInstance() {
		if (null == instance) {
			instance = new UpdateVersionStore();
		}
		return instance;
	}

	public static String getVersion(int type) {
		String version = "";
		if (isLocalType(type)) {
			version = getPrefs(type).getString("ver", "");
		} else {
			String json = readVersionJson();
			JSONTokener tokener = new JSONTokener(json);
			try {
				// A stored value that is not a JSON object fails this cast; the Throwable catch
				// below turns that, and any other error, into the empty default.
				JSONObject root = (JSONObject) tokener.nextValue();
				if (!root.isNull(UpdateItem.typeNames[type])) {
					JSONObject jsonObject = root
							.getJSONObject(UpdateItem.typeNames[type]);
					if (!jsonObject.isNull("ver")) {
						version = jsonObject.getString("ver");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Throwable e) {
			}
		}
		return version;
	}

	public static String getPath(int type) {
		String path = "";
		if (isLocalType(type)) {
			path = getPrefs(type).getString("path", "");
		} else {
			String json = readVersionJson();
			JSONTokener tokener = new JSONTokener(json);
			try {
				JSONObject root = (JSONObject) tokener.nextValue();
				if (!root.isNull(UpdateItem.typeNames[type])) {
					JSONObject jsonObject = root
							.getJSONObject(UpdateItem.typeNames[type]);
					if (!jsonObject.isNull("path")) {
						path = jsonObject.getString("path");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Throwable e) {
			}
		}
		return path;
	}
	
	/**
	 * The file name is the type name alone, e.g. type 2 uses the "sdk_preferences" preferences
	 * file.
	 */
	static SharedPreferences getPrefs(int type) {
		return BusinessSdkEnv.getInstance().getApplicationContext().getSharedPreferences(
				String.format("%s", UpdateItem.typeNames[type]),
				Context.MODE_PRIVATE);
	}

	// 写入文件后再更新信息
	static void saveVersionInfo(int type, Map<String, String> versionInfo) {
		
		// Reads, changes and rewrites the whole JSON: entries for other types are kept, and only
		// the given keys are replaced inside this type's object.
		String json = readVersionJson();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject root = (JSONObject) tokener.nextValue();
			if (root.isNull(UpdateItem.typeNames[type])) {
				root.put(UpdateItem.typeNames[type], new JSONObject());
			}
			JSONObject jsonObject = root
					.getJSONObject(UpdateItem.typeNames[type]);
			Set<String> set = versionInfo.keySet();
			for (String key : set) {
				jsonObject.put(key, versionInfo.get(key));
			}
			String newJson = root.toString();
			// This key must match the one readVersionJson reads, spelling included.
			DataClientHolder.getInstance().client.writeString("default", "key_udpate_ver_info", newJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	static boolean isLocalType(int type) {
		// Types 0, 1 and 2, and any negative type, count as local; 3 and above use the shared
		// JSON.
		return type <= 2;
	}

	private static String readVersionJson() {
		// Defaults to "{}", so the first save starts from an empty object.
		return DataClientHolder.getInstance().client.readString("default", "key_udpate_ver_info", "{}");
	}
}
