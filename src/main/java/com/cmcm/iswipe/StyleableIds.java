/*
 * Holds attribute id tables paired with index constants: each int[] lists ids in a fixed order,
 * and each int constant named Table_attr gives the position of one id inside its own table. The
 * ids run without gaps from 0x7f010000 to 0x7f0100ce across the tables in declaration order, with
 * Hotseat the one table that repeats ids already in Workspace. A lookup reads table[index], so an
 * index is valid only against the table it is named after, and inserting or reordering an id means
 * renumbering every index after it.
 */
package com.cmcm.iswipe;

/**
 * Every member is static and final and the class has no methods, so it serves only as a namespace
 * for these tables; most index constants sit directly after their table, the exception being
 * swipe_fan_item_theme.
 */
public class StyleableIds {
	/**
	 * One-entry table: its only index, AppIconMatchImageViewAttr_app_image_ratio, is 0 and reads
	 * 0x7f010000.
	 */
	public static final int[] AppIconMatchImageViewAttr = { 0x7f010000 };
	public static final int AppIconMatchImageViewAttr_app_image_ratio = 0;
	/**
	 * Eight ids at positions 0 to 7, matched one to one by the eight constants below;
	 * AppsCustomizePagedView[AppsCustomizePagedView_clingFocusedY] is entry 7, 0x7f010008.
	 */
	public static final int[] AppsCustomizePagedView = { 0x7f010001, 0x7f010002,
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008 };
	/**
	 * These numbers must track the array order exactly: swapping two ids in the array without
	 * swapping their indices would make each name read the other attribute's value.
	 */
	public static final int AppsCustomizePagedView_maxAppCellCountX = 0;
	public static final int AppsCustomizePagedView_maxAppCellCountY = 1;
	public static final int AppsCustomizePagedView_widgetCellWidthGap = 2;
	public static final int AppsCustomizePagedView_widgetCellHeightGap = 3;
	public static final int AppsCustomizePagedView_widgetCountX = 4;
	public static final int AppsCustomizePagedView_widgetCountY = 5;
	public static final int AppsCustomizePagedView_clingFocusedX = 6;
	public static final int AppsCustomizePagedView_clingFocusedY = 7;
	/**
	 * Five ids at positions 0 to 4; CellLayout_maxGap = 4 is the last valid slot, so any added
	 * attribute would take index 5 and lengthen the array.
	 */
	public static final int[] CellLayout = { 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d };
	/**
	 * CellLayout_widthGap (2) and CellLayout_heightGap (3) read 0x7f01000b and 0x7f01000c.
	 */
	public static final int CellLayout_cellWidth = 0;
	public static final int CellLayout_cellHeight = 1;
	public static final int CellLayout_widthGap = 2;
	public static final int CellLayout_heightGap = 3;
	public static final int CellLayout_maxGap = 4;
	/**
	 * One-entry table, so DrawableStateProxyView_sourceViewId can only be 0.
	 */
	public static final int[] DrawableStateProxyView = { 0x7f01000e };
	public static final int DrawableStateProxyView_sourceViewId = 0;
	/**
	 * Two ids: Extra_key reads entry 0 (0x7f01000f) and Extra_value reads entry 1 (0x7f010010).
	 */
	public static final int[] Extra = { 0x7f01000f, 0x7f010010 };
	public static final int Extra_key = 0;
	public static final int Extra_value = 1;
	/**
	 * Four ids at positions 0 to 3; FlowLayout_debugDraw = 3 reads 0x7f010014.
	 */
	public static final int[] FlowLayout = { 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014 };
	/**
	 * Indices follow array order: FlowLayout_horizontalSpacing = 0 reads 0x7f010011 and
	 * FlowLayout_f_orientation = 2 reads 0x7f010013.
	 */
	public static final int FlowLayout_horizontalSpacing = 0;
	public static final int FlowLayout_verticalSpacing = 1;
	public static final int FlowLayout_f_orientation = 2;
	public static final int FlowLayout_debugDraw = 3;
	/**
	 * A separate three-entry table whose indices restart at 0, so
	 * FlowLayout_LayoutParams_layout_horizontalSpacing (1) must not be applied to FlowLayout,
	 * where position 1 holds the FlowLayout_verticalSpacing id 0x7f010012 instead.
	 */
	public static final int[] FlowLayout_LayoutParams = { 0x7f010015,
			0x7f010016, 0x7f010017 };
	/**
	 * Indices 0 to 2 read 0x7f010015, 0x7f010016 and 0x7f010017, ids distinct from the similarly
	 * named FlowLayout spacing entries 0x7f010011 and 0x7f010012.
	 */
	public static final int FlowLayout_LayoutParams_layout_newLine = 0;
	public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
	public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
	/**
	 * Two ids; the indices 0 and 1 read 0x7f010018 and 0x7f010019.
	 */
	public static final int[] HollowCircle = { 0x7f010018, 0x7f010019 };
	public static final int HollowCircle_cmnow_weather_stokenWidth = 0;
	public static final int HollowCircle_cmnow_weather_stokenColor = 1;
	/**
	 * Two ids at positions 0 and 1, 0x7f01001a and 0x7f01001b.
	 */
	public static final int[] HolographicLinearLayout = { 0x7f01001a,
			0x7f01001b };
	public static final int HolographicLinearLayout_sourceImageViewId = 0;
	public static final int HolographicLinearLayout_stateHotwordOn = 1;
	/**
	 * Hotseat's two ids equal Workspace entries 1 and 2 rather than following 0x7f01001b, so the
	 * same id is index 0 here through Hotseat_cellCountX but index 1 in Workspace through
	 * Workspace_cellCountX; each index works only with its own table.
	 */
	public static final int[] Hotseat = { 0x7f0100af, 0x7f0100b0 };
	public static final int Hotseat_cellCountX = 0;
	public static final int Hotseat_cellCountY = 1;
	/**
	 * One-entry table holding 0x7f01001c, which resumes the ascending run after
	 * HolographicLinearLayout.
	 */
	public static final int[] Include = { 0x7f01001c };
	public static final int Include_workspace = 0;
	/**
	 * Nine ids at positions 0 to 8; KNoPaddingTextView_kshadowRadius = 8 reads the last one,
	 * 0x7f010025.
	 */
	public static final int[] KNoPaddingTextView = { 0x7f01001d, 0x7f01001e,
			0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
			0x7f010024, 0x7f010025 };
	/**
	 * Indices follow array order, so KNoPaddingTextView_ktext = 0 reads 0x7f01001d and
	 * KNoPaddingTextView_kfontFamily = 4 reads 0x7f010021.
	 */
	public static final int KNoPaddingTextView_ktext = 0;
	public static final int KNoPaddingTextView_ktextSize = 1;
	public static final int KNoPaddingTextView_ktextColor = 2;
	public static final int KNoPaddingTextView_kbackground = 3;
	public static final int KNoPaddingTextView_kfontFamily = 4;
	public static final int KNoPaddingTextView_kshadowColor = 5;
	public static final int KNoPaddingTextView_kshadowDx = 6;
	public static final int KNoPaddingTextView_kshadowDy = 7;
	public static final int KNoPaddingTextView_kshadowRadius = 8;
	/**
	 * Sixteen ids, 0x7f010026 through 0x7f010035, at positions 0 to 15.
	 */
	public static final int[] KPref = { 0x7f010026, 0x7f010027, 0x7f010028,
			0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
			0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
			0x7f010033, 0x7f010034, 0x7f010035 };
	/**
	 * The sixteen indices below cover every position once; KPref_item_button2 = 15 reads
	 * 0x7f010035, so the array must keep at least sixteen entries.
	 */
	public static final int KPref_item_icon = 0;
	public static final int KPref_item_title = 1;
	public static final int KPref_item_title_size = 2;
	public static final int KPref_item_title_btn = 3;
	public static final int KPref_item_summary = 4;
	public static final int KPref_item_summary_size = 5;
	public static final int KPref_item_content = 6;
	public static final int KPref_item_content_size = 7;
	public static final int KPref_item_checked = 8;
	public static final int KPref_item_prompt = 9;
	public static final int KPref_item_choice_mode = 10;
	public static final int KPref_item_barvalue = 11;
	public static final int KPref_item_paddingLeft = 12;
	public static final int KPref_item_paddingRight = 13;
	public static final int KPref_item_button1 = 14;
	public static final int KPref_item_button2 = 15;
	/**
	 * Two ids at positions 0 and 1.
	 */
	public static final int[] MarketButton = { 0x7f010036, 0x7f010037 };
	/**
	 * MarketButton_btn_background = 0 reads 0x7f010036 and MarketButton_text = 1 reads 0x7f010037.
	 */
	public static final int MarketButton_btn_background = 0;
	public static final int MarketButton_text = 1;
	/**
	 * One-entry table; PageIndicator_windowSize = 0 reads 0x7f010038.
	 */
	public static final int[] PageIndicator = { 0x7f010038 };
	public static final int PageIndicator_windowSize = 0;
	/**
	 * Eight ids at positions 0 to 7; PagedView_pageIndicator = 7 reads 0x7f010040, the last entry.
	 */
	public static final int[] PagedView = { 0x7f010039, 0x7f01003a, 0x7f01003b,
			0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040 };
	/**
	 * The six indices 0 to 5 for the page layout gaps and paddings read 0x7f010039 through
	 * 0x7f01003e.
	 */
	public static final int PagedView_pageLayoutWidthGap = 0;
	public static final int PagedView_pageLayoutHeightGap = 1;
	public static final int PagedView_pageLayoutPaddingTop = 2;
	public static final int PagedView_pageLayoutPaddingBottom = 3;
	public static final int PagedView_pageLayoutPaddingLeft = 4;
	public static final int PagedView_pageLayoutPaddingRight = 5;
	public static final int PagedView_pageSpacing = 6;
	public static final int PagedView_pageIndicator = 7;
	/**
	 * Twelve ids, 0x7f010041 through 0x7f01004c, at positions 0 to 11.
	 */
	public static final int[] PagerSlidingTabStrip = { 0x7f010041, 0x7f010042,
			0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047,
			0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c };
	/**
	 * Each of the twelve names below maps to one position; for example
	 * PagerSlidingTabStrip_underlineLongPercentage = 11 reads the final id 0x7f01004c.
	 */
	public static final int PagerSlidingTabStrip_indicatorColor = 0;
	public static final int PagerSlidingTabStrip_underlineColor = 1;
	public static final int PagerSlidingTabStrip_dividerColor = 2;
	public static final int PagerSlidingTabStrip_indicatorHeight = 3;
	public static final int PagerSlidingTabStrip_underlineHeight = 4;
	public static final int PagerSlidingTabStrip_dividerPadding = 5;
	public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;
	public static final int PagerSlidingTabStrip_scrollOffset = 7;
	public static final int PagerSlidingTabStrip_tabBackground = 8;
	public static final int PagerSlidingTabStrip_shouldExpand = 9;
	public static final int PagerSlidingTabStrip_textAllCaps = 10;
	public static final int PagerSlidingTabStrip_underlineLongPercentage = 11;
	/**
	 * Twenty ids, 0x7f01004d through 0x7f010060, at positions 0 to 19.
	 */
	public static final int[] PullToRefresh = { 0x7f01004d, 0x7f01004e,
			0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
			0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
			0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
			0x7f01005e, 0x7f01005f, 0x7f010060 };
	/**
	 * Indices count straight through 0 to 19 in array order; PullToRefresh_ptrMode = 4 reads
	 * 0x7f010051 and PullToRefresh_ptrExtraHeaderEnabled = 19 reads 0x7f010060.
	 */
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	public static final int PullToRefresh_ptrExtraHeaderEnabled = 19;
	/**
	 * Eight ids at positions 0 to 7; QrcodeIconView_central_bgcolor = 7 reads 0x7f010068.
	 */
	public static final int[] QrcodeIconView = { 0x7f010061, 0x7f010062,
			0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
			0x7f010068 };
	/**
	 * QrcodeIconView_strokeWidth = 4 reads 0x7f010065, the fifth id.
	 */
	public static final int QrcodeIconView_bgSize = 0;
	public static final int QrcodeIconView_bgColor = 1;
	public static final int QrcodeIconView_bgShape = 2;
	public static final int QrcodeIconView_strokeColor = 3;
	public static final int QrcodeIconView_strokeWidth = 4;
	public static final int QrcodeIconView_flip_horizontal = 5;
	public static final int QrcodeIconView_central_transparent = 6;
	public static final int QrcodeIconView_central_bgcolor = 7;
	/**
	 * The largest table: sixty-seven ids, 0x7f010069 through 0x7f0100ab, at positions 0 to 66.
	 */
	public static final int[] SearchThemeAttr = { 0x7f010069, 0x7f01006a,
			0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f,
			0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074,
			0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079,
			0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e,
			0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083,
			0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
			0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d,
			0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092,
			0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097,
			0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c,
			0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1,
			0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6,
			0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab };
	/**
	 * Indices run 0 to 66 with one name per position, so an index plus 0x7f010069 gives the id it
	 * reads; for example SearchThemeAttr_search_bar_engine_icon_alpha = 31 reads 0x7f010088.
	 */
	public static final int SearchThemeAttr_search_main_bg = 0;
	public static final int SearchThemeAttr_search_edit_text_bg = 1;
	public static final int SearchThemeAttr_search_card_bg = 2;
	public static final int SearchThemeAttr_search_card_refresh_icon = 3;
	public static final int SearchThemeAttr_search_card_ad_btn_bg = 4;
	public static final int SearchThemeAttr_search_history_bg = 5;
	public static final int SearchThemeAttr_search_history_item_press = 6;
	public static final int SearchThemeAttr_search_history_menu_bg = 7;
	public static final int SearchThemeAttr_search_history_delete_icon = 8;
	public static final int SearchThemeAttr_search_result_word_bg = 9;
	public static final int SearchThemeAttr_search_result_app_bg = 10;
	public static final int SearchThemeAttr_search_result_item_press = 11;
	public static final int SearchThemeAttr_search_result_app_item_bg = 12;
	public static final int SearchThemeAttr_choice_search_engine_title = 13;
	public static final int SearchThemeAttr_choice_search_engine_content = 14;
	public static final int SearchThemeAttr_choice_search_engine_bold_divide = 15;
	public static final int SearchThemeAttr_search_engine_logo_right_separate = 16;
	public static final int SearchThemeAttr_search_bar_clear_btn_icon = 17;
	public static final int SearchThemeAttr_search_bar_speech_btn_icon = 18;
	public static final int SearchThemeAttr_search_card_add_icon = 19;
	public static final int SearchThemeAttr_search_card_game_footer_bg = 20;
	public static final int SearchThemeAttr_search_card_game_separate_bg = 21;
	public static final int SearchThemeAttr_search_text_go_cancel_style_bold = 22;
	public static final int SearchThemeAttr_search_inner_bar_reveal_bg = 23;
	public static final int SearchThemeAttr_search_inner_bar_hide_bg = 24;
	public static final int SearchThemeAttr_search_card_news_up_btn_bg = 25;
	public static final int SearchThemeAttr_search_card_news_up_btn_src = 26;
	public static final int SearchThemeAttr_search_card_news_item_bg = 27;
	public static final int SearchThemeAttr_search_card_news_item_default_img_bg = 28;
	public static final int SearchThemeAttr_search_history_menu_item_bg = 29;
	public static final int SearchThemeAttr_search_history_menu_divider = 30;
	public static final int SearchThemeAttr_search_bar_engine_icon_alpha = 31;
	public static final int SearchThemeAttr_search_weather_img_filter_color = 32;
	public static final int SearchThemeAttr_search_weather_divider = 33;
	public static final int SearchThemeAttr_search_text_color_go_cancel = 34;
	public static final int SearchThemeAttr_search_text_swipe_down_tip = 35;
	public static final int SearchThemeAttr_search_text_color_card_title = 36;
	public static final int SearchThemeAttr_search_text_color_recent_local_app_name = 37;
	public static final int SearchThemeAttr_search_text_color_card_game_item = 38;
	public static final int SearchThemeAttr_search_text_color_card_game_footer = 39;
	public static final int SearchThemeAttr_search_text_color_card_ad_title = 40;
	public static final int SearchThemeAttr_search_text_color_card_ad_desc = 41;
	public static final int SearchThemeAttr_search_text_color_card_ad_btn = 42;
	public static final int SearchThemeAttr_search_text_color_history_title = 43;
	public static final int SearchThemeAttr_search_text_color_history_item = 44;
	public static final int SearchThemeAttr_search_text_color_history_menu = 45;
	public static final int SearchThemeAttr_search_text_color_result_item = 46;
	public static final int SearchThemeAttr_search_text_color_searchbar_hint = 47;
	public static final int SearchThemeAttr_search_text_color_searchbar_edit = 48;
	public static final int SearchThemeAttr_search_text_color_engine_setting_title = 49;
	public static final int SearchThemeAttr_search_text_color_engine_setting_second_title = 50;
	public static final int SearchThemeAttr_search_text_color_engine_setting_item = 51;
	public static final int SearchThemeAttr_search_text_color_edit_hint = 52;
	public static final int SearchThemeAttr_search_text_color_edit_input = 53;
	public static final int SearchThemeAttr_search_text_color_edit_cursor = 54;
	public static final int SearchThemeAttr_search_text_color_card_news_content = 55;
	public static final int SearchThemeAttr_search_text_color_card_news_source = 56;
	public static final int SearchThemeAttr_search_text_color_card_news_ad = 57;
	public static final int SearchThemeAttr_search_text_color_card_news_div = 58;
	public static final int SearchThemeAttr_search_text_color_card_news_footer = 59;
	public static final int SearchThemeAttr_search_text_color_card_footer_setting_entry = 60;
	public static final int SearchThemeAttr_search_text_color_card_add = 61;
	public static final int SearchThemeAttr_search_text_color_no_more = 62;
	public static final int SearchThemeAttr_search_text_color_card_retry = 63;
	public static final int SearchThemeAttr_search_text_color_weather = 64;
	/**
	 * The last two positions, 65 and 66, read 0x7f0100aa and 0x7f0100ab; a new attribute here
	 * would need index 67.
	 */
	public static final int SearchThemeAttr_search_news_list_divider = 65;
	public static final int SearchThemeAttr_search_news_list_divider_height = 66;
	/**
	 * Two ids at positions 0 and 1, 0x7f0100ac and 0x7f0100ad.
	 */
	public static final int[] SwipeItemLayout = { 0x7f0100ac, 0x7f0100ad };
	public static final int SwipeItemLayout_font_layout = 0;
	public static final int SwipeItemLayout_swipe_offset = 1;
	/**
	 * Three ids at positions 0 to 2; entries 1 and 2 are the same ids Hotseat holds at its
	 * positions 0 and 1.
	 */
	public static final int[] Workspace = { 0x7f0100ae, 0x7f0100af, 0x7f0100b0 };
	/**
	 * Workspace_defaultScreen = 0 reads 0x7f0100ae, the one Workspace id Hotseat does not share.
	 */
	public static final int Workspace_defaultScreen = 0;
	public static final int Workspace_cellCountX = 1;
	public static final int Workspace_cellCountY = 2;
	/**
	 * Index into swipe_fan_item, declared ahead of common_switchbutton_styleable rather than after
	 * its table; 0x0 is position 0, that table's only entry 0x7f0100ce.
	 */
	public static final int swipe_fan_item_theme = 0x0;
	/**
	 * Twenty-two ids, 0x7f0100b1 through 0x7f0100c6, at positions 0 to 21.
	 */
	public static final int[] common_switchbutton_styleable = { 0x7f0100b1,
			0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6,
			0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb,
			0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0,
			0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5,
			0x7f0100c6 };
	/**
	 * One index per position in array order; common_switchbutton_styleable_switch_checked = 16
	 * reads 0x7f0100c1 and common_switchbutton_styleable_insetBottom = 21 reads the last id
	 * 0x7f0100c6.
	 */
	public static final int common_switchbutton_styleable_onDrawable = 0;
	public static final int common_switchbutton_styleable_offDrawable = 1;
	public static final int common_switchbutton_styleable_thumbDrawable = 2;
	public static final int common_switchbutton_styleable_thumb_margin = 3;
	public static final int common_switchbutton_styleable_thumb_marginTop = 4;
	public static final int common_switchbutton_styleable_thumb_marginBottom = 5;
	public static final int common_switchbutton_styleable_thumb_marginLeft = 6;
	public static final int common_switchbutton_styleable_thumb_marginRight = 7;
	public static final int common_switchbutton_styleable_thumb_width = 8;
	public static final int common_switchbutton_styleable_thumb_height = 9;
	public static final int common_switchbutton_styleable_onColor = 10;
	public static final int common_switchbutton_styleable_offColor = 11;
	public static final int common_switchbutton_styleable_thumbColor = 12;
	public static final int common_switchbutton_styleable_thumbPressedColor = 13;
	public static final int common_switchbutton_styleable_animationVelocity = 14;
	public static final int common_switchbutton_styleable_switch_radius = 15;
	public static final int common_switchbutton_styleable_switch_checked = 16;
	public static final int common_switchbutton_styleable_measureFactor = 17;
	public static final int common_switchbutton_styleable_insetLeft = 18;
	public static final int common_switchbutton_styleable_insetRight = 19;
	public static final int common_switchbutton_styleable_insetTop = 20;
	public static final int common_switchbutton_styleable_insetBottom = 21;
	/**
	 * Seven ids, 0x7f0100c7 through 0x7f0100cd, at positions 0 to 6.
	 */
	public static final int[] onews_sdk_mlpb = { 0x7f0100c7, 0x7f0100c8,
			0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc, 0x7f0100cd };
	/**
	 * Indices 0 to 6 follow array order; onews_sdk_mlpb_mlpb_max = 6 reads 0x7f0100cd.
	 */
	public static final int onews_sdk_mlpb_mlpb_inner_radius = 0;
	public static final int onews_sdk_mlpb_mlpb_progress_color = 1;
	public static final int onews_sdk_mlpb_mlpb_progress_stoke_width = 2;
	public static final int onews_sdk_mlpb_mlpb_arrow_width = 3;
	public static final int onews_sdk_mlpb_mlpb_arrow_height = 4;
	public static final int onews_sdk_mlpb_mlpb_progress = 5;
	public static final int onews_sdk_mlpb_mlpb_max = 6;
	/**
	 * Single-entry table closing the id run at 0x7f0100ce; its only index is swipe_fan_item_theme,
	 * declared earlier.
	 */
	public static final int[] swipe_fan_item = { 0x7f0100ce };

}
