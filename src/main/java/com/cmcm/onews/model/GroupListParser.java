/*
 * Parses a JSON group list: the header is read first, and only on success is each element of the
 * data array turned into a GroupItem and appended to items.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupListParser implements ResponseCallback {

    ResponseHeader header = new ResponseHeader();
    /**
     * Never cleared, so parsing twice appends the second list after the first.
     */
    List<GroupItem> items = new ArrayList<GroupItem>();

    @Override
    public final void parse(String jsonStr) {
        if (jsonStr == null || TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(jsonStr);
            header.parse(obj);
            if (header.isSuccess()) {
                if (obj.has("data")) {
                    JSONArray groups = obj.getJSONArray("data");
                    int len = groups.length();
                    // A JSONException on any element ends the loop but keeps the items added
                    // before it; a missing id on element 2 leaves elements 0 and 1 in items.
                    for (int i = 0; i < len; i++) {
                        JSONObject g = groups.getJSONObject(i);
                        GroupItem item = new GroupItem();
                        item.gid = g.getString("gid");
                        item.id = g.getString("id");
                        item.displayName = g.getString("display_name");
                        items.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
