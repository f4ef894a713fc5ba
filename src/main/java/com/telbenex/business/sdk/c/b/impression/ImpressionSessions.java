/*
 * Caches one ImpressionSink per request, keyed on its ctype, action and display fields, so
 * requests equal in those three share a session. On a miss it builds an ImpressionSession from the
 * provider's search builder listener and ad source manager, and stores it only when one was built,
 * so a null result is retried on the next call. The map is a plain static HashMap guarded only by
 * checkThread.
 */
package com.telbenex.business.sdk.c.b.impression;

import com.telbenex.business.sdk.AdSourceProvider;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.HashMap;
import java.util.Map;

/**
 * 按请求参数缓存曝光会话
 */
public final class ImpressionSessions {
    private static Map<String, ImpressionSink> sessions = new HashMap<String, ImpressionSink>();

    public static ImpressionSink getSession(SearchFlags request) {
        DelayedTaskPoster.checkThread();
        ImpressionSink impressionSink = null;
        // For ctype 3, action 1 and display 0 the key is "3-1-0".
        String position = String.format("%d-%d-%d", request.ctype, request.action, request.display);
        if (sessions.containsKey(position)) {
            impressionSink = sessions.get(position);
        } else {
            SearchBuilder searchBuilder = AdContextHolder.getInstance().provider.getSearchBuilder();
            AdSourceProvider adSourceProvider = AdContextHolder.getInstance().provider.getAdSourceProvider();
            if (searchBuilder != null && request != null) {
                NewsListener adView = searchBuilder.getNewsListener(request);
                impressionSink = new ImpressionSession(adSourceProvider.getManager(), adView);
            }

            if (impressionSink != null) {
                sessions.put(position, impressionSink);
            }
        }
        return impressionSink;
    }
}
