package com.telbenex.business.sdk.search.model;

/**
 * 搜索会话句柄
 */
public interface SessionHandle {
}
