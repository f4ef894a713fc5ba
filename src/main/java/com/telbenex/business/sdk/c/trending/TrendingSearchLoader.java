/*
 * Repeating task that asks TrendingRepository for trending search data both when the task runs and
 * on refresh, passing itself as the request listener. Results are posted with zero delay through
 * DelayedTaskPoster as a TrendingResultDispatcher, while errors go to the listener directly on the
 * calling thread.
 */
package com.telbenex.business.sdk.c.trending;

import com.telbenex.business.sdk.search.model.TrendingRepository;
import com.telbenex.business.sdk.search.model.TrendingRequestListener;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.task.LoadCallback;
import com.telbenex.business.sdk.task.RepeatingTask;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.List;

/**
 * 通过TrendingRepository 请求热门搜索数据。
 * 自身维护刷新间隔，和listener
 */
public final class TrendingSearchLoader<T> extends RepeatingTask implements TrendingRequestListener {

    LoadCallback<T> listener;

    public TrendingSearchLoader(LoadCallback<T> listener) {
        // 20 minutes expressed in milliseconds, passed to the RepeatingTask constructor.
        super(1200000L);
        this.listener = listener;
    }

    @Override
    public final void run() {
        TrendingRepository.getInstance().requestTrending(this);
    }

    @Override
    public final void onResult(List<TrendingSearchData> data, boolean success) {
        DelayedTaskPoster.post(0, new TrendingResultDispatcher(this, success, data));
    }

    @Override
    public final void onError(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    @Override
    public final void refresh() {
        TrendingRepository.getInstance().requestTrending(this);
    }
}
