package com.telbenex.business.sdk.search.model;

import java.util.List;

/**
 * 当热搜列表有结果或者出现错误的时候，调用方的回调。
 *
 *
 */
public interface TrendingCallback {
    /**
     * 当请求返回结果时调用。
     *
     * @param results 热搜的列表结果
     */
    void onResult(List<TrendingSearchData> results, boolean isFromCache);

    /**
     * 当请求出错时调用。
     *
     * @param errCode 错误码
     */
    void onError(int errCode);
}
