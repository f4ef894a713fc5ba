package com.telbenex.business.sdk.search.model;

/**
 * 搜索会话槽。
 */
public interface SearchStub {
}
