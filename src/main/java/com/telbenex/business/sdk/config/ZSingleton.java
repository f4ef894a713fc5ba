/*
 * Lazily created singleton that reports availability by delegating to its provider, and reports
 * false while no provider is set, so callers need no null check.
 */
package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.Availability;

public final class ZSingleton implements Availability {

    private static ZSingleton instance = null;

    public Availability provider;

    public static ZSingleton getInstance() {
        if (instance == null) {
			instance = new ZSingleton();
		}
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return provider != null ? provider.isAvailable() : false;
    }
}
