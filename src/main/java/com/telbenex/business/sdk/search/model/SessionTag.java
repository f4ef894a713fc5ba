package com.telbenex.business.sdk.search.model;

/**
 * 用来标识当前的搜索会话信息
 */
public interface SessionTag {
}
