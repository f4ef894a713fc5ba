package com.drarivik.cloudconfig.deepcloudconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one value of a config section: func is the function number, key the section and name the
 * value in it. A missing section or value gives the default.
 */
public final class CloudConfigQuery {

    public static boolean queryValue(int func, String key, String name, boolean defValue) {
        JSONObject section = section(func, key, name);
        return section == null ? defValue : section.optBoolean(name, defValue);
    }

    public static String queryValue(int func, String key, String name, String defValue) {
        JSONObject section = section(func, key, name);
        return section == null ? defValue : section.optString(name, defValue);
    }

    public static int queryValue(int func, String key, String name, int defValue) {
        JSONObject section = section(func, key, name);
        return section == null ? defValue : section.optInt(name, defValue);
    }

    public static long queryValue(int func, String key, String name, long defValue) {
        JSONObject section = section(func, key, name);
        return section == null ? defValue : section.optLong(name, defValue);
    }

    public static String getString(int func, String key, String name, String defValue) {
        return queryValue(func, key, name, defValue);
    }

    public static boolean getBooleanConfig(int func, String key, String name, boolean defValue) {
        return queryValue(func, key, name, defValue);
    }

    private static JSONObject section(int func, String key, String name) {
        String data = ConfigRepository.getInstance().getConfigValue(func, key);
        if (data == null) {
            return null;
        }
        try {
            JSONObject section = new JSONObject(data);
            return section.has(name) ? section : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
