/*
 * Holds one search engine's name, label, icon, rank and URL template, and puts a search query into
 * that template.
 */
package com.telbenex.business.sdk.search.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 定义一个搜索引擎的信息，并且内置了resolve函数来把query替换进查询
 */
public final class SearchEngineInfo {

    /**
     * 搜索引擎名字
     */
    public String name = null;

    /**
     * 显示的标签
     */
    public String label = null;

    /**
     * 搜索引擎图标的url
     */
    public String iconUrl;

    /**
     * 搜索引擎的图标缓存
     */
    public Bitmap icon = null;

    /**
     * 搜索引擎的搜索请求url模板
     */
    public String urlTemplate = null;

    public int rank;

    /**
     * 指示当前缺省的搜索引擎
     */
    public boolean selected = false;

    /**
     * 在UrlTemplate上开始这个查询
     */
    public final String resolveUrl(String UrlTemplate, String query) {
        String result;
        // When the given template is empty, the URL is built from this object's urlTemplate field.
        // Otherwise the given string is returned as it is.
        if (TextUtils.isEmpty(UrlTemplate)) {
            result = buildSearchUrl(query);
        } else {
            result = UrlTemplate;
        }
        return result;
    }

    private String buildSearchUrl(String keyword) {
        String searchUrl = null;

        if (!TextUtils.isEmpty(urlTemplate) && !TextUtils.isEmpty(keyword)) {
            try {
                // Each {searchTerms} is replaced by the URL-encoded keyword. For example, template
                // ...?q={searchTerms} with keyword "a b" gives ...?q=a+b. An empty template or
                // keyword yields null.
                searchUrl = urlTemplate.replace("{searchTerms}", URLEncoder.encode(keyword));
            } catch (Exception ignored) {
            }
        }
        return searchUrl;
    }
}
