/*
 * Value type for one trending entry, offered to search as a SearchItem with the query as its
 * title. parseList builds entries from a server response. The Parcel constructor and writeToParcel
 * carry entries between components using one fixed field order.
 */
package com.telbenex.business.sdk.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telbenex.business.sdk.SearchItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热搜数据包装类
 */
public class TrendingSearchData implements Parcelable, SearchItem {

    /**
     * 搜索关键词
     */
    public String query;

    /**
     * 搜索热度
     */
    public int hotness;

    /**
     * 热搜结果的点击跳转链接, 可能为空
     */
    public String url = "";

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final String getTitle() {
        return query;
    }

    /**
     * 把JSONObject里的内容解析到TrendingSearchData实例里
     */
    public static List<TrendingSearchData> parseList(JSONObject data) {
        List<TrendingSearchData> list = new ArrayList<TrendingSearchData>();

        try {
            // Parsing stops at the first bad row but keeps the rows already parsed, so a broken
            // response yields a partial or empty list rather than null.
            JSONArray rows = data.getJSONArray("data");
            for (int i = 0; i < rows.length(); i ++) {
                JSONObject item = rows.getJSONObject(i);
                String query = item.getString("q");
                String url = item.optString("url");
                // A row without hot, or with a null hot, gets -1, and a missing url becomes an
                // empty string. For example, {"q":"x"} gives hotness -1 and url "".
                int hot = item.isNull("hot") ? -1 : item.optInt("hot");

                TrendingSearchData element = new TrendingSearchData();
                element.query = query;
                element.hotness = hot;
                element.url = url;

                list.add(element);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TrendingSearchData() {
    }

    /**
     * Reads query, hotness and url in the order writeToParcel writes them; changing the order on
     * one side requires the same change on the other.
     */
    TrendingSearchData(Parcel in) {
        query = in.readString();
        hotness = in.readInt();

        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeInt(hotness);

        dest.writeString(url);
    }

    public static final Creator<TrendingSearchData> CREATOR = new TrendingSearchDataCreator();
}
