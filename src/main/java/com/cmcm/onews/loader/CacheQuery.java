/*
 * Cache query parameters: a scenario plus an offset and a count, with toString rendering them as
 * an indented multi-line summary.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.ONewsScenario;

/**
 * @description: 请求参数
 * @thread: 调用者线程
 */
public final class CacheQuery extends LoadRequest {

    /**
     * A value of -1 means no limit.
     */
    public int count = -1;

    int offset = Integer.MIN_VALUE;

    public CacheQuery(ONewsScenario scenarios) {
        super(scenarios);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[查询参数|缓存] %s\n", scenario));
        builder.append("    * 开始位置: ")
                .append(offset).append("\n");
        // A count of -1 prints as 全部; any other count prints as its number, for example 20 prints
        // 20.
        final String length = count == -1 ? "全部" : String.valueOf(count);
        builder.append("    * 获取数量: ")
                .append(length).append("\n");
        return builder.toString();
    }

}
