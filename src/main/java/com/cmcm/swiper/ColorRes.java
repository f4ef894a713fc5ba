/*
 * Holds named int constants that identify color resources, for use wherever the program asks for a
 * color by id rather than by value. The class has no methods or state beyond these fields. Each
 * field is a compile-time constant, so code that reads one gets the number copied in when it is
 * compiled, and a changed value here only takes effect in classes that are recompiled too. Values
 * are distinct across the whole class, so no two names share an id.
 */
package com.cmcm.swiper;

/** Color resource ids. */
public final class ColorRes
{
    /**
     * The first block runs in name order and the ids mostly rise with it. They leave gaps where no
     * name is declared, e.g. 2131427329 is followed by 2131427331, so the values are not a dense
     * range and cannot be walked by counting.
     */
    public static final int akbm_btn_press = 2131427328;
    public static final int akbm_transparent = 2131427329;
    public static final int app_title_black = 2131427331;
    public static final int balloon_line_ball_color = 2131427332;
    public static final int black = 2131427335;
    public static final int black_half_alpha = 2131427336;
    public static final int black_six_alpha = 2131427337;
    public static final int cm_dialog_button_pressed = 2131427340;
    public static final int contents_text = 2131427351;
    public static final int dialog_button_normal = 2131427352;
    public static final int dialog_button_pressed = 2131427353;
    public static final int dialog_ssl_text_font_color = 2131427355;
    public static final int encode_view = 2131427360;
    public static final int enginechoicedlg_spare_color = 2131427361;
    public static final int header_text_color = 2131427363;
    public static final int item_hot_search_color = 2131427365;
    public static final int kbd_white = 2131427366;
    public static final int light_gray = 2131427368;
    public static final int market_category_normal = 2131427370;
    public static final int market_desc_color = 2131427371;
    public static final int menu_setting_about_logo_color = 2131427372;
    public static final int notification_light_orange_bg = 2131427375;
    public static final int onews_sdk_blue = 2131427376;
    public static final int onews_sdk_font_done_color = 2131427377;
    public static final int onews_sdk_font_title_color = 2131427378;
    public static final int onews_sdk_item_source = 2131427379;
    public static final int onews_sdk_item_title = 2131427380;
    public static final int onews_sdk_label_hot = 2131427381;
    public static final int onews_sdk_label_new = 2131427382;
    public static final int onews_sdk_label_top = 2131427383;
    public static final int onews_sdk_normal_black = 2131427384;
    public static final int onews_sdk_normal_white = 2131427385;
    public static final int onews_sdk_topic = 2131427386;
    public static final int onews_sdk_topic_lable = 2131427387;
    public static final int onews_sdk_transparent = 2131427388;
    public static final int picksmob_colorBackground = 2131427389;
    public static final int picksmob_dark_text_color = 2131427390;
    public static final int picksmob_light_drak = 2131427391;
    public static final int picksmob_read_bgcolor = 2131427392;
    public static final int picksmob_textColorPrimary = 2131427393;
    public static final int picksmob_traffic_background = 2131427394;
    public static final int possible_result_points = 2131427395;
    public static final int promotion_title_color = 2131427396;
    public static final int qrcode_font_icon_normal = 2131427397;
    /**
     * qrcode_font_icon_pressed, declared in the later block, takes 2131427398, which is the gap
     * between this id and qrcode_font_icon_normal above.
     */
    public static final int qrcode_result_dialog_button_pressed = 2131427399;
    public static final int qrcode_result_dialog_divider_color = 2131427400;
    public static final int qrcode_result_dialog_text_color_normal = 2131427401;
    public static final int qrcode_result_dialog_title_color = 2131427402;
    public static final int qrcode_result_icon_backgroud = 2131427403;
    public static final int qrcode_result_positive = 2131427404;
    public static final int quater_black_shadow = 2131427405;
    public static final int result_minor_text = 2131427407;
    public static final int result_points = 2131427408;
    public static final int result_text = 2131427409;
    public static final int result_view = 2131427410;
    public static final int search_ad_card_app_desc_color = 2131427411;
    public static final int search_ad_card_app_name_color = 2131427412;
    public static final int search_ad_card_circle_default_color = 2131427413;
    public static final int search_ad_card_circle_selected_color = 2131427414;
    public static final int search_bar_blue_bg = 2131427415;
    public static final int search_bar_engine_icon_right_separate_bg = 2131427416;
    public static final int search_bar_icon_pressed_color = 2131427417;
    public static final int search_block_bg = 2131427418;
    public static final int search_btn_bg_normal_color = 2131427419;
    public static final int search_btn_bg_pressed_color = 2131427420;
    /**
     * This id, 2131427477, breaks the rising order: its neighbours are 2131427420 and 2131427421.
     * Its placement follows the name alone, so a number cannot be inferred from position.
     */
    public static final int search_btn_go_and_cancel_selector = 2131427477;
    public static final int search_card_bg = 2131427421;
    public static final int search_edit_group_bg = 2131427422;
    public static final int search_edit_text_color = 2131427423;
    public static final int search_edit_text_color_default = 2131427424;
    public static final int search_edit_text_highlight = 2131427425;
    public static final int search_edit_text_hint_color_default = 2131427426;
    public static final int search_game_defalut_ad = 2131427427;
    public static final int search_layout_bg_color = 2131427428;
    public static final int search_layout_trending_divider_color = 2131427429;
    public static final int search_local_divider = 2131427430;
    public static final int search_more_apps_pressed_color = 2131427431;
    public static final int search_navigation_background_color = 2131427432;
    public static final int search_news_bg = 2131427433;
    public static final int search_news_pressed_color = 2131427434;
    public static final int search_news_readed_color = 2131427435;
    public static final int search_trending_pressed_color = 2131427436;
    public static final int search_trending_refresh_color = 2131427437;
    public static final int search_weather_font_color = 2131427438;
    public static final int search_webview_error_text = 2131427439;
    public static final int setting_item_pressed = 2131427441;
    public static final int sliding_menu_transparent = 2131427442;
    public static final int status_text = 2131427443;
    public static final int swipe_angle_no_thanks = 2131427444;
    public static final int swipe_edge_color = 2131427445;
    public static final int swipe_guide_bg = 2131427446;
    public static final int swipe_guide_txt_clr = 2131427447;
    public static final int swipe_guide_txt_press_clr = 2131427448;
    public static final int swipe_setting_black_bg = 2131427449;
    public static final int swipe_setting_classic_bg = 2131427450;
    public static final int swipe_setting_galaxy_bg = 2131427451;
    public static final int swipe_setting_magic_bg = 2131427452;
    public static final int swipe_setting_sweet_christmas_bg = 2131427453;
    public static final int swipe_setting_white_christmas_bg = 2131427454;
    public static final int switch_item_enabled_text_color = 2131427455;
    public static final int title_bar_bk = 2131427460;
    public static final int title_bar_bk_outside = 2131427461;
    public static final int traffic_background = 2131427462;
    public static final int transp = 2131427463;
    public static final int transparent = 2131427464;
    /**
     * The last three entries here leave name order: workspace_icon_text_color at 2131427473 is
     * followed by two market names at 2131427475 and 2131427476. Adding a name therefore means
     * checking its value against every line, not just its neighbours.
     */
    public static final int workspace_icon_text_color = 2131427473;
    public static final int market_primary_text_dark = 2131427475;
    public static final int market_secondary_text_dark = 2131427476;

