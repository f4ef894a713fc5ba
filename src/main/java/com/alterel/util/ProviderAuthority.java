package com.alterel.util;

/**
 * The start of the authorities of the app's own providers: its package name.
 */
public final class ProviderAuthority {
    public static String getPrefix() {
        return "com.cmcm.iswipe";
    }
}
