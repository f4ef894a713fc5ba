package com.cmcm.swiper;

/**
 * Drawables of the swipe panel, by the names its views use.
 */
public final class DrawableIds {
    public static final int bg_snow = R.drawable.bg_snow;
    public static final int boost_tag_onetap_circle_bg = R.drawable.boost_tag_onetap_circle_bg;
    public static final int boost_tag_onetap_circle_red_bg = R.drawable.boost_tag_onetap_circle_red_bg;
    public static final int boost_tag_ufo_icon = R.drawable.boost_tag_ufo_icon;
    public static final int christmas_theme_message_bg = R.drawable.christmas_theme_message_bg;
    public static final int cm_iswipe_whitedot_normal = R.drawable.cm_iswipe_whitedot_normal;
    public static final int cm_iswipe_whitedot_pressed = R.drawable.cm_iswipe_whitedot_pressed;
    public static final int cmswipe_temp_notification_icone = R.drawable.cmswipe_temp_notification_icone;
    public static final int fl_curl_apps_bg = R.drawable.fl_curl_apps_bg;
    public static final int fl_curl_tools_bg = R.drawable.fl_curl_tools_bg;
    public static final int fl_flip_apps = R.drawable.fl_flip_apps;
    public static final int fl_flip_recently = R.drawable.fl_flip_recently;
    public static final int fl_flip_toolbox = R.drawable.fl_flip_toolbox;
    public static final int fl_view_background = R.drawable.fl_view_background;
    public static final int flip_christmas_ball = R.drawable.flip_christmas_ball;
    public static final int flip_christmas_berry = R.drawable.flip_christmas_berry;
    public static final int flip_christmas_cake = R.drawable.flip_christmas_cake;
    public static final int flip_christmas_candycane_1 = R.drawable.flip_christmas_candycane_1;
    public static final int flip_christmas_doughnut_01 = R.drawable.flip_christmas_doughnut_01;
    public static final int flip_christmas_flag_favorites = R.drawable.flip_christmas_flag_favorites;
    public static final int flip_christmas_flag_recent = R.drawable.flip_christmas_flag_recent;
    public static final int flip_christmas_flag_toolbox = R.drawable.flip_christmas_flag_toolbox;
    public static final int flip_christmas_gift = R.drawable.flip_christmas_gift;
    public static final int flip_christmas_gift2 = R.drawable.flip_christmas_gift2;
    public static final int flip_christmas_gingerbread = R.drawable.flip_christmas_gingerbread;
    public static final int flip_christmas_lollipop = R.drawable.flip_christmas_lollipop;
    public static final int flip_christmas_sock = R.drawable.flip_christmas_sock;
    public static final int setting_icon = R.drawable.setting_icon;
    public static final int snow_text_back = R.drawable.snow_text_back;
    public static final int snow_text_ice = R.drawable.snow_text_ice;
    public static final int snow_theme_back = R.drawable.snow_theme_back;
    public static final int swipe_1_tap_hibernate_guide_new = R.drawable.swipe_1_tap_hibernate_guide_new;
    public static final int swipe_1_tap_hibernate_ic = R.drawable.swipe_1_tap_hibernate_ic;
    public static final int swipe_add_icon = R.drawable.swipe_add_icon;
    public static final int swipe_angle_guide_left = R.drawable.swipe_angle_guide_left;
    public static final int swipe_big_snow = R.drawable.swipe_big_snow;
    public static final int swipe_contact_call = R.drawable.swipe_contact_call;
    public static final int swipe_contact_sms = R.drawable.swipe_contact_sms;
    public static final int swipe_corner_camera = R.drawable.swipe_corner_camera;
    public static final int swipe_corner_palm = R.drawable.swipe_corner_palm;
    public static final int swipe_earth = R.drawable.swipe_earth;
    public static final int swipe_flag_blue_l = R.drawable.swipe_flag_blue_l;
    public static final int swipe_flag_blue_r = R.drawable.swipe_flag_blue_r;
    public static final int swipe_flag_green_l = R.drawable.swipe_flag_green_l;
    public static final int swipe_flag_green_r = R.drawable.swipe_flag_green_r;
    public static final int swipe_flag_purple_l = R.drawable.swipe_flag_purple_l;
    public static final int swipe_flag_purple_r = R.drawable.swipe_flag_purple_r;
    public static final int swipe_moon = R.drawable.swipe_moon;
    public static final int swipe_onetap_clean_icon = R.drawable.swipe_onetap_clean_icon;
    public static final int swipe_onetap_clean_memory = R.drawable.swipe_onetap_clean_memory;
    public static final int swipe_popular_position_ad = R.drawable.swipe_popular_position_ad;
    public static final int swipe_remove_icon = R.drawable.swipe_remove_icon;
    public static final int swipe_space_starts = R.drawable.swipe_space_starts;
    public static final int swipe_stars_bright = R.drawable.swipe_stars_bright;
    public static final int swipe_stars_dark = R.drawable.swipe_stars_dark;
    public static final int swipe_straight = R.drawable.swipe_straight;
    public static final int swipe_sun = R.drawable.swipe_sun;
    public static final int swipe_theme_setting_icon = R.drawable.swipe_theme_setting_icon;
    public static final int swipe_tip_left_bg = R.drawable.swipe_tip_left_bg;
    public static final int swipe_tip_right_bg = R.drawable.swipe_tip_right_bg;
    public static final int swipe_widget_icon_notification = R.drawable.swipe_widget_icon_notification;
}
