package com.telbenex.business.sdk;

/**
 * The news scenario a list asks for, as the content type, action and display bytes. Only the
 * display bits vary per instance; ctype is always 1 and action always 0. Equal bytes make equal
 * flags, so a host can keep one listener per scenario.
 */
public final class SearchFlags {
    public static byte defaultValue = 1;
    public final byte display;
    public final byte action;
    public final byte ctype = 1;

    public SearchFlags(byte flags) {
        this.display = flags;
        this.action = 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchFlags && ((SearchFlags) o).display == display
                && ((SearchFlags) o).action == action && ((SearchFlags) o).ctype == ctype;
    }

    @Override
    public int hashCode() {
        return (ctype << 16) | (action << 8) | (display & 0xff);
    }
}
