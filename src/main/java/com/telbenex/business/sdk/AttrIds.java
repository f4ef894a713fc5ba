package com.telbenex.business.sdk;

import com.cmcm.iswipe.StyleableIds;

/**
 * The SDK's name for the app's styleable ids (SearchThemeAttr, KPref, AppIconMatchImageViewAttr
 * and the rest), which StyleableIds holds.
 */
public final class AttrIds extends StyleableIds {
}
