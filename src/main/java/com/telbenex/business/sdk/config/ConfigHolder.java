/*
 * Lazily created singleton holding an AdSdkTag provider; getInstance is synchronized, so
 * concurrent first calls still create one instance.
 */
package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.AdSdkTag;

public final class ConfigHolder {

    private static ConfigHolder instance = null;

    public AdSdkTag provider;

    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
			instance = new ConfigHolder();
		}
        return instance;
    }
}
