/*
 * Carries a search session's handle and tag, both null until set, and offers one lazily created
 * shared instance.
 */
package com.telbenex.business.sdk.search.model;

/**
 * 表示一个搜索会话的上下文。包括handle和搜索tag
 */
public final class SearchSession {

    /**
     * 搜索会话句柄
     */
    public SessionHandle handle = null;

    /**
     * 唯一标示此次搜索
     */
    public SessionTag tag = null;

    public SearchSession() {
    }

    private static SearchSession instance = null;

    /**
     * The constructor is public, so other instances can exist besides this shared one.
     */
    public static SearchSession getInstance() {
        if (instance == null) {
            instance = new SearchSession();
        }
        return instance;
    }

    /**
     * 当前搜索会话是否有句柄
     */
    public final boolean hasHandle() {
        return handle != null;
    }
}
