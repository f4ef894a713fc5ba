/*
 * Maps names to fixed int numbers, one public static final int field per name, so other code can
 * refer to a number by name instead of repeating the literal. The class has no methods, shared
 * mutable state or required call order: each field is set from a literal, and a reader simply
 * names it. Down the listing the values rise strictly, so no two fields share a number, and any of
 * them can serve as a switch case label without a duplicate-label clash.
 */
package com.cmcm.swiper;

/**
 * Declared final so no subclass can add or shadow entries. No constructor is written, so Java
 * still supplies a public no-argument one, but an instance holds nothing of its own because every
 * member is static.
 */
public final class LayoutIds {
    /**
     * Each field is a compile-time constant, so a class that reads one carries the number inside
     * itself. Changing a number here reaches only code rebuilt against the new value; anything not
     * rebuilt keeps using the old number with no error.
     */
    public static final int access_helper_item_fake1 = 2130903040;
    public static final int access_helper_item_fake2 = 2130903041;
    /**
     * The numbers are not contiguous. After 2130903041 the next value is 2130903044, so 2130903042
     * and 2130903043 belong to no field here, and code must not step from one entry to the next by
     * adding 1.
     */
    public static final int activity_auto_start_setting_tips = 2130903044;
    public static final int activity_cmswipe_sms_bottom_toast_layout = 2130903045;
    public static final int activity_cmswipe_sms_reply_layout = 2130903046;
    public static final int activity_engine_layout = 2130903047;
    /**
     * A wider gap: 2130903047 is followed by 2130903054, skipping six numbers. An array indexed by
     * (value - 2130903040) would need slots for such holes; this field lands at offset 14, and the
     * last field lands at offset 220.
     */
    public static final int activity_share_capture = 2130903054;
    public static final int activity_swipe_abuse_tips = 2130903055;
    public static final int activity_swipe_guide = 2130903056;
    public static final int activity_swipe_guide_float_tip = 2130903057;
    public static final int activity_swipe_guide_test = 2130903058;
    public static final int activity_swipe_search_layout = 2130903060;
    public static final int app_picker_list_item = 2130903068;
    public static final int balloon_full_screen_news = 2130903069;
    public static final int balloon_news_image_view = 2130903070;
    public static final int balloon_news_text_view = 2130903071;
    public static final int balloon_search_bar = 2130903072;
    public static final int balloon_view = 2130903073;
    public static final int bookmark_picker_list_item = 2130903074;
    public static final int business_sdk_new_title = 2130903078;
    public static final int business_sdk_title_bar = 2130903079;
    public static final int capture = 2130903080;
    public static final int circle_image_view = 2130903081;
    public static final int clean_memory_result = 2130903082;
    /**
     * The names run in alphabetical order and, throughout this table, the numbers rise with them.
     * A new name inserted in sorted position keeps that pattern only if its number falls between
     * its neighbours, here between 2130903082 and 2130903092.
     */
    public static final int custom_alert_dialog = 2130903092;
    public static final int dialog_choice_search_engine_item = 2130903093;
    public static final int dialog_ssl = 2130903094;
    public static final int dialog_ssl_certificate = 2130903095;
    public static final int encode = 2130903096;
    public static final int fan_item_layout = 2130903097;
    public static final int fix_num_news_layout = 2130903098;
    public static final int fragment_capture_picture_share = 2130903099;
    public static final int fragment_swipe_galaxy_theme_guide = 2130903100;
    public static final int fragment_swipe_galaxy_theme_guide1 = 2130903101;
    public static final int fragment_swipe_galaxy_theme_guide2 = 2130903102;
    public static final int fragment_swipe_galaxy_theme_guide3 = 2130903103;
    /**
     * The numbered names that follow hold consecutive values, 2130903105 to 2130903107, and the
     * unnumbered name holds 2130903104. So base + n matches name n for n = 1 to 3, but only
     * because of these literals; nothing in the class enforces it.
     */
    public static final int fragment_swipe_guide = 2130903104;
    public static final int fragment_swipe_guide1 = 2130903105;
    public static final int fragment_swipe_guide2 = 2130903106;
    public static final int fragment_swipe_guide3 = 2130903107;
    public static final int help = 2130903108;
    public static final int history_list_item = 2130903109;
    public static final int internal_fix_num_news_layout = 2130903110;
    public static final int internal_news_layout = 2130903111;
    public static final int item_ripple = 2130903113;
    public static final int item_trending_search = 2130903114;
    public static final int launcher_search_webview = 2130903115;
    public static final int layout_accessibility_anim = 2130903116;
    public static final int layout_accessibility_toggle = 2130903117;
    public static final int layout_accessibilty_helper = 2130903118;
    public static final int layout_operation_tip = 2130903119;
    public static final int layout_ssl_dialog = 2130903120;
    public static final int market_loading_layout = 2130903122;
    public static final int market_loading_view = 2130903123;
    public static final int menu_search_history_delete = 2130903124;
    /**
     * Sorting is by name, not by meaning, so a name with a leading word lands far from names that
     * otherwise look alike. This entry sits among the n names with value 2130903128, while
     * activity_swipe_abuse_tips holds 2130903055.
     */
    public static final int new_activity_swipe_abuse_tips = 2130903128;
    public static final int news_layout = 2130903129;
    public static final int news_pull_to_refresh_header_horizontal = 2130903130;
    public static final int news_pull_to_refresh_header_vertical = 2130903131;
    public static final int news_view_wrapper = 2130903132;
    public static final int notification_enable_guide = 2130903133;
    public static final int notification_view = 2130903135;
    public static final int notifications_guide_activity = 2130903136;
    public static final int notify_message_item_layout = 2130903137;
    /**
     * Names with a double underscore are kept exactly as written. They sort together here, taking
     * the consecutive values 2130903138 to 2130903152 with no holes, followed by the
     * single-underscore names at 2130903153 and 2130903154.
     */
    public static final int onews__activity_onepage_detail = 2130903138;
    public static final int onews__alert_dialog = 2130903139;
    public static final int onews__debug_detail_result = 2130903140;
    public static final int onews__debug_detail_style = 2130903141;
    public static final int onews__debug_setting_title = 2130903142;
    public static final int onews__detail_page_err_layout = 2130903143;
    public static final int onews__dialog_font_choose = 2130903144;
    public static final int onews__fragment_detail_style_debug = 2130903145;
    public static final int onews__fragment_news_detail = 2130903146;
    public static final int onews__item_album = 2130903147;
    public static final int onews__item_big_ad = 2130903148;
    public static final int onews__item_bigicon = 2130903149;
    public static final int onews__item_righticon = 2130903150;
    public static final int onews__item_small_ad = 2130903151;
    public static final int onews__item_video = 2130903152;
    public static final int onews_native_ad_layout = 2130903153;
    public static final int onews_sdk_inter_weview_detail = 2130903154;
    public static final int permission_mask_float_window = 2130903155;
    public static final int permission_mask_notification = 2130903156;
    public static final int permission_mask_notification_v23 = 2130903157;
    public static final int permission_mask_power_list = 2130903158;
    public static final int permission_mask_system_settings = 2130903159;
    public static final int search_ad_card_another_layout = 2130903160;
    public static final int search_ad_card_layout = 2130903161;
    public static final int search_ad_card_view = 2130903162;
    public static final int search_ad_large_pic_layout = 2130903163;
    public static final int search_ad_three_pic_layout = 2130903164;
    public static final int search_app_item = 2130903165;
    public static final int search_bar = 2130903166;
    public static final int search_bar_edit = 2130903167;
    public static final int search_bar_wave_layout = 2130903168;
    public static final int search_book_contents = 2130903169;
    public static final int search_book_contents_header = 2130903170;
    public static final int search_book_contents_list_item = 2130903171;
    public static final int search_controller_layout = 2130903172;
    public static final int search_edit = 2130903173;
    public static final int search_edit_webview = 2130903174;
    public static final int search_footer_layout = 2130903175;
    public static final int search_game_view = 2130903176;
    public static final int search_header_layout = 2130903177;
    public static final int search_history_trending_view = 2130903178;
    public static final int search_history_view = 2130903179;
    public static final int search_keyword_matched_item = 2130903180;
    public static final int search_layout = 2130903181;
    public static final int search_news_ad_layout = 2130903182;
    public static final int search_news_item_layout = 2130903183;
    public static final int search_news_item_texture_layout = 2130903184;
    public static final int search_news_large_pic_layout = 2130903185;
    public static final int search_news_layout = 2130903186;
    public static final int search_no_content = 2130903187;
    public static final int search_progress_bar = 2130903188;
    public static final int search_recently_app = 2130903189;
    public static final int search_result_item = 2130903190;
    public static final int search_result_page = 2130903191;
    public static final int search_title_item = 2130903192;
    public static final int search_trending_title_item = 2130903193;
    public static final int search_trending_view = 2130903194;
    public static final int search_view_divider = 2130903195;
    public static final int search_weather_card = 2130903196;
    public static final int search_web_page = 2130903197;
    public static final int search_web_result = 2130903198;
    public static final int search_webview_activity = 2130903199;
    public static final int search_webview_error = 2130903200;
    public static final int search_webview_menu_layout = 2130903201;
    public static final int searcher_game_item = 2130903202;
    public static final int share = 2130903207;
    public static final int social_mask_guide_activity = 2130903209;
    public static final int social_tips_icon_layout = 2130903210;
    public static final int stub_swipe_finger_guide_introductions = 2130903211;
    public static final int stub_swipe_notification_guide = 2130903212;
    /**
     * Gaps return after this point. 2130903212 is followed by 2130903215, and 2130903215 by
     * 2130903219, so range checks over this table must not assume every number in between has a
     * name.
     */
    public static final int swipe_add_app_sort_gridview_item = 2130903215;
    public static final int swipe_angle_guide = 2130903219;
    public static final int swipe_anim_guide = 2130903220;
    public static final int swipe_fan_open_success = 2130903221;
    public static final int swipe_finger_guide = 2130903222;
    public static final int swipe_guide_fan = 2130903223;
    public static final int swipe_guide_fan_dialog = 2130903224;
    public static final int swipe_hibernate_guide = 2130903225;
    public static final int swipe_message_item = 2130903226;
    public static final int swipe_message_item_rtl = 2130903227;
    public static final int swipe_message_layout = 2130903228;
    public static final int swipe_messenger_sub_item = 2130903229;
    public static final int swipe_notify_guide_toast = 2130903230;
    public static final int swipe_popular_game_position_ad = 2130903231;
    public static final int swipe_qrcode_result_custom = 2130903232;
    public static final int swipe_qrcode_result_dialog = 2130903233;
    public static final int swipe_screen_angle_tip = 2130903235;
    public static final int swipe_search_bar_edit = 2130903236;
    public static final int swipe_theme_fan_christmas_layout = 2130903241;
    public static final int swipe_theme_fan_layout = 2130903242;
    public static final int swipe_theme_fan_layout_common = 2130903243;
    public static final int swipe_theme_flip_christmas_layout = 2130903244;
    public static final int swipe_theme_flip_custom_layout = 2130903245;
    public static final int swipe_theme_flip_layout = 2130903246;
    public static final int swipe_theme_guide_item = 2130903247;
    /**
     * Six numbered names with consecutive values, 2130903248 to 2130903253. A caller that picks
     * one by index n can compute 2130903247 + n for n = 1 to 6, but a seventh would land on
     * 2130903254, which is swipe_toast_show.
     */
    public static final int swipe_theme_style_1 = 2130903248;
    public static final int swipe_theme_style_2 = 2130903249;
    public static final int swipe_theme_style_3 = 2130903250;
    public static final int swipe_theme_style_4 = 2130903251;
    public static final int swipe_theme_style_5 = 2130903252;
    public static final int swipe_theme_style_6 = 2130903253;
    public static final int swipe_toast_show = 2130903254;
    public static final int toast_show = 2130903257;
    public static final int tools_add_view_layout = 2130903258;
    public static final int view_news_title = 2130903259;
    /**
     * The largest value, 2130903260, stays below Integer.MAX_VALUE (2147483647) by 16580387, so
     * every entry is a positive int. The span from 2130903040 to here covers 221 numbers, but only
     * 170 fields are listed, which leaves 51 numbers with no name.
     */
    public static final int wind_chime_card_ad_layout = 2130903260;
}
