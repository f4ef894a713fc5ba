/*
 * Callback interface through which the host app supplies the client, session and device
 * identifiers that ConfigManager returns.
 */
package com.drarivik.cloudconfig.api;

/**
 * 用户自定义config相关属性
 */
public interface ConfigProvider {
    String getClientId();
    String getSessionId();
    String getDeviceId();
}
