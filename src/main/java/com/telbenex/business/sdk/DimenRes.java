/*
 * Fixed dimension resource ids kept as int constants; each is resolved to a size through
 * Resources. Every value shares the prefix 0x7f09, and no two fields share a value.
 */
package com.telbenex.business.sdk;

/**
 * Each field is a compile-time constant, so callers compiled against this class keep copies of the
 * numbers and need a rebuild when a value changes.
 */
public final class DimenRes {
    /**
     * Pass the id to getDimensionPixelSize or getDimension to get pixels. Using the id itself as a
     * size is wrong: 0x7f090004 is 2131296260.
     */
    public static final int balloon_search_bar_edit_height = 0x7f090004;
    public static final int balloon_search_bar_padding_bottom = 0x7f090005;
    public static final int balloon_search_bar_padding_top = 0x7f090006;
    public static final int onews_sdk_item_right_margin = 0x7f090014;
    public static final int onews_sdk_item_left_margin = 0x7f090013;
    public static final int onews_sdk_item_bottom_margin = 0x7f090012;
    public static final int onews_sdk_item_source = 0x7f090015;
    public static final int onews_sdk_item_title = 0x7f090016;
    public static final int onews_sdk_item_title_margin_top = 0x7f090017;
    public static final int onews_sdk_title_height = 0x7f090018;
    public static final int indicator_internal_padding = 0x7f09000e;
    public static final int indicator_right_padding = 0x7f090010;
    public static final int search_edit_box_right_margin = 0x7f09002b;
    public static final int app_icon_size = 0x7f090003;
    public static final int actionbar_title_padding_right = 0x7f090001;
    public static final int indicator_corner_radius = 0x7f09000d;
    public static final int indicator_right_margin = 0x7f09000f;
    public static final int search_applist_margin = 0x7f09001f;
    public static final int search_search_icon_left_margin = 0x7f09002e;
    public static final int search_recently_opened_margin = 0x7f09002d;
    public static final int header_footer_left_right_padding = 0x7f090009;
    public static final int header_footer_top_bottom_padding = 0x7f09000a;
    public static final int setting_item_height = 0x7f09003c;
    public static final int title_height = 0x7f090041;
    public static final int search_view_trend_padding_top_bottom = 0x7f090039;
    public static final int setting_edge_sides = 0x7f09003a;
    public static final int header_text_size = 0x7f09000b;
    public static final int search_engine_paddingleft = 0x7f09002c;

    public static final int home_infos_padding_left_right = 0x7f09000c;

    /**
     * The four padding ids are out of order, 0x...27 for top and 0x...24 for bottom, so nothing
     * may assume the file's order matches numeric order.
     */
    public static final int search_bar_padding_top=0x7f090027;
    public static final int search_bar_padding_bottom = 0x7f090024;
    public static final int  search_bar_height_substitute =0x7f090023;
    public static final int  search_bar_bg_cornor_radius =0x7f090020;
    public static final int  search_bar_circle_redius_assit =0x7f090021;
    public static final int search_bar_padding_left = 0x7f090025;
    public static final int search_bar_padding_right = 0x7f090026;
    public static final int search_view_app_margin_top = 0x7f090030;
    public static final int search_view_app_margin_left = 0x7f09002f;
    public static final int search_view_engine_size = 0x7f090035;

    public static final int search_view_edit_height = 0x7f090034;
    public static final int search_view_edit_btn_width = 0x7f090033;
    /**
     * Resolved per device by Resources. 0x7f090022 is 2131296290 as a raw number, which would
     * break layout if it were ever used as a pixel size.
     */
    public static final int search_bar_height = 0x7f090022;

    public static final int issued_padding_top=0x7f090011;
    public static final int search_view_dropdown_move = 0x7f090031;
    public static final int search_view_dropdown_size = 0x7f090032;
    public static final int search_view_left_right_margin = 0x7f090036;
    public static final int search_app_item_size = 0x7f09001e;
    public static final int search_app_item_container_size = 0x7f09001d;
    public static final int search_view_padding_top = 0x7f090037;
    public static final int search_view_pull_show_max=0x7f090038;
    public static final int search_block_left_right_margine = 0x7f090028;
    public static final int search_block_space = 0x7f090029;
    public static final int search_block_title_height = 0x7f09002a;
    public static final int setting_spinner_arrow_padding=0x7f09003d;

    /**
     * A mismatch with the resource table makes Resources return a different dimension or throw
     * Resources.NotFoundException.
     */
    public static final int dialog_choice_item_height=0x7f090007;

}
