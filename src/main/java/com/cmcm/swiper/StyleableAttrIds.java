/*
 * Pairs fixed int arrays with int constants that index them: a constant named Group_item gives the
 * position of that item's value in the array named Group. Reading Group[Group_item] needs both
 * from the same group, e.g. CellLayout[CellLayout_heightGap] is CellLayout[3], which is
 * 2130771980. In every array the index constants cover 0 to length minus 1 once each, and values
 * are distinct across arrays except the two that Hotseat and Workspace share.
 */
package com.cmcm.swiper;

/**
 * Only static members. Each array is one shared instance: final fixes the reference but not the
 * entries, so a write to an entry is seen by every reader.
 */
public final class StyleableAttrIds {

	/**
	 * One-entry array, so only index 0, the value of swipe_fan_item_theme, is valid; any other
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] swipe_fan_item = {
		2130772174
	};

	/**
	 * Compile-time constant, so javac copies 0 into each class that reads it; changing it needs
	 * those classes recompiled.
	 */
	public static final int swipe_fan_item_theme = 0;

	public static final int[] AppIconMatchImageViewAttr = {
		2130771968
	};

	/**
	 * Same one-entry layout as swipe_fan_item: index 0 reads 2130771968.
	 */
	public static final int AppIconMatchImageViewAttr_app_image_ratio = 0;

	/**
	 * Eight consecutive values; the eight constants below map to them in the same order, 0 through
	 * 7.
	 */
	public static final int[] AppsCustomizePagedView = {
		2130771969,
		2130771970,
		2130771971,
		2130771972,
		2130771973,
		2130771974,
		2130771975,
		2130771976
	};

	/**
	 * Each index is a bare position, so inserting a value before the first entry would shift every
	 * constant in this group by one without any compile error.
	 */
	public static final int AppsCustomizePagedView_maxAppCellCountX = 0;

	/**
	 * Index 1 reads 2130771970, the second entry.
	 */
	public static final int AppsCustomizePagedView_maxAppCellCountY = 1;

	public static final int AppsCustomizePagedView_widgetCellWidthGap = 2;

	public static final int AppsCustomizePagedView_widgetCellHeightGap = 3;

	/**
	 * Worked example: AppsCustomizePagedView[4] is the fifth entry, 2130771973.
	 */
	public static final int AppsCustomizePagedView_widgetCountX = 4;

	public static final int AppsCustomizePagedView_widgetCountY = 5;

	public static final int AppsCustomizePagedView_clingFocusedX = 6;

	/**
	 * Index 7 is the last slot of the eight-entry array.
	 */
	public static final int AppsCustomizePagedView_clingFocusedY = 7;

	/**
	 * Five entries, read through the five CellLayout_ indices 0 to 4.
	 */
	public static final int[] CellLayout = {
		2130771977,
		2130771978,
		2130771979,
		2130771980,
		2130771981
	};

	/**
	 * CellLayout_cellWidth = 0 reads 2130771977.
	 */
	public static final int CellLayout_cellWidth = 0;

	public static final int CellLayout_cellHeight = 1;

	public static final int CellLayout_widthGap = 2;

	public static final int CellLayout_heightGap = 3;

	/**
	 * CellLayout_maxGap = 4 reads the final entry, 2130771981; index 5 would be out of range.
	 */
	public static final int CellLayout_maxGap = 4;

	/**
	 * Single value, reached only through index 0 below.
	 */
	public static final int[] DrawableStateProxyView = {
		2130771982
	};

	/**
	 * Only valid index of the one-entry DrawableStateProxyView array, reading 2130771982.
	 */
	public static final int DrawableStateProxyView_sourceViewId = 0;

	/**
	 * Two entries; Extra_key picks the first and Extra_value the second.
	 */
	public static final int[] Extra = {
		2130771983,
		2130771984
	};

	/**
	 * Extra[Extra_key] is 2130771983.
	 */
	public static final int Extra_key = 0;

	public static final int Extra_value = 1;

	/**
	 * FlowLayout and FlowLayout_LayoutParams are separate arrays with separate index ranges; an
	 * index from one group used on the other reads the wrong value or overflows, e.g.
	 * FlowLayout_debugDraw = 3 is past the end of the three-entry FlowLayout_LayoutParams.
	 */
	public static final int[] FlowLayout = {
		2130771985,
		2130771986,
		2130771987,
		2130771988
	};

	/**
	 * FlowLayout[0] is 2130771985; the four FlowLayout_ indices run 0 to 3.
	 */
	public static final int FlowLayout_horizontalSpacing = 0;

	public static final int FlowLayout_verticalSpacing = 1;

