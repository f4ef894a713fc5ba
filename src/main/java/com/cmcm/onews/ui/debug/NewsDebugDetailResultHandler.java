package com.cmcm.onews.ui.debug;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器.
 */
final class NewsDebugDetailResultHandler extends Handler {

    /**
     * 这个处理器所关联的 activity.
     */
    final NewsDebugDetailResultActivity activity;

    NewsDebugDetailResultHandler(NewsDebugDetailResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理消息.
     * @param msg 消息
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 1 asks the activity to show the loaded detail and 2 its related news; any other
        // value is ignored.
        switch(msg.what) {
            case 1:
                activity.showNewsDetail();
                break;

            case 2:
                activity.showRelatedNews();
                break;

            default:
                break;
        }
    }
}
