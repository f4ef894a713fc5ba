package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.Availability;

public final class AvailabilitySingleton implements Availability {

    private static AvailabilitySingleton instance = null;

    public Availability provider;

    public static AvailabilitySingleton getInstance() {
        if (instance == null) {
			instance = new AvailabilitySingleton();
		}
        return instance;
    }

    @Override
    public boolean isAvailable() {
        // False until a provider is set.
        return provider != null ? provider.isAvailable() : false;
    }
}
