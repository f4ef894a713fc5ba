/*
 * Ties one request's cached impression session to screen events: the constructor fetches the
 * session, prepares it and registers for event type 2 with EventCenter. Each type-2 event carries
 * a Boolean and acts only while the search controller reports search active; true stops the
 * session, false starts it. Every call looks the session up again through ImpressionSessions, so
 * handlers with the same ctype, action and display drive one shared session.
 */
package com.telbenex.business.sdk.c.b.impression.search;

import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.c.b.impression.ImpressionSessions;
import com.telbenex.business.sdk.c.b.impression.ImpressionSink;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.EventObserver;

/**
 * 根据消息和搜索控制器的状态开始或停止曝光会话
 */
public final class SearchImpressionHandler implements EventObserver {

    public SearchFlags request;

    public SearchController searchController;

    public SearchImpressionHandler(SearchFlags request, SearchController searchController) {
        this.searchController = searchController;
        this.request = request;
        ImpressionSink sink = ImpressionSessions.getSession(this.request);
        sink.prepare();
        // Screen off and on stop and restart the session while search is active.
        EventCenter.getInstance().register(2, this);
    }

    @Override
    public final void onEvent(int type, Object event) {
        switch (type) {
            case 2:
                // Unboxing throws NullPointerException on a null payload and ClassCastException if
                // the payload is not a Boolean.
                boolean paused = (Boolean) event;
                if (searchController != null && searchController.isSearchActive()) {
                    if (paused) {
                        resumeImpressions();
                    } else {
                        pauseImpressions();
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void pauseImpressions() {
        ImpressionSink sink = ImpressionSessions.getSession(request);
        sink.start();
    }

    public final void resumeImpressions() {
        ImpressionSink sink = ImpressionSessions.getSession(request);
        sink.stop();

    }
}
