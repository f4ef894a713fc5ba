package com.telbenex.business.sdk;

/**
 * Only flags varies per instance; version is always 1 and reserved always 0.
 */
public final class SearchFlags {
    public static byte defaultValue = 1;
    public final byte flags;
    public final byte reserved;
    public final byte version = 1;

    public SearchFlags(byte flags) {
        this.flags = flags;
        this.reserved = 0;
    }
}
