/*
 * Fronts the version table and reads bundled asset versions. Insert, get and update pass straight
 * to VersionTable, which InitTask registers as a database listener. readAssetVersion parses the
 * asset update_version once, as a JSON object, into a name-to-int cache and answers each lookup
 * from that cache.
 */
package com.telbenex.business.sdk.data_manage;

import com.telbenex.business.sdk.BusinessSdkEnv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class VersionReader extends BackgroundRunnerBase {
    VersionTable versionTable;

    public VersionReader(ValueSink listener) {
        versionTable = new VersionTable(listener);
    }

    public final long insertVersion(String name, String ver) {
        return versionTable.insertVersion(name, ver);
    }

    public final String getVersion(String name) {
        return versionTable.getVersion(name);
    }

    public final long updateVersion(String name, String ver) {
        return versionTable.updateVersion(name, ver);
    }

    private Map<String, Integer> versionMap = new HashMap<String, Integer>();

    public final String readAssetVersion(String name) {
        try {
            // The cache is filled only while it is empty, so a missing or unparsable asset is
            // tried again on the next call, as is an empty JSON object.
            if (versionMap.isEmpty()) {
                InputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    in = BusinessSdkEnv.getInstance().getApplicationContext().getAssets()
                            .open("update_version");
                    out = new ByteArrayOutputStream();
                    int c;
                    while (-1 != (c = in.read()))
                        out.write(c);
                    byte[] bytes = out.toByteArray();
                    // The bytes are decoded with the platform's default charset.
                    String jsonStr = new String(bytes);
                    JSONObject json = new JSONObject(jsonStr);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // optInt gives 0 for a value it cannot read as a number, so such a key is
                        // cached as 0.
                        int value = json.optInt(key);
                        versionMap.put(key, value);
                    }
                } catch (Exception outer) {
                    outer.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // Example: with {"a":3} cached, the name "a" returns "3" and any other name returns
            // null.
            String ret = null;
            if (versionMap.containsKey(name)) {
                ret = String.valueOf(versionMap.get(name));
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
