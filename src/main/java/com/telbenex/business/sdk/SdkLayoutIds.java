/*
 * Maps layout resource names to integer ids, with one public static final int per layout and the
 * comment above each field giving the layout name. Most fields get their value in the declaration.
 * That makes them compile-time constants, which Java copies into any class that reads them. The
 * rest are declared blank and receive their value once, in the static block at the end of the
 * class. Readers load those from this class at run time, and the first such read triggers its
 * initialization. There are no methods and no mutable state, so no call order has to be kept.
 */
package com.telbenex.business.sdk;

/**
 * Final and holding only static fields, so it cannot be extended and an instance would carry no
 * state; fields are read through the class name. When adding a layout, the choice between an
 * inline value and a static-block assignment matters, because only an inline literal can appear in
 * a switch case label or an annotation. For example, case SdkLayoutIds.balloon_view (0x7f030021)
 * compiles, while case SdkLayoutIds.search_bar does not.
 */
public final class SdkLayoutIds {
    // $layout/activity_engine_layout
    public static final int activity_engine_layout;

    // $layout/activity_swipe_search_layout
    public static final int activity_swipe_search_layout;

    // $layout/balloon_full_screen_news
    public static final int balloon_full_screen_news = 0x7f03001d;

    // $layout/balloon_news_image_view
    public static final int balloon_news_image_view = 0x7f03001e;

    // $layout/balloon_news_text_view
    public static final int balloon_news_text_view = 0x7f03001f;

    // $layout/balloon_search_bar
    public static final int balloon_search_bar = 0x7f030020;

    // $layout/balloon_view
    public static final int balloon_view = 0x7f030021;

    // $layout/business_sdk_new_title
    public static final int business_sdk_new_title;

    // $layout/business_sdk_title_bar
    public static final int business_sdk_title_bar = 0x7f030027;

    // $layout/custom_alert_dialog
    public static final int custom_alert_dialog;

    // $layout/dialog_choice_search_engine_item
    public static final int dialog_choice_search_engine_item;

    // $layout/dialog_ssl
    public static final int dialog_ssl;

    // $layout/dialog_ssl_certificate
    public static final int dialog_ssl_certificate;

    // $layout/fix_num_news_layout
    public static final int fix_num_news_layout = 0x7f03003a;

    // $layout/internal_fix_num_news_layout
    public static final int internal_fix_num_news_layout = 0x7f030046;

    // $layout/internal_news_layout
    public static final int internal_news_layout = 0x7f030047;

    // $layout/item_trending_search
    public static final int item_trending_search;

    // $layout/launcher_search_webview
    public static final int launcher_search_webview = 0x7f03004b;

    // $layout/layout_ssl_dialog
    public static final int layout_ssl_dialog;

    // $layout/market_loading_layout
    public static final int market_loading_layout = 0x7f030052;

    // $layout/market_loading_view
    public static final int market_loading_view = 0x7f030053;

    // $layout/menu_search_history_delete
    public static final int menu_search_history_delete;

    // $layout/news_layout
    public static final int news_layout = 0x7f030059;

    // $layout/news_pull_to_refresh_header_horizontal
    public static final int news_pull_to_refresh_header_horizontal = 0x7f03005a;

    // $layout/news_pull_to_refresh_header_vertical
    public static final int news_pull_to_refresh_header_vertical = 0x7f03005b;

    // $layout/news_view_wrapper
    public static final int news_view_wrapper = 0x7f03005c;

    // $layout/onews__activity_onepage_detail
    public static final int onews__activity_onepage_detail = 0x7f030062;

    // $layout/onews__alert_dialog
    public static final int onews__alert_dialog = 0x7f030063;

    // $layout/onews__debug_detail_result
    public static final int onews__debug_detail_result = 0x7f030064;

    // $layout/onews__debug_detail_style
    public static final int onews__debug_detail_style = 0x7f030065;

