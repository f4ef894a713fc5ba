/*
 * Holds named int constants that identify dimension resources, read by id wherever the program
 * needs a size, margin, padding or text size. They are compile-time constants copied into each
 * caller when it is compiled, so a changed value needs the callers rebuilt. The 66 fields take
 * every id from 2131296256 to 2131296321 exactly once, with no gaps and no repeats.
 */
package com.cmcm.swiper;

/** Dimension resource ids. */
public final class DimenRes
{

    /**
     * The first two entries are out of id order: actionbar_title_padding_right holds 2131296257
     * and activity_horizontal_margin holds 2131296256. The run therefore starts at the name listed
     * second. From activity_vertical_margin on, each id is one more than the line above.
     */
    public static final int actionbar_title_padding_right = 2131296257;
    public static final int activity_horizontal_margin = 2131296256;
    public static final int activity_vertical_margin = 2131296258;
    public static final int app_icon_size = 2131296259;
    public static final int balloon_search_bar_edit_height = 2131296260;
    public static final int balloon_search_bar_padding_bottom = 2131296261;
    public static final int balloon_search_bar_padding_top = 2131296262;
    public static final int dialog_choice_item_height = 2131296263;
    public static final int half_padding = 2131296264;
    public static final int header_footer_left_right_padding = 2131296265;
    public static final int header_footer_top_bottom_padding = 2131296266;
    public static final int header_text_size = 2131296267;
    public static final int home_infos_padding_left_right = 2131296268;
    public static final int indicator_corner_radius = 2131296269;

    /**
     * The blank line above does not split the numbering: indicator_internal_padding continues at
     * 2131296270, one past indicator_corner_radius.
     */
    public static final int indicator_internal_padding = 2131296270;
    public static final int indicator_right_margin = 2131296271;
    public static final int indicator_right_padding = 2131296272;
    public static final int issued_padding_top = 2131296273;
    public static final int onews_sdk_item_bottom_margin = 2131296274;
    public static final int onews_sdk_item_left_margin = 2131296275;
    public static final int onews_sdk_item_right_margin = 2131296276;
    public static final int onews_sdk_item_source = 2131296277;
    public static final int onews_sdk_item_title = 2131296278;
    public static final int onews_sdk_item_title_margin_top = 2131296279;
    public static final int onews_sdk_title_height = 2131296280;
    public static final int qrcode_result_dialog_button_padding_bottom = 2131296281;
    public static final int qrcode_result_dialog_button_padding_top = 2131296282;
    public static final int qrcode_result_dialog_button_text_size = 2131296283;
    public static final int qrcode_tips_margin = 2131296284;
    public static final int search_app_item_container_size = 2131296285;
    public static final int search_app_item_size = 2131296286;
    public static final int search_applist_margin = 2131296287;
    public static final int search_bar_bg_cornor_radius = 2131296288;
    public static final int search_bar_circle_redius_assit = 2131296289;
    public static final int search_bar_height = 2131296290;
    public static final int search_bar_height_substitute = 2131296291;
    public static final int search_bar_padding_bottom = 2131296292;
    public static final int search_bar_padding_left = 2131296293;
    public static final int search_bar_padding_right = 2131296294;
    public static final int search_bar_padding_top = 2131296295;
    public static final int search_block_left_right_margine = 2131296296;
    public static final int search_block_space = 2131296297;
    public static final int search_block_title_height = 2131296298;
    public static final int search_edit_box_right_margin = 2131296299;
    public static final int search_engine_paddingleft = 2131296300;
    public static final int search_recently_opened_margin = 2131296301;
    public static final int search_search_icon_left_margin = 2131296302;
    public static final int search_view_app_margin_left = 2131296303;
    public static final int search_view_app_margin_top = 2131296304;
    public static final int search_view_dropdown_move = 2131296305;
    public static final int search_view_dropdown_size = 2131296306;
    public static final int search_view_edit_btn_width = 2131296307;
    public static final int search_view_edit_height = 2131296308;
    public static final int search_view_engine_size = 2131296309;
    public static final int search_view_left_right_margin = 2131296310;
    public static final int search_view_padding_top = 2131296311;
    public static final int search_view_pull_show_max = 2131296312;
    public static final int search_view_trend_padding_top_bottom = 2131296313;
    /**
     * Because the run is dense, a new entry must not collide with any existing id, so it has to
     * take a value outside 2131296256 to 2131296321. One example is the value after title_height's
     * 2131296321.
     */
    public static final int setting_edge_sides = 2131296314;
    public static final int setting_icon_padding = 2131296315;
    public static final int setting_item_height = 2131296316;
    public static final int setting_spinner_arrow_padding = 2131296317;
    public static final int standard_padding = 2131296318;
    /**
     * Despite the theme names, these are entries in the dimension list, with ids 2131296319 and
     * 2131296320. They share no values with the similarly named swipe_setting background colors in
     * ColorRes.
     */
    public static final int theme_christmas = 2131296319;
    public static final int theme_galaxy = 2131296320;
    /**
     * title_height, at 2131296321, closes the run and is the highest dimension id declared.
     */
    public static final int title_height = 2131296321;

}