	/**
	 * Index 2 reads 2130771987 from FlowLayout.
	 */
	public static final int FlowLayout_f_orientation = 2;

	public static final int FlowLayout_debugDraw = 3;

	/**
	 * Three values, separate from FlowLayout's four even though the names share a prefix.
	 */
	public static final int[] FlowLayout_LayoutParams = {
		2130771989,
		2130771990,
		2130771991
	};

	/**
	 * Indices here restart at 0 because they refer to FlowLayout_LayoutParams, not to FlowLayout.
	 */
	public static final int FlowLayout_LayoutParams_layout_newLine = 0;

	public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;

	/**
	 * Index 2 is the last valid slot of this three-entry array.
	 */
	public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;

	/**
	 * Two entries, read by the HollowCircle_ indices 0 and 1.
	 */
	public static final int[] HollowCircle = {
		2130771992,
		2130771993
	};

	public static final int HollowCircle_cmnow_weather_stokenWidth = 0;

	public static final int HollowCircle_cmnow_weather_stokenColor = 1;

	/**
	 * Two values, with index 0 for sourceImageViewId and 1 for stateHotwordOn.
	 */
	public static final int[] HolographicLinearLayout = {
		2130771994,
		2130771995
	};

	public static final int HolographicLinearLayout_sourceImageViewId = 0;

	public static final int HolographicLinearLayout_stateHotwordOn = 1;

	/**
	 * Hotseat's two values, 2130772143 and 2130772144, also sit in Workspace at indices 1 and 2,
	 * so Hotseat_cellCountX = 0 and Workspace_cellCountX = 1 reach the same value through
	 * different arrays.
	 */
	public static final int[] Hotseat = {
		2130772143,
		2130772144
	};

	/**
	 * Hotseat[0] is 2130772143, the same value as Workspace[1].
	 */
	public static final int Hotseat_cellCountX = 0;

	public static final int Hotseat_cellCountY = 1;

	/**
	 * One entry; Include_workspace = 0 is its only valid index.
	 */
	public static final int[] Include = {
		2130771996
	};

	public static final int Include_workspace = 0;

	/**
	 * Nine entries, reached by the KNoPaddingTextView_ indices 0 to 8 in the order declared below.
	 */
	public static final int[] KNoPaddingTextView = {
		2130771997,
		2130771998,
		2130771999,
		2130772000,
		2130772001,
		2130772002,
		2130772003,
		2130772004,
		2130772005
	};

	/**
	 * Worked example: KNoPaddingTextView[KNoPaddingTextView_ktext] is index 0, 2130771997.
	 */
	public static final int KNoPaddingTextView_ktext = 0;

	public static final int KNoPaddingTextView_ktextSize = 1;

	public static final int KNoPaddingTextView_ktextColor = 2;

	public static final int KNoPaddingTextView_kbackground = 3;

	public static final int KNoPaddingTextView_kfontFamily = 4;

	public static final int KNoPaddingTextView_kshadowColor = 5;

	public static final int KNoPaddingTextView_kshadowDx = 6;

	public static final int KNoPaddingTextView_kshadowDy = 7;

	/**
	 * Index 8 is the last of the nine slots.
	 */
	public static final int KNoPaddingTextView_kshadowRadius = 8;

	/**
	 * Sixteen consecutive values; the KPref_ indices below run 0 through 15 in declaration order.
	 */
	public static final int[] KPref = {
		2130772006,
		2130772007,
		2130772008,
		2130772009,
		2130772010,
		2130772011,
		2130772012,
		2130772013,
		2130772014,
		2130772015,
		2130772016,
		2130772017,
		2130772018,
		2130772019,
		2130772020,
		2130772021
	};

	/**
	 * KPref_item_icon reads the first entry, 2130772006.
	 */
	public static final int KPref_item_icon = 0;

	public static final int KPref_item_title = 1;

	public static final int KPref_item_title_size = 2;

	public static final int KPref_item_title_btn = 3;

	public static final int KPref_item_summary = 4;

	public static final int KPref_item_summary_size = 5;

	public static final int KPref_item_content = 6;

	public static final int KPref_item_content_size = 7;

	/**
	 * Index 8 is the ninth slot, 2130772014.
	 */
	public static final int KPref_item_checked = 8;

	public static final int KPref_item_prompt = 9;

	public static final int KPref_item_choice_mode = 10;

	public static final int KPref_item_barvalue = 11;

	public static final int KPref_item_paddingLeft = 12;

	public static final int KPref_item_paddingRight = 13;

	public static final int KPref_item_button1 = 14;

	/**
	 * Index 15 reads the last entry, 2130772021; the array has no index 16.
	 */
	public static final int KPref_item_button2 = 15;

