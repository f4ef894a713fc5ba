/*
 * Fixed color resource ids kept as int constants for looking up colors through Resources. Every
 * value here shares the prefix 0x7f0b, and no two fields share a value. Only the pairing of each
 * name with its id matters; the order of fields in the file carries no meaning.
 */
package com.telbenex.business.sdk;

/**
 * Every field is a static final int compile-time constant, so code compiled against this class
 * keeps its own copy of each number and must be rebuilt if a value here changes.
 */
public final class ColorRes {
    /**
     * The value is an id, not a color. It must go through Resources or ContextCompat to yield a
     * color, because passing it straight to a color setter paints whatever ARGB these bits form.
     */
    public static final int search_bar_blue_bg = 0x7f0b0057;
    public static final int search_bar_icon_pressed_color = 0x7f0b0059;
    public static final int header_text_color = 0x7f0b0023;
    public static final int promotion_title_color = 0x7f0b0044;
    public static final int setting_item_pressed = 0x7f0b0071;
    public static final int search_layout_bg_color = 0x7f0b0064;
    public static final int search_navigation_background_color = 0x7f0b0068;
    public static final int search_card_bg = 0x7f0b005d;
    public static final int search_local_divider = 0x7f0b0066;
    public static final int dialog_button_normal = 0x7f0b0018;
    public static final int dialog_button_pressed = 0x7f0b0019;

    /**
     * If an id here does not match the resource table, Resources lookups return a different
     * resource or throw Resources.NotFoundException.
     */
    public static final int search_ad_card_circle_selected_color = 0x7f0b0056;
    public static final int search_ad_card_circle_default_color = 0x7f0b0055;
    public static final int search_more_apps_pressed_color = 0x7f0b0067;

    public static final int search_news_bg = 0x7f0b0069;
    public static final int search_news_pressed_color = 0x7f0b006a;
    public static final int search_trending_pressed_color = 0x7f0b006c;
    public static final int onews_sdk_blue = 0x7f0b0030;
    public static final int onews_sdk_transparent = 0x7f0b003c;
    public static final int onews_sdk_normal_white = 0x7f0b0039;
    public static final int onews_sdk_normal_black = 0x7f0b0038;
    public static final int onews_sdk_label_new = 0x7f0b0036;
    public static final int onews_sdk_label_top = 0x7f0b0037;
    public static final int onews_sdk_label_hot = 0x7f0b0035;
    public static final int onews_sdk_font_title_color = 0x7f0b0032;
    public static final int onews_sdk_font_done_color = 0x7f0b0031;
    public static final int onews_sdk_item_title = 0x7f0b0034;
    public static final int onews_sdk_item_source = 0x7f0b0033;

    public static final int transparent = 0x7f0b0088;

    public static final int white = 0x7f0b008e;

    /**
     * Ids grouped together here do not have consecutive values: 0x7f0b0060, 0x7f0b0062,
     * 0x7f0b0061, 0x7f0b005f, 0x7f0b005e. Code must not step from one id to the next by
     * arithmetic.
     */
    public static final int search_edit_text_color_default = 0x7f0b0060;
    public static final int search_edit_text_hint_color_default = 0x7f0b0062;
    public static final int search_edit_text_highlight = 0x7f0b0061;
    public static final int search_edit_text_color = 0x7f0b005f;
    public static final int search_edit_group_bg = 0x7f0b005e;

    public static final int search_game_defalut_ad = 0x7f0b0063;
    public static final int search_layout_trending_divider_color = 0x7f0b0065;
    public static final int search_block_bg = 0x7f0b005a;
    public static final int search_trending_refresh_color = 0x7f0b006d;
    public static final int black_half_alpha = 0x7f0b0008;
    public static final int dialog_ssl_text_font_color = 0x7f0b001b;
    public static final int workspace_icon_text_color = 0x7f0b0091;

    public static final int black_six_alpha = 0x7f0b0009;
    public static final int balloon_line_ball_color = 0x7f0b0004;

    public static final int search_news_readed_color = 0x7f0b006b;
    public static final int search_bar_engine_icon_right_separate_bg = 0x7f0b0058;
    public static final int search_btn_bg_normal_color = 0x7f0b005b;
    public static final int search_btn_bg_pressed_color = 0x7f0b005c;

    public static final int title_bar_bk = 0x7f0b0084;
    public static final int title_bar_bk_outside = 0x7f0b0085;
    public static final int app_title_black = 0x7f0b0003;
    public static final int black = 0x7f0b0007;

    /**
     * Resolve this id with the method that fits the resource kind it refers to; a plain color
     * lookup works only if the resource behind the id is a color.
     */
    public static final int search_btn_go_and_cancel_selector = 0x7f0b0095;

    public static final int search_webview_error_text = 0x7f0b006f;

    public static final int search_ad_card_app_name_color = 0x7f0b0054;
    public static final int search_ad_card_app_desc_color = 0x7f0b0053;

    public static final int enginechoicedlg_spare_color = 0x7f0b0021;

    public static final int  light_gray = 0x7f0b0028;

    public static final int search_weather_font_color = 0x7f0b006e;
    public static final int market_desc_color = 0x7f0b002b;
    public static final int market_category_normal = 0x7f0b002a;

    public static final int market_primary_text_dark = 0x7f0b0093;
    public static final int market_secondary_text_dark = 0x7f0b0094;

    public static final int quater_black_shadow = 0x7f0b004d;

    public static final int sliding_menu_transparent = 0x7f0b0072;

    public static final int item_hot_search_color = 0x7f0b0025;

    public static final int menu_setting_about_logo_color = 0x7f0b002c;

    /**
     * Pairs such as these two differ only in the low part, 0x0001 against 0x0000; look them up by
     * name and never infer one from the other.
     */
    public static final int akbm_transparent = 0x7f0b0001;
    public static final int akbm_btn_press = 0x7f0b0000;

    public static final int cm_dialog_button_pressed = 0x7f0b000c;

    public static final int kbd_white = 0x7f0b0026;

    public static final int onews_sdk_topic = 0x7f0b003a;
    public static final int onews_sdk_topic_lable = 0x7f0b003b;

    public static final int picksmob_colorBackground = 0x7f0b003d;
    public static final int picksmob_textColorPrimary = 0x7f0b0041;
    public static final int picksmob_dark_text_color = 0x7f0b003e;

    public static final int picksmob_read_bgcolor = 0x7f0b0040;
    public static final int picksmob_light_drak = 0x7f0b003f;
    public static final int picksmob_traffic_background = 0x7f0b0042;

}
