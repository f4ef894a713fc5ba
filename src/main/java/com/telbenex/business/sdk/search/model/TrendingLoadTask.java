/*
 * Runnable that decides whether a trending load needs the network. If the stored request time lies
 * within one hour of now, it answers from the repository's in-memory list or the
 * TrendingSearchCache file. Otherwise it builds a TrendingRequest wrapped in a
 * TrendingLoadCallback and runs it on the current thread. Both paths write the shared trendingList
 * under the owner's lock and report to the listener.
 */
package com.telbenex.business.sdk.search.model;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.utils.SdkCommonUtils;
import com.telbenex.business.sdk.utils.SerializeFileUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 用来包装热搜请求的Task。
 * 因为有缓存的存在，有可能不需要发起网络请求即可返回结果
 *
 * 同时，在发起网络请求的时候，需要串联返回结果到当前请求的调用方
 */
final class TrendingLoadTask implements Runnable {
    /* 请求的调用方 */
    final TrendingRequestListener callback;

    /* Task的容器，也是调用方获取缓存的来源 */
    final TrendingRepository owner;

    /* 是否开启缓存的标识 */
    final boolean useCache;

    /**
     * The only constructor sets useCache to true.
     */
    TrendingLoadTask(TrendingRepository owner, TrendingRequestListener callback) {
        this.owner = owner;
        this.useCache = true;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A missing value reads as 0, which lies far outside the one-hour window and so forces a
        // network request.
        long requestTime = DataClientHolder.getInstance().client.readLong(
                "default",
                "search_trending_reqeust_time",
                0L);
        // Because of Math.abs the window spans 3,600,000 ms on either side of now. A time stored
        // 30 minutes ago gives 1,800,000 and stays on the cache path; one stored 61 minutes ago
        // gives 3,660,000 and goes to the network.
        boolean sustainSoon = Math.abs(requestTime - System.currentTimeMillis()) <= 1000 * 60 * 60;
        if (!sustainSoon || !useCache) {
            if (BusinessSdkEnv.ENABLE_REPORT) {
                String[] args = {"class", "1", "code", "22222"};
            }

            // 请求新的缓存

            TrendingLoadCallback wrapper = new TrendingLoadCallback(this);
            String mcc = SdkCommonUtils.getInstance().getSimMcc(SdkCommonUtils.getInstance().getContext());
            TrendingRequest loader = new TrendingRequest(wrapper, mcc);
            // run is called directly, so this task's thread blocks until the wrapper's callbacks
            // have returned.
            loader.run();
        } else {
            // 尝试从缓存里回调

            if (useCache) {
                // Any non-null list, even an empty one, is reported as cached without touching the
                // file.
                if (owner.trendingList != null) {
                    if (callback != null) {
                        callback.onResult(owner.trendingList, true);
                    }
                } else {
                    // The file holds the raw response bytes written by TrendingRequest. A missing
                    // file, bad JSON or a code other than 0 all leave trendingList null.
                    try {
                        byte[] bytes = (byte[]) SerializeFileUtils.readObjectFromFile(new File(BusinessSdkEnv.getInstance().getApplicationContext()
                                .getFilesDir(), "TrendingSearchCache"));
                        String responseText = new String(bytes, "UTF-8");
                        JSONObject searchHotWordsJson = new JSONObject(responseText);
                        List<TrendingSearchData> list = null;

                        int code = searchHotWordsJson.getInt("code");
                        if (code == 0) {
                            list = TrendingSearchData.parseList(searchHotWordsJson);
                        }
                        synchronized (owner.lock) {
                            owner.trendingList = list;
                        }
                    } catch (Exception e) {
                        synchronized (owner.lock) {
                            owner.trendingList = null;
                        }
                    }

                    if (callback != null) {
                        if (owner.trendingList != null) {
                            callback.onResult(owner.trendingList, true);
                        } else {
                            // Unlike TrendingLoadCallback, which reuses the request's code, this
                            // path reports the fixed code 20004.
                            callback.onError(20004);
                        }
                    }

                    // Same back-dating as in TrendingLoadCallback, so the next run takes the
                    // network path.
                    if (owner.trendingList == null) {
                        // 尝试构造失败，下次应该直接请求。
                        DataClientHolder.getInstance().client.setTrendingRequestTime(System.currentTimeMillis() - 1000 * 60 * 60 - 1000);
                    }
                }
            }
        }
    }
}
