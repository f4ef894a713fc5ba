package com.cm.kinfoc.base;

import com.cm.kinfoc.impl.InfocContextProvider;

/**
 * Holds what the reporting needs from the app: its context and identity.
 */
public final class InfocEnv {

    private static InfocContextProvider provider;

    public static void init(InfocContextProvider contextProvider) {
        provider = contextProvider;
    }

    /**
     * Null until the app has called init.
     */
    public static InfocContextProvider getProvider() {
        return provider;
    }
}
