/*
 * Maps string resource names to integer ids, with the comment above each field giving the name.
 * Most fields are initialized in their declaration and are compile-time constants, copied into
 * every class that reads them. The others are blank finals filled once by the static block at the
 * end of the class. Those are read from this class at run time and are not constant expressions,
 * so they cannot serve as case labels or annotation values. The class has no methods and no
 * mutable state.
 */
package com.telbenex.business.sdk;

/**
 * Final with static fields only, so it cannot be subclassed and an instance holds nothing.
 * Declarations follow the alphabetical order of the names, but the values need not rise with them.
 * onews__category_video is 0x7f07022c, while its neighbours onews__category_sports and
 * onews__category_world are 0x7f0701b9 and 0x7f0701ba. No code should assume that declaration
 * order matches numeric order.
 */
public final class SdkStringIds {
    // $string/app_name
    public static final int app_name = 0x7f070003;

    // $string/balloon_remove_dialog_content
    public static final int balloon_remove_dialog_content = 0x7f070007;

    // $string/balloon_remove_dialog_title
    public static final int balloon_remove_dialog_title = 0x7f070008;

    // $string/btn_dislike
    public static final int btn_dislike = 0x7f07001d;

    // $string/btn_ssl_close
    public static final int btn_ssl_close = 0x7f070020;

    // $string/certificate_time
    public static final int certificate_time;

    // $string/clear_search_history_msg
    public static final int clear_search_history_msg;

    // $string/delete
    public static final int delete = 0x7f070055;

    // $string/delete_widget_cancel
    public static final int delete_widget_cancel = 0x7f070056;

    // $string/delete_widget_true
    public static final int delete_widget_true = 0x7f070057;

    // $string/dialog_no_network
    public static final int dialog_no_network = 0x7f070059;

    // $string/dialog_ssl_cancel
    public static final int dialog_ssl_cancel = 0x7f07005b;

    // $string/dialog_ssl_content
    public static final int dialog_ssl_content = 0x7f07005c;

    // $string/dialog_ssl_continue
    public static final int dialog_ssl_continue = 0x7f07005d;

    // $string/dialog_ssl_title
    public static final int dialog_ssl_title = 0x7f07005e;

    // $string/five_start_rating
    public static final int five_start_rating = 0x7f070061;

    // $string/load_fail_retry
    public static final int load_fail_retry = 0x7f070086;

    // $string/load_more_no
    public static final int load_more_no = 0x7f070087;

    // $string/loading_failed
    public static final int loading_failed = 0x7f070088;

    // $string/loading_hot_news
    public static final int loading_hot_news = 0x7f070089;

    // $string/loading_no_more
    public static final int loading_no_more;

    // $string/market_download
    public static final int market_download;

    // $string/market_picks_net_loading
    public static final int market_picks_net_loading = 0x7f07008c;

    // $string/market_picks_net_loading_gp
    public static final int market_picks_net_loading_gp = 0x7f07008d;

    // $string/network_error
    public static final int network_error;

    // $string/onews__category_business
    public static final int onews__category_business = 0x7f0701b3;

    // $string/onews__category_cricket
    public static final int onews__category_cricket = 0x7f0701b4;

    // $string/onews__category_entertainment
    public static final int onews__category_entertainment = 0x7f0701b5;

    // $string/onews__category_hot
    public static final int onews__category_hot = 0x7f0701b6;

    // $string/onews__category_lifestyle
    public static final int onews__category_lifestyle = 0x7f0701b7;

    // $string/onews__category_politics
    public static final int onews__category_politics = 0x7f0701b8;

    // $string/onews__category_sports
    public static final int onews__category_sports = 0x7f0701b9;

    // $string/onews__category_video
    public static final int onews__category_video = 0x7f07022c;

    // $string/onews__category_world
    public static final int onews__category_world = 0x7f0701ba;

    // $string/onews__detail_hint_tap
    public static final int onews__detail_hint_tap = 0x7f0701bb;

    // $string/onews__detail_loading
    public static final int onews__detail_loading = 0x7f0701bc;

    // $string/onews__detail_more_story
    public static final int onews__detail_more_story = 0x7f0701bd;

    // $string/onews__detail_read_source
    public static final int onews__detail_read_source = 0x7f0701be;

    // $string/onews_sdk_article_text_size
    public static final int onews_sdk_article_text_size = 0x7f0701bf;

    // $string/onews_sdk_back
    public static final int onews_sdk_back = 0x7f0701c0;

    // $string/onews_sdk_cancle
    public static final int onews_sdk_cancle = 0x7f0701c1;

