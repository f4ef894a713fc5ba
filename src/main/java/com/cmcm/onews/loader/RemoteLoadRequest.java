/*
 * Remote load parameters holding a NewsRequest, a mode and a label; toString prints the request
 * URL split on & followed by the mode.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.transport.NewsRequest;

/**
 * @description: 请求参数
 * @thread: 调用者线程
 */
public final class RemoteLoadRequest extends LoadRequest {

    NewsRequest request;

    String mode;

    String label;

    public boolean fromCache;

    /**
     * Sets the request's last-update time, so request must be set before the call.
     */
    public final void setLastUpdateTime(String timestamp) {
        request.setLastUpdateTime(timestamp);
    }

    @Override
    public final String toString() {
        StringBuilder buitlder = new StringBuilder();
        buitlder.append("[LOAD_REMOTE]").append(scenario).append("\n");
        buitlder.append("    * URL         : ").append("\n");
        // A missing request prints an empty URL instead of failing.
        final String url = request != null ? request.toUrl() : "";
        buitlder.append(
            NewsLog.formatLines(null, url, "&", 2))
            .append("\n");
        // mode has no default value, so it prints as null until it is set.
        buitlder.append("    * MODE        : ").append(mode).append("\n");
        return  buitlder.toString();
    }

    protected RemoteLoadRequest() {
        super(null);
    }

}
