/*
 * Detail loader that hands each finished load to the activity's handler. After the parent's
 * logDone, it wraps the LoadResult in a message tagged with the what code given at construction.
 */
package com.cmcm.onews.ui.debug;

import android.os.Message;

import com.cmcm.onews.loader.LoadResult;
import com.cmcm.onews.loader.ONewsDetailLoader;

/**
 * 加载新闻详情异步任务类.
 */
final class NewsDebugDetailLoader extends ONewsDetailLoader {

    /**
     * 关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    /**
     * 发给消息处理器的消息类型.
     */
    final int what;

    NewsDebugDetailLoader(
            NewsDebugSettingActivity activity,
            int what) {
        this.activity = activity;
        this.what = what;
    }

    /**
     * 加载完成后把结果投递到消息队列.
     * @param loadResult 加载结果
     */
    @Override
    protected final void logDone(LoadResult loadResult) {
        super.logDone(loadResult);
        // what picks how the receiving handler treats the result, and obj carries the LoadResult
        // it casts back.
        Message msg = activity.handler.obtainMessage();
        msg.what = what;
        msg.obj = loadResult;
        activity.handler.sendMessage(msg);
    }
}
