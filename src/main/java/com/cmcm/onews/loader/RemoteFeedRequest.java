/*
 * Feed load parameters for one scenario. setUpdate builds a refresh NewsRequest with act 3, count
 * 10 and the current mode, and marks results for insertion ahead. setLimit changes the count only
 * once a request exists, so it takes effect only after setUpdate. toString prints start and limit
 * only when useCached is true.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.transport.NewsRequest;

/**
 * @description: 请求参数
 * @thread: 调用者线程
 */
public final class RemoteFeedRequest extends LoadRequest {

    /**
     *  @description: 请求 act
     */
    @Deprecated
    public String action;

    public NewsRequest request = null;

    boolean valid = true;

    public boolean useCached = false;

    public int start = Integer.MIN_VALUE;

    public int limit = -1;

    /**
     * setUpdate reads this value when it builds the request, so change it before that call.
     */
    public String mode = "1";

    boolean insertAhead = false;

    boolean loading = false;

    public RemoteFeedRequest(ONewsScenario scenarios) {
        super(scenarios);
    }

    /**
     * Replaces any existing request and calls scenario methods without a null check, so the
     * scenario given to the constructor must be non-null.
     */
    public final RemoteFeedRequest setUpdate() {
        action = "3";
        request = NewsRequest.forRefresh();
        request.setAct("3");
        request.setScenario(scenario.getHexString());
        request.setCount(10);
        request.setMode(mode);
        request.setCtype(scenario.getCType());
        insertAhead = true;
        return this;
    }

    public final RemoteFeedRequest setLimit(int count) {
        if(request != null) {
            request.setCount(count);
        }
        return this;
    }

    /**
     * True only when action is "1"; setUpdate sets "3", so an updated request never counts as a
     * first load.
     */
    public final boolean isFirstLoad() {
        return "1".equals(action);
    }

    @Override
    public final String toString() {
        StringBuilder buitlder = new StringBuilder();
        buitlder.append("[LOAD_REMOTE]").append(scenario).append("\n");
        buitlder.append("    * URL         : ").append("\n");
        final String url = request != null ? request.toUrl() : "";
        buitlder.append(
                        NewsLog.formatLines(null, url, "&", 2))
                        .append("\n");
        // Labels: 3 is update, 1 is first load, 2 is more, and anything else is unknown, including
        // a null action.
        final String type = "3".equals(action) ? "(更新)" : ("1".equals(action) ? "(首次)" : "2".equals(action) ? "(更多)" : "未知");
        buitlder.append("    * ACTION      : ").append(action).append(type).append("\n");
        buitlder.append("    * MODE        : ").append(mode).append("\n");
        final String isInsert = insertAhead ? "前插" : "后插";
        buitlder.append("    * INSERT_AHEAD: ").append(isInsert).append("\n");
        if(useCached) {
            buitlder.append("    * USE_CACHED  : ").append(useCached).append("\n");
            buitlder.append("        * START   : ").append(start).append("\n");
            buitlder.append("        * LIMIT   : ").append(limit).append("\n");
        }

        return  buitlder.toString();
    }
}
