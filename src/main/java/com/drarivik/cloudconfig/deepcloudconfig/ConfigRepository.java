package com.drarivik.cloudconfig.deepcloudconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The config as last fetched, kept in preferences under the loader's configKey and read into
 * memory by load(): sections by function number and key.
 */
public final class ConfigRepository {

    static final String PREFS = "cloud_config";

    private static ConfigRepository instance;

    private Map<String, List<ConfigInfo>> sections = new HashMap<String, List<ConfigInfo>>();
    private int version;

    public static synchronized ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    public void load() {
        CloudConfigLoader loader = CloudConfigLoader.getInstance();
        if (loader.context == null || loader.configKey == null) {
            return;
        }
        String stored = prefs(loader.context).getString(loader.configKey, null);
        if (stored != null) {
            try {
                parse(stored);
            } catch (JSONException e) {
                // A stored copy that doesn't parse is dropped; the next refresh fetches it anew.
                prefs(loader.context).edit().remove(loader.configKey).apply();
            }
        }
    }

    /**
     * Reads an answer of the config server, {"version":N,"items":[{"func":F,"key":K,"data":{}}]}.
     */
    synchronized void parse(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        JSONArray items = config.getJSONArray("items");
        Map<String, List<ConfigInfo>> read = new HashMap<String, List<ConfigInfo>>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            ConfigInfo info = new ConfigInfo(item.getInt("func"), item.getString("key"),
                    item.getJSONObject("data").toString());
            List<ConfigInfo> list = read.get(info.func + "/" + info.key);
            if (list == null) {
                list = new ArrayList<ConfigInfo>();
                read.put(info.func + "/" + info.key, list);
            }
            list.add(info);
        }
        sections = read;
        version = config.getInt("version");
    }

    /**
     * The data of a section, or null when the config has none.
     */
    public synchronized String getConfigValue(int func, String key) {
        List<ConfigInfo> list = sections.get(func + "/" + key);
        return list == null ? null : list.get(0).data;
    }

    public synchronized List<ConfigInfo> getConfigList(int func, String key) {
        List<ConfigInfo> list = sections.get(func + "/" + key);
        return list == null ? new ArrayList<ConfigInfo>() : new ArrayList<ConfigInfo>(list);
    }

    synchronized int getVersion() {
        return version;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