    // $string/onews_sdk_continue
    public static final int onews_sdk_continue = 0x7f0701c2;

    // $string/onews_sdk_days
    public static final int onews_sdk_days = 0x7f0701c3;

    // $string/onews_sdk_guide_text
    public static final int onews_sdk_guide_text = 0x7f0701c4;

    // $string/onews_sdk_hours
    public static final int onews_sdk_hours = 0x7f0701c5;

    // $string/onews_sdk_item_label_album
    public static final int onews_sdk_item_label_album = 0x7f0701c6;

    // $string/onews_sdk_item_label_hot
    public static final int onews_sdk_item_label_hot = 0x7f0701c7;

    // $string/onews_sdk_item_label_new
    public static final int onews_sdk_item_label_new = 0x7f0701c8;

    // $string/onews_sdk_item_label_top
    public static final int onews_sdk_item_label_top = 0x7f0701c9;

    // $string/onews_sdk_just_now
    public static final int onews_sdk_just_now = 0x7f0701ca;

    // $string/onews_sdk_large
    public static final int onews_sdk_large = 0x7f0701cb;

    // $string/onews_sdk_list_empty_r1
    public static final int onews_sdk_list_empty_r1 = 0x7f0701cc;

    // $string/onews_sdk_list_empty_r2
    public static final int onews_sdk_list_empty_r2 = 0x7f0701cd;

    // $string/onews_sdk_list_refresh
    public static final int onews_sdk_list_refresh = 0x7f0701ce;

    // $string/onews_sdk_minutes
    public static final int onews_sdk_minutes = 0x7f0701cf;

    // $string/onews_sdk_news_ad
    public static final int onews_sdk_news_ad = 0x7f0701d0;

    // $string/onews_sdk_news_no_exist
    public static final int onews_sdk_news_no_exist = 0x7f0701d1;

    // $string/onews_sdk_news_sponsor
    public static final int onews_sdk_news_sponsor = 0x7f0701d2;

    // $string/onews_sdk_no_network
    public static final int onews_sdk_no_network = 0x7f0701d3;

    // $string/onews_sdk_none
    public static final int onews_sdk_none = 0x7f0701d4;

    // $string/onews_sdk_normal
    public static final int onews_sdk_normal = 0x7f0701d5;

    // $string/onews_sdk_notify_to_offline
    public static final int onews_sdk_notify_to_offline = 0x7f0701d6;

    // $string/onews_sdk_offline_no_network
    public static final int onews_sdk_offline_no_network = 0x7f0701d7;

    // $string/onews_sdk_share_title
    public static final int onews_sdk_share_title = 0x7f0701d8;

    // $string/onews_sdk_small
    public static final int onews_sdk_small = 0x7f0701d9;

    // $string/onews_sdk_x_large
    public static final int onews_sdk_x_large = 0x7f0701da;

    // $string/open
    public static final int open = 0x7f07009d;

    // $string/open_wifi
    public static final int open_wifi = 0x7f07009f;

    // $string/promotion_title_text
    public static final int promotion_title_text = 0x7f0700a9;

    // $string/pull_down_to_refresh
    public static final int pull_down_to_refresh = 0x7f0700aa;

    // $string/pull_to_refresh_from_bottom_pull_label
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070283;

    // $string/pull_to_refresh_from_bottom_refreshing_label
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070284;

    // $string/pull_to_refresh_from_bottom_release_label
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f070285;

    // $string/pull_to_refresh_pull_label
    public static final int pull_to_refresh_pull_label = 0x7f070286;

    // $string/pull_to_refresh_refreshing_label
    public static final int pull_to_refresh_refreshing_label = 0x7f070287;

    // $string/pull_to_refresh_release_label
    public static final int pull_to_refresh_release_label = 0x7f070288;

    // $string/recommending
    public static final int recommending = 0x7f0700ab;

    // $string/release_to_refresh
    public static final int release_to_refresh = 0x7f0700ac;

    // $string/retry
    public static final int retry = 0x7f0700ae;

    // $string/sdk_weather_reminder_tomorrow
    public static final int sdk_weather_reminder_tomorrow = 0x7f0700af;

    // $string/search_ad
    public static final int search_ad = 0x7f0700b0;

    // $string/search_add_card_hint
    public static final int search_add_card_hint = 0x7f0700b1;

    // $string/search_app_result
    public static final int search_app_result;

    // $string/search_bar_tips_afternoon
    public static final int search_bar_tips_afternoon;

    // $string/search_bar_tips_day
    public static final int search_bar_tips_day;