    // $layout/onews__debug_setting_title
    public static final int onews__debug_setting_title = 0x7f030066;

    // $layout/onews__detail_page_err_layout
    public static final int onews__detail_page_err_layout = 0x7f030067;

    // $layout/onews__dialog_font_choose
    public static final int onews__dialog_font_choose = 0x7f030068;

    // $layout/onews__fragment_detail_style_debug
    public static final int onews__fragment_detail_style_debug = 0x7f030069;

    // $layout/onews__fragment_news_detail
    public static final int onews__fragment_news_detail = 0x7f03006a;

    // $layout/onews__item_album
    public static final int onews__item_album = 0x7f03006b;

    // $layout/onews__item_big_ad
    public static final int onews__item_big_ad = 0x7f03006c;

    // $layout/onews__item_bigicon
    public static final int onews__item_bigicon = 0x7f03006d;

    // $layout/onews__item_righticon
    public static final int onews__item_righticon = 0x7f03006e;

    // $layout/onews__item_small_ad
    public static final int onews__item_small_ad = 0x7f03006f;

    // $layout/onews__item_video
    public static final int onews__item_video = 0x7f030070;

    // $layout/onews_native_ad_layout
    public static final int onews_native_ad_layout = 0x7f030071;

    // $layout/onews_sdk_inter_weview_detail
    public static final int onews_sdk_inter_weview_detail = 0x7f030072;

    // $layout/search_ad_card_another_layout
    public static final int search_ad_card_another_layout = 0x7f030078;

    // $layout/search_ad_card_layout
    public static final int search_ad_card_layout = 0x7f030079;

    // $layout/search_ad_card_view
    public static final int search_ad_card_view = 0x7f03007a;

    // $layout/search_ad_large_pic_layout
    public static final int search_ad_large_pic_layout;

    // $layout/search_ad_three_pic_layout
    public static final int search_ad_three_pic_layout;

    // $layout/search_app_item
    public static final int search_app_item;

    // $layout/search_bar
    public static final int search_bar;

    // $layout/search_bar_edit
    public static final int search_bar_edit = 0x7f03007f;

    // $layout/search_bar_wave_layout
    public static final int search_bar_wave_layout = 0x7f030080;

    // $layout/search_controller_layout
    public static final int search_controller_layout;

    // $layout/search_edit
    public static final int search_edit = 0x7f030085;

    // $layout/search_edit_webview
    public static final int search_edit_webview = 0x7f030086;

    // $layout/search_footer_layout
    public static final int search_footer_layout;

    // $layout/search_game_view
    public static final int search_game_view = 0x7f030088;

    // $layout/search_header_layout
    public static final int search_header_layout;

    // $layout/search_history_trending_view
    public static final int search_history_trending_view = 0x7f03008a;

    // $layout/search_history_view
    public static final int search_history_view = 0x7f03008b;

    // $layout/search_keyword_matched_item
    public static final int search_keyword_matched_item;

    // $layout/search_layout
    public static final int search_layout = 0x7f03008d;

    // $layout/search_news_ad_layout
    public static final int search_news_ad_layout;

    // $layout/search_news_item_layout
    public static final int search_news_item_layout;

    // $layout/search_news_item_texture_layout
    public static final int search_news_item_texture_layout;

    // $layout/search_news_large_pic_layout
    public static final int search_news_large_pic_layout;

    // $layout/search_news_layout
    public static final int search_news_layout = 0x7f030092;

    // $layout/search_no_content
    public static final int search_no_content;

    // $layout/search_progress_bar
    public static final int search_progress_bar;

    // $layout/search_recently_app
    public static final int search_recently_app = 0x7f030095;

    // $layout/search_result_item
    public static final int search_result_item = 0x7f030096;

    // $layout/search_result_page
    public static final int search_result_page;

    // $layout/search_title_item
    public static final int search_title_item = 0x7f030098;

    // $layout/search_trending_title_item
    public static final int search_trending_title_item = 0x7f030099;

