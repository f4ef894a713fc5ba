package com.cmcm.onews.sdk;

import com.cmcm.iswipe.R;

/**
 * The drawables the news SDK sets by id; no number for them is known, so they are the app's own.
 */
public final class DrawableIds {
    public static final int onews_sdk_btn_try = R.drawable.onews_sdk_btn_try;
    public static final int onews_sdk_btn_try_disable = R.drawable.onews_sdk_btn_try_disable;
}
