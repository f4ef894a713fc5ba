/*
 * Exposes client, session and device identifiers from one static ConfigProvider, returning an
 * empty string for each until a provider is set. Only the first non-null provider passed to
 * setProvider is kept; later calls leave it unchanged.
 */
package com.drarivik.cloudconfig.api;

public final class ConfigManager {

    private static ConfigProvider provider = null;
    /**
     * 初始化时，传入客户自定义参数
     */
    public static void setProvider(ConfigProvider p) {
        if (provider == null) {
            provider = p;
        }
    }

    public static String getClientId() {
        return provider != null ? provider.getClientId() : "";
    }

    public static String getSessionId() {
        return provider != null ? provider.getSessionId() : "";
    }

    /**
     * @return null once a provider is set, otherwise an empty string
     */
    public static String getTokenOrNull() {
        return provider != null ? null : "";
    }

    /**
     * @return deviceId
     */
    public static String getDeviceId() {
        return provider != null ? provider.getDeviceId() : "";
    }

}
