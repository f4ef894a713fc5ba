/*
 * Turns content URI query parameters into values the provider passes to SQLite. parseQueryParams
 * gathers group, having, order, limit and count, and parseScenario and parseScenarioTable read the
 * table parameter into an ONewsScenario. limitValue and countValue then reduce limit and count to
 * plain integer text.
 */
package com.cmcm.onews.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;

import java.util.HashMap;
import java.util.Map;

public final class UriParams {

    public static Map<String, String> parseQueryParams(Uri uri) {
        Map<String, String> params = new HashMap<>();
        String group = uri.getQueryParameter("group");
        // A missing, empty or literal "null" value is stored as a null entry; for example
        // ?order=null leaves the order clause out.
        if (TextUtils.isEmpty(group) || "null".equalsIgnoreCase(group)) {
            params.put("group", null);
        } else {
            params.put("group", group);
        }
        String having = uri.getQueryParameter("having");
        if (TextUtils.isEmpty(having) || "null".equalsIgnoreCase(having)) {
            params.put("having", null);
        } else {
            params.put("having", having);
        }
        String order = uri.getQueryParameter("order");
        if (TextUtils.isEmpty(order) || "null".equalsIgnoreCase(order)) {
            params.put("order", null);
        } else {
            params.put("order", order);
        }
        String limit = uri.getQueryParameter("limit");
        if (TextUtils.isEmpty(limit) || "null".equalsIgnoreCase(limit)) {
            params.put("limit", null);
        } else {
            params.put("limit", limit);
        }
        String count = uri.getQueryParameter("count");
        if (TextUtils.isEmpty(count) || "null".equalsIgnoreCase(count)) {
            params.put("count", null);
        } else {
            params.put("count", count);
        }
        return params;
    }

    /**
     * A missing or empty table parameter falls back to fromType with -1.
     */
    public static ONewsScenario parseScenario(Uri uri) {
        String scenario = uri.getQueryParameter("table");
        if (!TextUtils.isEmpty(scenario)) {
            return ONewsScenario.fromString(scenario);
        }
        return ONewsScenario.fromType((byte) -1);
    }

    /**
     * Applies the same rule as parseScenario.
     */
    public static ONewsScenario parseScenarioTable(Uri uri) {
        String scenario = uri.getQueryParameter("table");
        if (!TextUtils.isEmpty(scenario)) {
            return ONewsScenario.fromString(scenario);
        }
        return ONewsScenario.fromType((byte) -1);
    }

    /**
     * Returns the limit rewritten as a parsed int or an empty string; "007" becomes "7", while "20
     * OFFSET 5" fails to parse and gives "".
     */
    public static String limitValue(Map<String, String> params) {
        String limit = params.get("limit");
        String validateLimit = "";
        if (TextUtils.isEmpty(limit)) {
            return validateLimit;
        }
        try {
            return String.valueOf(Integer.parseInt(limit));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same rule as limitValue for the count parameter; "abc" gives "".
     */
    public static String countValue(Map<String, String> params) {
        String count = params.get("count");
        String validateCount = "";
        if (TextUtils.isEmpty(count)) {
            return validateCount;
        }
        try {
            return String.valueOf(Integer.parseInt(count));
        } catch (Exception e) {
            return "";
        }
    }
}