	/**
	 * Two entries: btn_background at 0, text at 1.
	 */
	public static final int[] MarketButton = {
		2130772022,
		2130772023
	};

	/**
	 * MarketButton[0] is 2130772022.
	 */
	public static final int MarketButton_btn_background = 0;

	public static final int MarketButton_text = 1;

	/**
	 * Single entry, read only through PageIndicator_windowSize = 0.
	 */
	public static final int[] PageIndicator = {
		2130772024
	};

	public static final int PageIndicator_windowSize = 0;

	/**
	 * Eight consecutive values; the PagedView_ indices cover 0 to 7.
	 */
	public static final int[] PagedView = {
		2130772025,
		2130772026,
		2130772027,
		2130772028,
		2130772029,
		2130772030,
		2130772031,
		2130772032
	};

	/**
	 * PagedView[0] is 2130772025; each later constant adds one to both index and value.
	 */
	public static final int PagedView_pageLayoutWidthGap = 0;

	public static final int PagedView_pageLayoutHeightGap = 1;

	public static final int PagedView_pageLayoutPaddingTop = 2;

	public static final int PagedView_pageLayoutPaddingBottom = 3;

	public static final int PagedView_pageLayoutPaddingLeft = 4;

	public static final int PagedView_pageLayoutPaddingRight = 5;

	public static final int PagedView_pageSpacing = 6;

	/**
	 * PagedView_pageIndicator = 7 is the last slot, 2130772032.
	 */
	public static final int PagedView_pageIndicator = 7;

	/**
	 * Twelve entries; the PagerSlidingTabStrip_ indices below use 0 to 11 once each.
	 */
	public static final int[] PagerSlidingTabStrip = {
		2130772033,
		2130772034,
		2130772035,
		2130772036,
		2130772037,
		2130772038,
		2130772039,
		2130772040,
		2130772041,
		2130772042,
		2130772043,
		2130772044
	};

	/**
	 * Index 0 reads 2130772033.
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

	/**
	 * Index 11 reads the final entry, 2130772044.
	 */
	public static final int PagerSlidingTabStrip_underlineLongPercentage = 11;

	/**
	 * Twenty consecutive values; the PullToRefresh_ indices 0 to 19 follow the listed order.
	 */
	public static final int[] PullToRefresh = {
		2130772045,
		2130772046,
		2130772047,
		2130772048,
		2130772049,
		2130772050,
		2130772051,
		2130772052,
		2130772053,
		2130772054,
		2130772055,
		2130772056,
		2130772057,
		2130772058,
		2130772059,
		2130772060,
		2130772061,
		2130772062,
		2130772063,
		2130772064
	};

	/**
	 * PullToRefresh[0] is 2130772045.
	 */
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

	public static final int PullToRefresh_ptrHeaderBackground = 1;

	public static final int PullToRefresh_ptrHeaderTextColor = 2;

	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

	/**
	 * Worked example: PullToRefresh[PullToRefresh_ptrMode] is index 4, the fifth entry,
	 * 2130772049.
	 */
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

	/**
	 * Index 19 is the twentieth and last slot, 2130772064.
	 */
	public static final int PullToRefresh_ptrExtraHeaderEnabled = 19;

	/**
	 * Eight values indexed by the QrcodeIconView_ constants 0 to 7.
	 */
	public static final int[] QrcodeIconView = {
		2130772065,
		2130772066,
		2130772067,
		2130772068,
		2130772069,
		2130772070,
		2130772071,
		2130772072
	};

	/**
	 * QrcodeIconView[0] is 2130772065.
	 */
	public static final int QrcodeIconView_bgSize = 0;

	public static final int QrcodeIconView_bgColor = 1;

	public static final int QrcodeIconView_bgShape = 2;

	public static final int QrcodeIconView_strokeColor = 3;

	public static final int QrcodeIconView_strokeWidth = 4;

	public static final int QrcodeIconView_flip_horizontal = 5;

	public static final int QrcodeIconView_central_transparent = 6;

	/**
	 * Index 7 reads the last value, 2130772072.
	 */
	public static final int QrcodeIconView_central_bgcolor = 7;

