package com.cmcm.onews.sdk;

/**
 * The xml resource ids the news SDK holds as numbers; the same value as
 * com.cmcm.swiper.ResourceIds.preferences, pinned in res/values/public.xml.
 */
public final class XmlIds {
    public static final int preferences = 0x7f050001;
}
