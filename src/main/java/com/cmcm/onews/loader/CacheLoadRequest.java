/*
 * Request type with a label field; its toString prints a one-line cache-query header built from
 * the inherited scenario.
 */
package com.cmcm.onews.loader;

/**
 * @description: 请求参数
 * @thread: 调用者线程
 */
public final class CacheLoadRequest extends LoadRequest {

    String label;

    /**
     * The scenario goes through %s, so a null scenario prints as the text null instead of failing.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[查询参数|缓存] %s\n", scenario));
        final String content = builder.toString();
        return "" + content;
    }

    protected CacheLoadRequest() {
        super(null);
    }

}
