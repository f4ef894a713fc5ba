package com.cmcm.onews.sdk;

/**
 * The style resource ids the news SDK holds as numbers; the same values as com.telbenex.business.sdk.SdkStyleIds.
 * Each is pinned in res/values/public.xml.
 */
public final class StyleIds {
    public static final int Sdk_Dialog = 0x7f080025;
}
