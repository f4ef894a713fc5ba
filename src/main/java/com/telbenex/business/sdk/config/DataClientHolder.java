/*
 * Synchronized lazy singleton holding the SearchPrefs client that BusinessAdClientImpl reads its
 * enable flags from; it must be set before those reads.
 */
package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.SearchPrefs;

public final class DataClientHolder {

    private static DataClientHolder instance = null;

    public SearchPrefs client;

    public static synchronized DataClientHolder getInstance() {
        if (instance == null) {
			instance = new DataClientHolder();
		}
        return instance;
    }
}
