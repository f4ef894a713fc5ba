package com.cmcm.swiper;

/**
 * Theme and permission strings, by the names the theme catalogue uses.
 */
public final class SwiperStrings {
    public static final int black_simple_theme_desc = R.string.black_simple_theme_desc;
    public static final int black_simple_theme_name = R.string.black_simple_theme_name;
    public static final int cmswipe_usage_access_permission_title = R.string.cmswipe_usage_access_permission_title;
    public static final int new_swipe_theme_sweet_christmas = R.string.new_swipe_theme_sweet_christmas;
    public static final int new_swipe_theme_white_christmas = R.string.new_swipe_theme_white_christmas;
    public static final int swipe_galaxy_theme_description = R.string.swipe_galaxy_theme_description;
    public static final int swipe_switch_app_to_app = R.string.swipe_switch_app_to_app;
    public static final int swipe_theme_classic = R.string.swipe_theme_classic;
    public static final int swipe_theme_galaxy = R.string.swipe_theme_galaxy;
}
