package com.cmcm.onews.sdk;

import com.cmcm.iswipe.R;

/**
 * The string arrays of the news debug settings; no number for them is known, so they are the
 * app's own.
 */
public final class ArrayIds {
    public static final int onews__language = R.array.onews__language;
    public static final int list_preference = R.array.list_preference;
    public static final int u_list_preference = R.array.u_list_preference;
}
