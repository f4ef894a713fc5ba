package com.cmcm.onews.sdk;

/**
 * The string resource ids the news SDK holds as numbers; the same values as com.telbenex.business.sdk.SdkStringIds.
 * Each is pinned in res/values/public.xml.
 */
public final class ResourceIds {
    public static final int onews__detail_hint_tap = 0x7f0701bb;
    public static final int onews__detail_loading = 0x7f0701bc;
    public static final int onews__detail_more_story = 0x7f0701bd;
    public static final int onews__detail_read_source = 0x7f0701be;
    public static final int onews_sdk_list_empty_r1 = 0x7f0701cc;
    public static final int onews_sdk_no_network = 0x7f0701d3;
    public static final int onews_sdk_share_title = 0x7f0701d8;
}