    // $layout/search_trending_view
    public static final int search_trending_view = 0x7f03009a;

    // $layout/search_view_divider
    public static final int search_view_divider = 0x7f03009b;

    // $layout/search_weather_card
    public static final int search_weather_card = 0x7f03009c;

    // $layout/search_web_page
    public static final int search_web_page;

    // $layout/search_web_result
    public static final int search_web_result = 0x7f03009e;

    // $layout/search_webview_activity
    public static final int search_webview_activity;

    // $layout/search_webview_error
    public static final int search_webview_error = 0x7f0300a0;

    // $layout/search_webview_menu_layout
    public static final int search_webview_menu_layout = 0x7f0300a1;

    // $layout/searcher_game_item
    public static final int searcher_game_item;

    // $layout/view_news_title
    public static final int view_news_title = 0x7f0300db;

    // $layout/wind_chime_card_ad_layout
    public static final int wind_chime_card_ad_layout = 0x7f0300dc;

    static {
        // Each blank final declared above must be assigned exactly once here. Dropping a line
        // leaves the field unassigned and the class fails to compile, and a second assignment to
        // the same field is also rejected. The assignments do not depend on each other, so their
        // order inside the block does not change any result.
        activity_engine_layout = 0x7f030007;
        // This value is set at class initialization rather than copied into readers. A change here
        // therefore reaches callers without recompiling them, whereas a change to an inline value
        // such as balloon_view is only seen by callers compiled after it.
        activity_swipe_search_layout = 0x7f030014;
        business_sdk_new_title = 0x7f030026;
        custom_alert_dialog = 0x7f030034;
        dialog_choice_search_engine_item = 0x7f030035;
        dialog_ssl = 0x7f030036;
        dialog_ssl_certificate = 0x7f030037;
        // item_trending_search at 0x7f03004a sits between the inline internal_news_layout at
        // 0x7f030047 and launcher_search_webview at 0x7f03004b. Moving a field between the two
        // assignment styles keeps its number and only changes whether it is a constant expression.
        item_trending_search = 0x7f03004a;
        layout_ssl_dialog = 0x7f030050;
        menu_search_history_delete = 0x7f030054;
        search_ad_large_pic_layout = 0x7f03007b;
        search_ad_three_pic_layout = 0x7f03007c;
        search_app_item = 0x7f03007d;
        // search_bar (0x7f03007e) and search_bar_edit (0x7f03007f) differ by one but use different
        // assignment styles, so only search_bar_edit can be used where Java needs a constant
        // expression.
        search_bar = 0x7f03007e;
        search_controller_layout = 0x7f030084;
        search_footer_layout = 0x7f030087;
        search_header_layout = 0x7f030089;
        search_keyword_matched_item = 0x7f03008c;
        search_news_ad_layout = 0x7f03008e;
        // The adjacent search_news ids are set here in rising order from 0x7f03008f to 0x7f030091,
        // while the neighbouring search_news_layout at 0x7f030092 is inline. Reading any of these
        // blank finals forces SdkLayoutIds to initialize first, which runs this whole block once.
        search_news_item_layout = 0x7f03008f;
        search_news_item_texture_layout = 0x7f030090;
        search_news_large_pic_layout = 0x7f030091;
        search_no_content = 0x7f030093;
        // search_progress_bar gets 0x7f030094 here. Another class that reads it loads the value at
        // run time instead of holding its own copy of 0x7f030094.
        search_progress_bar = 0x7f030094;
        search_result_page = 0x7f030097;
        search_web_page = 0x7f03009d;
        search_webview_activity = 0x7f03009f;
        // Last assignment in the block: searcher_game_item at 0x7f0300a2 follows the inline
        // search_webview_menu_layout at 0x7f0300a1. A new blank layout field needs its single
        // assignment in a static initializer such as this block, or the class will not compile.
        searcher_game_item = 0x7f0300a2;
    }
}
