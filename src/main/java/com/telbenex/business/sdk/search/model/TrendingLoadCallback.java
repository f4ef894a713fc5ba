/*
 * Adapts a TrendingRequest outcome for a TrendingLoadTask: it forwards the outcome to the task's
 * listener and keeps the repository's shared trendingList in step. On success the network list
 * replaces trendingList. On error it falls back first to the list already in memory, then to the
 * TrendingSearchCache file, and reports an error only when both give nothing. When the task has no
 * listener nothing happens at all, so trendingList is left untouched.
 */
package com.telbenex.business.sdk.search.model;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.utils.SerializeFileUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 当热搜桌面框的网络请求回调时，调用方的包装。
 * TrendingLoadTask 用这个来标识热搜请求的调用方。
 * 其实有可能是从缓存中读取的结果。
 *
 */
final class TrendingLoadCallback implements TrendingCallback {

    final TrendingLoadTask task;

    TrendingLoadCallback(TrendingLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(List<TrendingSearchData> results, boolean isFromCache) {
        if (task.callback != null) {
            // The flag here is the isSaved value from TrendingRequest, so the request time is
            // stamped only when the response was written to the cache file.
            if (isFromCache) {
                // 保存这次请求的发起时间
                DataClientHolder.getInstance().client.setTrendingRequestTime(System.currentTimeMillis());
            }

            // The listener always gets false here, and trendingList is replaced under the owner's
            // lock only after the listener returns.
            task.callback.onResult(results, false);
            synchronized (task.owner.lock) {
                task.owner.trendingList = results;
            }
        }
    }

    @Override
    public final void onError(int errCode) {
        if (task.callback != null) {
            // 尝试缓存
            if (task.owner.trendingList != null && task.owner.trendingList.size() > 0) {
                task.callback.onResult(task.owner.trendingList, true);
            } else {

                try {
                    byte[] bytes = (byte[]) SerializeFileUtils.readObjectFromFile(new File(BusinessSdkEnv.getInstance().getApplicationContext()
                            .getFilesDir(), "TrendingSearchCache"));
                    String responseText = new String(bytes, "UTF-8");
                    JSONObject searchHotWordsJson = new JSONObject(responseText);
                    List<TrendingSearchData> list = null;

                    // A missing code, a read or parse failure, or a stored code other than 0 all
                    // leave trendingList null.
                    int code = searchHotWordsJson.getInt("code");
                    if (code == 0) {
                        list = TrendingSearchData.parseList(searchHotWordsJson);
                    }
                    synchronized (task.owner.lock) {
                        task.owner.trendingList = list;
                    }
                } catch (Exception e) {
                    synchronized (task.owner.lock) {
                        task.owner.trendingList = null;
                    }
                }

                // Null after both attempts means the request's own errCode is passed on to the
                // listener.
                if (task.owner.trendingList != null) {
                    task.callback.onResult(task.owner.trendingList, true);
                } else {
                    task.callback.onError(errCode);
                }

                // Back-dates the stamp by one hour and one second, 3,601,000 ms, just past the
                // 3,600,000 ms window that TrendingLoadTask.run compares against.
                if (task.owner.trendingList == null) {
                    // 尝试构造失败，下次应该直接请求。
                    DataClientHolder.getInstance().client.setTrendingRequestTime(System.currentTimeMillis() - 1000 * 60 * 60 - 1000);
                }
            }
        }
    }
}
