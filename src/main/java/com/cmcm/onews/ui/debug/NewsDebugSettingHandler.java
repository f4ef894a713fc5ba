/*
 * Main-thread handler for the debug settings screen that acts on load results posted by the detail
 * loader. It takes the first news item and either opens it in the one-page detail screen or plays
 * its first video, passing the activity's scenario in both cases. If the result, its payload or
 * its news list is null or empty, a not-found toast is shown instead.
 */
package com.cmcm.onews.ui.debug;

import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.loader.LoadResult;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import java.util.List;

/**
 * 消息处理器.
 */
final class NewsDebugSettingHandler extends Handler {

    /**
     * 关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    NewsDebugSettingHandler(NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理消息.
     * @param msg 给的消息
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both cases expect a LoadResult in obj: 0 opens the first news in
        // NewsOnePageDetailActivity, 1 plays its first video.
        switch(msg.what) {
            case 0:
                // A null obj passes the cast and ends at the toast below, because every
                // dereference is guarded first.
                LoadResult loadResult = (LoadResult)msg.obj;
                if (loadResult != null && loadResult.result != null) {
                    List<ONews> newsList = loadResult.result.news;
                    if (newsList != null && !newsList.isEmpty()) {
                        NewsOnePageDetailActivity.startFromActivity(
                                activity,
                                newsList.get(0),
                                activity.scenario);
                        // Returning skips the toast; only the null and empty paths fall through to
                        // it.
                        return;
                    }
                }
                activity.showToast("暂未找到对应的新闻");
                break;

            case 1:
                // This reuses the variable declared in case 0, because all cases of a switch share
                // one scope; declaring it again here would not compile.
                loadResult = (LoadResult)msg.obj;
                if (loadResult != null && loadResult.result != null) {
                    List<ONews> newsList = loadResult.result.news;
                    if (newsList != null && !newsList.isEmpty()) {
                        activity.playFirstVideo(activity, newsList.get(0), activity.scenario);
                        return;
                    }
                }
                activity.showToast("暂未找到对应的新闻");
                break;

            // Any other what value is ignored without a toast.
            default:
                break;
        }
    }
}
