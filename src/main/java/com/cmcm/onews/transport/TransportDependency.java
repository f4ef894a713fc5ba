package com.cmcm.onews.transport;

/**
 * Android http请求的相关接口
 */
public interface TransportDependency {
}
