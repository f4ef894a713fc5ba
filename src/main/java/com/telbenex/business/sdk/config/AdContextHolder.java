/*
 * Lazily created shared holder whose provider field is the SearchSource that ImpressionSessions
 * reads; it stays null until a caller sets it.
 */
package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.SearchSource;

public final class AdContextHolder {

    private static AdContextHolder instance = null;

    public SearchSource provider;

    public static AdContextHolder getInstance() {
        if (instance == null) {
			instance = new AdContextHolder();
		}
        return instance;
    }
}
