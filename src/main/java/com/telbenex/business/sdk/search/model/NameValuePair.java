/*
 * Mutable carrier for one string key and string value, both public fields set by the constructor.
 */
package com.telbenex.business.sdk.search.model;

/**
 * 当不同组件间要传递key-value类型的数据时，一个通用的载体类型
 *
 *
 */
public final class NameValuePair {
    public String key;

    public String value;

    public NameValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