    /**
     * The second block is in neither name nor id order. Its ids fill gaps left by the first block,
     * e.g. holo_blue's 2131427364 sits between header_text_color at 2131427363 and
     * item_hot_search_color at 2131427365, which keeps every value in the class distinct.
     */
    public static final int holo_blue = 2131427364;
    /**
     * The color_swipe defaults take 2131427344 through 2131427350, a contiguous run that the first
     * block skips between cm_dialog_button_pressed (2131427340) and contents_text (2131427351).
     * Their declared order here does not match their id order.
     */
    public static final int color_swipe_default = 2131427346;
    public static final int color_swipe_pointer_default = 2131427348;
    public static final int color_swipe_close_circle_default = 2131427345;
    public static final int color_swipe_first_circle_default = 2131427347;
    public static final int color_swipe_second_circle_default = 2131427349;
    public static final int color_swipe_x_default = 2131427350;
    public static final int color_swipe_big_bg_default = 2131427344;
    public static final int qrcode_font_icon_pressed = 2131427398;
    /**
     * float_view_color at 2131427362 fills the slot between enginechoicedlg_spare_color and
     * header_text_color, so a duplicate check has to cover both blocks together.
     */
    public static final int float_view_color = 2131427362;
    /**
     * The three ufo_ray ids follow each other from 2131427465 to 2131427467, directly after
     * transparent's 2131427464. viewfinder_laser and viewfinder_mask continue at 2131427468 and
     * 2131427469, while white at 2131427470 is declared between the rays and them.
     */
    public static final int ufo_ray_1 = 2131427465;
    public static final int ufo_ray_2 = 2131427466;
    public static final int ufo_ray_3 = 2131427467;
    public static final int white = 2131427470;
    public static final int viewfinder_laser = 2131427468;
    public static final int viewfinder_mask = 2131427469;
}
