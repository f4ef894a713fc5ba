package com.telbenex.business.sdk.search;

import android.util.TypedValue;

public final class StyleEntry {

    // 0: color resource id, 1: drawable resource id, 2: color value
    public int type;

    /**
     * Holds a resource id or a raw colour, as chosen by type.
     */
    public int value;

    public TypedValue typedValue;

}
