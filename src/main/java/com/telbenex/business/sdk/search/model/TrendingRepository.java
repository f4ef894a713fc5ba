/*
 * Process-wide holder of the latest trending list, served to search as items. Loads are queued as
 * TrendingLoadTask runnables through DelayedTaskPoster. Those tasks and their callbacks write
 * trendingList under lock, and getItems reads it under the same lock.
 */
package com.telbenex.business.sdk.search.model;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.SearchResultSource;
import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供搜索时，填充默认显示的热门搜索的前端类。
 *
 *
 */
public final class TrendingRepository implements SearchResultSource {

    /**
     * 用来缓存最后一次请求结果。或者获取失败，前一次的数据。
     * 结果会通过Callback回调返回。
     */
    List<TrendingSearchData> trendingList;

    /**
     * 读写同步控制器
     */
    Object lock = new Object();

    // 单例引用
    private static TrendingRepository instance = null;

    private TrendingRepository() {
    }

    /**
     * 获取单例。
     */
    public static TrendingRepository getInstance() {
        if (instance == null) {
            instance = new TrendingRepository();
        }

        return instance;
    }

    /**
     * 请求热搜列表。
     */
    public final void requestTrending(TrendingRequestListener callback) {
        // The result reaches the listener through the posted task rather than as a return value of
        // this method.
        DelayedTaskPoster.post(7, new TrendingLoadTask(this, callback));
    }

    /**
     * Starts the SDK's periodic trending load (BusinessSdkEnv.startup with its trending bit), which
     * refreshes this repository.
     */
    @Override
    public final void init() {
        BusinessSdkEnv.getInstance().startup(2);
    }

    @Override
    public final void refresh() {
        // Refreshes trendingList and the cache file with no caller listening for the result.
        requestTrending(new NoopTrendingCallback(this));
    }

    @Override
    public final List<SearchItem> getItems() {
        List<TrendingSearchData> tmp;
        synchronized (lock) {
            // Null means no list has been loaded or the last load failed, which is different from
            // an empty list.
            if (trendingList == null) {
                return null;
            }
            tmp = trendingList;
        }

        // Each call returns a new list, so callers may change it without touching trendingList;
        // the items themselves are shared.
        List<SearchItem> result = new ArrayList<>();
        result.addAll(tmp);

        return result;
    }
}
