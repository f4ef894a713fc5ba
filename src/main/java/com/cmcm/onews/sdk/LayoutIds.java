package com.cmcm.onews.sdk;

/**
 * The layout resource ids the news SDK holds as numbers; the same values as com.telbenex.business.sdk.SdkLayoutIds.
 * Each is pinned in res/values/public.xml.
 */
public final class LayoutIds {
    public static final int onews__activity_onepage_detail = 0x7f030062;
    public static final int onews__debug_detail_result = 0x7f030064;
    public static final int onews__debug_detail_style = 0x7f030065;
    public static final int onews__debug_setting_title = 0x7f030066;
    public static final int onews__dialog_font_choose = 0x7f030068;
    public static final int onews__fragment_detail_style_debug = 0x7f030069;
    public static final int onews__fragment_news_detail = 0x7f03006a;
    public static final int onews_sdk_inter_weview_detail = 0x7f030072;
}
