/*
 * Parses a detail JSON response: the shared header is read first, its code and message are copied,
 * and the data fields are filled only when the header reports success.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DetailResponse implements ResponseCallback {

    ResponseHeader header = new ResponseHeader();

    private String contentId;
    private String url;
    private String vpUrl;
    private int code;
    private String message;

    @Override
    public final void parse(String jsonStr) {
        // Null or empty input leaves every field at its previous value.
        if (jsonStr == null || TextUtils.isEmpty(jsonStr))
            return;

        try {
            JSONObject obj = new JSONObject(jsonStr);
            header.parse(obj);
            code = header.returnCode;
            message = header.message;
            if (header.isSuccess()) {
                if (obj.has("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    // A missing key throws here and stops the rest, so a response without vpurl
                    // leaves contentId and url already set.
                    contentId = data.getString("contentid");
                    url = data.getString("url");
                    vpUrl = data.getString("vpurl");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