	/**
	 * Sixty-seven consecutive values, so valid indices run 0 to 66; each is used by exactly one
	 * SearchThemeAttr_ constant below.
	 */
	public static final int[] SearchThemeAttr = {
		2130772073,
		2130772074,
		2130772075,
		2130772076,
		2130772077,
		2130772078,
		2130772079,
		2130772080,
		2130772081,
		2130772082,
		2130772083,
		2130772084,
		2130772085,
		2130772086,
		2130772087,
		2130772088,
		2130772089,
		2130772090,
		2130772091,
		2130772092,
		2130772093,
		2130772094,
		2130772095,
		2130772096,
		2130772097,
		2130772098,
		2130772099,
		2130772100,
		2130772101,
		2130772102,
		2130772103,
		2130772104,
		2130772105,
		2130772106,
		2130772107,
		2130772108,
		2130772109,
		2130772110,
		2130772111,
		2130772112,
		2130772113,
		2130772114,
		2130772115,
		2130772116,
		2130772117,
		2130772118,
		2130772119,
		2130772120,
		2130772121,
		2130772122,
		2130772123,
		2130772124,
		2130772125,
		2130772126,
		2130772127,
		2130772128,
		2130772129,
		2130772130,
		2130772131,
		2130772132,
		2130772133,
		2130772134,
		2130772135,
		2130772136,
		2130772137,
		2130772138,
		2130772139
	};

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

	/**
	 * Index 21 reads 2130772094; index 22 appears further down, after 23 and 24.
	 */
	public static final int SearchThemeAttr_search_card_game_separate_bg = 21;

	/**
	 * Constants 23 and 24 are declared before 22; the number, not the declaration order, decides
	 * which entry each reads.
	 */
	public static final int SearchThemeAttr_search_inner_bar_reveal_bg = 23;

	public static final int SearchThemeAttr_search_inner_bar_hide_bg = 24;

	/**
	 * Index 22 fills the slot between 21 and 23, reading 2130772095.
	 */
	public static final int SearchThemeAttr_search_text_go_cancel_style_bold = 22;

	/**
	 * From 25 on, declaration order and index order agree again up to 66.
	 */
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

	public static final int SearchThemeAttr_search_news_list_divider = 65;

	/**
	 * Index 66 reads the last value, 2130772139.
	 */
	public static final int SearchThemeAttr_search_news_list_divider_height = 66;

	/**
	 * Two entries: font_layout at 0, swipe_offset at 1.
	 */
	public static final int[] SwipeItemLayout = {
		2130772140,
		2130772141
	};

	/**
	 * SwipeItemLayout[0] is 2130772140.
	 */
	public static final int SwipeItemLayout_font_layout = 0;

	public static final int SwipeItemLayout_swipe_offset = 1;

	/**
	 * Three values; the last two equal Hotseat's, but Workspace indices are offset by one because
	 * defaultScreen takes slot 0.
	 */
	public static final int[] Workspace = {
		2130772142,
		2130772143,
		2130772144
	};

	/**
	 * Workspace[0] is 2130772142, a value Hotseat does not hold.
	 */
	public static final int Workspace_defaultScreen = 0;

	public static final int Workspace_cellCountX = 1;

	/**
	 * Workspace[2] and Hotseat[1] are both 2130772144.
	 */
	public static final int Workspace_cellCountY = 2;

	/**
	 * Twenty-two consecutive values; the common_switchbutton_styleable_ indices use 0 to 21.
	 */
	public static final int[] common_switchbutton_styleable = {
		2130772145,
		2130772146,
		2130772147,
		2130772148,
		2130772149,
		2130772150,
		2130772151,
		2130772152,
		2130772153,
		2130772154,
		2130772155,
		2130772156,
		2130772157,
		2130772158,
		2130772159,
		2130772160,
		2130772161,
		2130772162,
		2130772163,
		2130772164,
		2130772165,
		2130772166
	};

	/**
	 * Worked example: index 0 reads 2130772145.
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

	/**
	 * Index 10 reads 2130772155, the eleventh entry.
	 */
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

	/**
	 * insetBottom = 21 reads the final entry, 2130772166.
	 */
	public static final int common_switchbutton_styleable_insetBottom = 21;

	/**
	 * Seven values; the onews_sdk_mlpb_ indices below use 0 to 6.
	 */
	public static final int[] onews_sdk_mlpb = {
		2130772167,
		2130772168,
		2130772169,
		2130772170,
		2130772171,
		2130772172,
		2130772173
	};

	/**
	 * onews_sdk_mlpb[0] is 2130772167.
	 */
	public static final int onews_sdk_mlpb_mlpb_inner_radius = 0;

	public static final int onews_sdk_mlpb_mlpb_progress_color = 1;

	public static final int onews_sdk_mlpb_mlpb_progress_stoke_width = 2;

	public static final int onews_sdk_mlpb_mlpb_arrow_width = 3;

	public static final int onews_sdk_mlpb_mlpb_arrow_height = 4;

	public static final int onews_sdk_mlpb_mlpb_progress = 5;

	/**
	 * Index 6 is the last valid slot, reading 2130772173.
	 */
	public static final int onews_sdk_mlpb_mlpb_max = 6;
};
