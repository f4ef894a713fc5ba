/*
 * Parses a news-list JSON response into a header plus ONews items, and toString renders the header
 * and every item as an indented text block. Callers set scenario and keepRaw before calling parse,
 * because parse reads both.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cmcm.onews.sdk.NewsLog;

public final class NewsResponse implements ResponseCallback {
    /**
     * Copied into the header only when the response succeeds.
     */
    public ONewsScenario scenario = null;

    public ResponseHeader header = new ResponseHeader();
    public List<ONews> news = new ArrayList<ONews>();

    public String rawResponse;
    public boolean keepRaw = false;

    @Override
    public final void parse(String jsonStr) {
        // Null or empty input returns before rawResponse, header or news are touched.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        
        if (keepRaw) {
            this.rawResponse = jsonStr;
        }

        try {
            JSONObject obj = new JSONObject(jsonStr);
            header.parse(obj);

            if (header.isSuccess()) {
                header.scenario = scenario;
                if (obj.has("data")) {
                    JSONArray data = obj.getJSONArray("data");
                    int len = data.length();
                    // A bad element throws and ends the loop, but the items already added stay in
                    // news.
                    for (int i = 0; i < len; i++) {
                        ONews n = new ONews();
                        JSONObject jn = data.getJSONObject(i);
                        n.fromJSONObject(jn);
                        // Each item is stamped with the server time taken from the header.
                        n.stime(header.serverTime);
                        news.add(n);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ONewsResponse]\n");
        StringBuilder pb = new StringBuilder();

        pb.append("* HEADER: " + header).append("\n");
        for (ONews n : news) {
            pb.append(n.toString(0)).append("\n");
        }

        builder.append(NewsLog.indent(null, pb.toString(), 2));
        return builder.toString();
    }
}
