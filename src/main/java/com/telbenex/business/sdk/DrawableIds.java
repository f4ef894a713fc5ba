package com.telbenex.business.sdk;

/**
 * Drawables of the SDK, by the names its views use.
 */
public final class DrawableIds {
    public static final int default_search_engine_logo = R.drawable.default_search_engine_logo;
    public static final int icon_btn_refresh = R.drawable.icon_btn_refresh;
    public static final int icon_search_delete = R.drawable.icon_search_delete;
    public static final int menu_setting_switcher = R.drawable.menu_setting_switcher;
    public static final int search_appp_shadow = R.drawable.search_appp_shadow;
    public static final int search_bar_bg_white = R.drawable.search_bar_bg_white;
    public static final int search_bar_edit_text_cursor_def = R.drawable.search_bar_edit_text_cursor_def;
    public static final int search_bigger_card_bg = R.drawable.search_bigger_card_bg;
    public static final int search_card_view_bk = R.drawable.search_card_view_bk;
    public static final int search_default_app_icon = R.drawable.search_default_app_icon;
    public static final int search_edit_bg = R.drawable.search_edit_bg;
    public static final int search_game_default_ad = R.drawable.search_game_default_ad;
    public static final int search_img_hot = R.drawable.search_img_hot;
    public static final int search_navigation_background = R.drawable.search_navigation_background;
    public static final int search_voice_icon = R.drawable.search_voice_icon;
    public static final int theme_title_delete = R.drawable.theme_title_delete;
    public static final int trending_view_bg_locker = R.drawable.trending_view_bg_locker;
}