    // $string/search_bar_tips_evening
    public static final int search_bar_tips_evening;

    // $string/search_bar_tips_morning
    public static final int search_bar_tips_morning;

    // $string/search_bar_tips_night
    public static final int search_bar_tips_night;

    // $string/search_bar_tips_persistent
    public static final int search_bar_tips_persistent;

    // $string/search_btn_text_cancel
    public static final int search_btn_text_cancel = 0x7f0700b9;

    // $string/search_btn_text_go
    public static final int search_btn_text_go = 0x7f0700ba;

    // $string/search_everyone_search
    public static final int search_everyone_search;

    // $string/search_footer_setting_entry
    public static final int search_footer_setting_entry = 0x7f0700bc;

    // $string/search_gesture_tip
    public static final int search_gesture_tip = 0x7f0700bd;

    // $string/search_history_title
    public static final int search_history_title;

    // $string/search_hot_news
    public static final int search_hot_news = 0x7f0700bf;

    // $string/search_more_games
    public static final int search_more_games = 0x7f0700c0;

    // $string/search_online_games
    public static final int search_online_games;

    // $string/search_recommend_title
    public static final int search_recommend_title = 0x7f0700c2;

    // $string/search_result_text
    public static final int search_result_text = 0x7f0700c3;

    // $string/search_search_tips
    public static final int search_search_tips;

    // $string/search_setting_games_title
    public static final int search_setting_games_title = 0x7f0700c5;

    // $string/search_setting_news_title
    public static final int search_setting_news_title = 0x7f0700c6;

    // $string/search_setting_weather_today
    public static final int search_setting_weather_today = 0x7f0700c7;

    // $string/search_switcher_desktop
    public static final int search_switcher_desktop = 0x7f0700c8;

    // $string/search_switcher_setting
    public static final int search_switcher_setting;

    // $string/search_top_stories
    public static final int search_top_stories = 0x7f0700ca;

    // $string/search_view_more_local_apps
    public static final int search_view_more_local_apps = 0x7f0700cb;

    // $string/search_view_recent_apps
    public static final int search_view_recent_apps;

    // $string/search_view_weather_feel_like
    public static final int search_view_weather_feel_like = 0x7f0700cd;

    // $string/search_view_weather_title
    public static final int search_view_weather_title = 0x7f0700ce;

    // $string/search_webview_back_home
    public static final int search_webview_back_home = 0x7f0700cf;

    // $string/search_webview_copy_failed
    public static final int search_webview_copy_failed = 0x7f0700d0;

    // $string/search_webview_copy_link
    public static final int search_webview_copy_link = 0x7f0700d1;

    // $string/search_webview_copy_success
    public static final int search_webview_copy_success = 0x7f0700d2;

    // $string/search_webview_open_with_browser
    public static final int search_webview_open_with_browser = 0x7f0700d3;

    // $string/search_webview_page_not_found
    public static final int search_webview_page_not_found;

    // $string/search_webview_refresh_text
    public static final int search_webview_refresh_text = 0x7f0700d5;

    // $string/search_webview_web_error
    public static final int search_webview_web_error = 0x7f0700d6;

    // $string/setting_unset_default_dialog_cancel
    public static final int setting_unset_default_dialog_cancel;

    // $string/setting_unset_default_dialog_ok
    public static final int setting_unset_default_dialog_ok;

    // $string/settings_button_text
    public static final int settings_button_text = 0x7f0700df;

    // $string/show_certificate
    public static final int show_certificate = 0x7f070104;

    // $string/ssl_common_name
    public static final int ssl_common_name;

    // $string/ssl_date_invalid
    public static final int ssl_date_invalid;

    // $string/ssl_expired
    public static final int ssl_expired;

    // $string/ssl_idmismatch
    public static final int ssl_idmismatch;

    // $string/ssl_invalid
    public static final int ssl_invalid;

    // $string/ssl_organization
    public static final int ssl_organization;

    // $string/ssl_organization_unit
    public static final int ssl_organization_unit;

    // $string/ssl_untrusted
    public static final int ssl_untrusted;

    // $string/switch_search_title
    public static final int switch_search_title = 0x7f070196;

    // $string/text_issued_by
    public static final int text_issued_by = 0x7f070199;

    // $string/text_issued_to
    public static final int text_issued_to = 0x7f07019a;

    // $string/text_valid
    public static final int text_valid = 0x7f07019c;

    // $string/update_x_news
    public static final int update_x_news;

    // $string/valid_until
    public static final int valid_until;

