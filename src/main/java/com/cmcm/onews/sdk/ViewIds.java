package com.cmcm.onews.sdk;

/**
 * The view resource ids the news SDK holds as numbers; the same values as com.telbenex.business.sdk.ViewIds.
 * Each is pinned in res/values/public.xml.
 */
public final class ViewIds {
    public static final int ad_layout = 0x7f0c01f1;
    public static final int btn_done = 0x7f0c01dd;
    public static final int btn_submit = 0x7f0c01ee;
    public static final int content_fragment = 0x7f0c01ac;
    public static final int conter_layout = 0x7f0c01c7;
    public static final int debug_setting_back = 0x7f0c01c8;
    public static final int detail_err_view = 0x7f0c01b9;
    public static final int detail_rgroup_tab = 0x7f0c01c2;
    public static final int edit_font_color_body = 0x7f0c01e8;
    public static final int edit_font_color_read_source = 0x7f0c01ec;
    public static final int edit_font_color_sub_title = 0x7f0c01e4;
    public static final int edit_font_color_title = 0x7f0c01e0;
    public static final int edit_font_size_body = 0x7f0c01e6;
    public static final int edit_font_size_read_source = 0x7f0c01ea;
    public static final int edit_font_size_sub_title = 0x7f0c01e2;
    public static final int edit_font_size_title = 0x7f0c01de;
    public static final int edit_letter_spacing_body = 0x7f0c01e9;
    public static final int edit_letter_spacing_read_source = 0x7f0c01ed;
    public static final int edit_letter_spacing_sub_title = 0x7f0c01e5;
    public static final int edit_letter_spacing_title = 0x7f0c01e1;
    public static final int edit_line_height_body = 0x7f0c01e7;
    public static final int edit_line_height_read_source = 0x7f0c01eb;
    public static final int edit_line_height_sub_title = 0x7f0c01e3;
    public static final int edit_line_height_title = 0x7f0c01df;
    public static final int inter_web = 0x7f0c0207;
    public static final int iv_large = 0x7f0c01d8;
    public static final int iv_normal = 0x7f0c01d5;
    public static final int iv_small = 0x7f0c01d2;
    public static final int iv_x_large = 0x7f0c01db;
    public static final int ll_large = 0x7f0c01d7;
    public static final int ll_normal = 0x7f0c01d4;
    public static final int ll_small = 0x7f0c01d1;
    public static final int ll_x_large = 0x7f0c01da;
    public static final int news_bottom_toast_text = 0x7f0c01b8;
    public static final int news_toast_bottom = 0x7f0c01b7;
    public static final int progressbar_Horizontal = 0x7f0c0208;
    public static final int relatedNews_title = 0x7f0c01c1;
    public static final int rl_actionbar = 0x7f0c01ad;
    public static final int rl_back = 0x7f0c01ae;
    public static final int rl_back_img = 0x7f0c01af;
    public static final int rl_font = 0x7f0c01b2;
    public static final int rl_font_img = 0x7f0c01b3;
    public static final int rl_result = 0x7f0c01b4;
    public static final int rl_share = 0x7f0c01b0;
    public static final int rl_share_img = 0x7f0c01b1;
    public static final int root_layout = 0x7f0c01ef;
    public static final int setting_back = 0x7f0c01bb;
    public static final int shadow = 0x7f0c01b6;
    public static final int tab_large = 0x7f0c01c5;
    public static final int tab_normal = 0x7f0c01c4;
    public static final int tab_samll = 0x7f0c01c3;
    public static final int tab_x_large = 0x7f0c01c6;
    public static final int tv_content_id = 0x7f0c01b5;
    public static final int tv_headimage = 0x7f0c01be;
    public static final int tv_json = 0x7f0c01c0;
    public static final int tv_originalurl = 0x7f0c01bf;
    public static final int webviewLayout = 0x7f0c01f0;
}