    static {
        // Runs once, when SdkStringIds is initialized, which happens before any class first reads
        // one of the fields assigned here. Inline constants such as app_name (0x7f070003) are
        // copied into readers and do not trigger it. Each of the 31 blank finals declared above
        // gets exactly one assignment here, and removing or duplicating a line is a compile error.
        certificate_time = 0x7f070022;
        // clear_search_history_msg (0x7f070023) directly follows certificate_time (0x7f070022).
        // Both are read at run time, so neither can serve as a switch case label, unlike the
        // inline btn_ssl_close at 0x7f070020.
        clear_search_history_msg = 0x7f070023;
        // loading_no_more (0x7f07008a) and market_download (0x7f07008b) continue directly after
        // the inline loading_hot_news at 0x7f070089 and stop just before market_picks_net_loading
        // at 0x7f07008c.
        loading_no_more = 0x7f07008a;
        market_download = 0x7f07008b;
        // network_error is a blank final, so changing 0x7f070091 here reaches callers without
        // recompiling them. Callers of an inline field such as dialog_no_network keep whatever
        // value they were compiled with.
        network_error = 0x7f070091;
        search_app_result = 0x7f0700b2;
        // The six search_bar_tips values run consecutively from 0x7f0700b3 to 0x7f0700b8 in this
        // block. They come immediately after search_app_result at 0x7f0700b2 and before the inline
        // search_btn_text_cancel at 0x7f0700b9.
        search_bar_tips_afternoon = 0x7f0700b3;
        search_bar_tips_day = 0x7f0700b4;
        search_bar_tips_evening = 0x7f0700b5;
        search_bar_tips_morning = 0x7f0700b6;
        search_bar_tips_night = 0x7f0700b7;
        search_bar_tips_persistent = 0x7f0700b8;
        // From here on, the block's values interleave with the inline fields in numeric order.
        // search_everyone_search at 0x7f0700bb sits between search_btn_text_go at 0x7f0700ba and
        // search_footer_setting_entry at 0x7f0700bc. Converting a field from one style to the
        // other keeps its number and only changes whether it is a constant expression.
        search_everyone_search = 0x7f0700bb;
        // search_history_title at 0x7f0700be falls between search_gesture_tip (0x7f0700bd) and
        // search_hot_news (0x7f0700bf). A read of this field is a static field load from this
        // class, while reads of the inline neighbours are replaced by their literals.
        search_history_title = 0x7f0700be;
        search_online_games = 0x7f0700c1;
        search_search_tips = 0x7f0700c4;
        // search_switcher_setting (0x7f0700c9) and search_view_recent_apps (0x7f0700cc) each sit
        // one above an inline field: search_switcher_desktop at 0x7f0700c8 and
        // search_view_more_local_apps at 0x7f0700cb.
        search_switcher_setting = 0x7f0700c9;
        search_view_recent_apps = 0x7f0700cc;
        // search_webview_page_not_found (0x7f0700d4) lies between the inline
        // search_webview_open_with_browser (0x7f0700d3) and search_webview_refresh_text
        // (0x7f0700d5). A switch over these web-view string ids could list its neighbours as cases
        // but not this field.
        search_webview_page_not_found = 0x7f0700d4;
        // The two setting_unset_default_dialog ids, 0x7f0700dd and 0x7f0700de, come just before
        // the inline settings_button_text at 0x7f0700df.
        setting_unset_default_dialog_cancel = 0x7f0700dd;
        setting_unset_default_dialog_ok = 0x7f0700de;
        // The eight ssl ids assigned next run from 0x7f070106 to 0x7f07010d without gaps, all as
        // blank finals. show_certificate at 0x7f070104 is the nearest inline field below them, and
        // switch_search_title at 0x7f070196 the nearest above.
        ssl_common_name = 0x7f070106;
        ssl_date_invalid = 0x7f070107;
        ssl_expired = 0x7f070108;
        ssl_idmismatch = 0x7f070109;
        ssl_invalid = 0x7f07010a;
        ssl_organization = 0x7f07010b;
        ssl_organization_unit = 0x7f07010c;
        ssl_untrusted = 0x7f07010d;
        // update_x_news (0x7f0701b0) and valid_until (0x7f0701b1) sit just below
        // onews__category_business at 0x7f0701b3, the lowest of the inline onews values.
        update_x_news = 0x7f0701b0;
        // Last assignment in the block. The block assigns only literals and runs no other code, so
        // every blank final here is set by the time initialization finishes, and a reader outside
        // the class never sees a zero.
        valid_until = 0x7f0701b1;
    }
}
