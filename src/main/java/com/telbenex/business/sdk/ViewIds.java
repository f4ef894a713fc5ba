/*
 * Holds a flat table of named int constants and nothing else: no methods, no state, no behavior.
 * Code elsewhere reads a value by name, for example ViewIds.search_list_view, to get 2131493200.
 * Every field is public static final with a literal initializer, so each one is a compile-time
 * constant that javac copies into each class that reads it. A changed value here reaches those
 * classes only when they are recompiled. Blank lines and a few short comments group the fields,
 * but values are not sorted in declaration order, so code should go by name, never by position.
 */
package com.telbenex.business.sdk;

/**
 * Being final, the class cannot be subclassed, and every member is static, so no instance is
 * needed to read a value. Because the fields are constant variables, they can serve as switch case
 * labels. Java does not stop two fields from sharing a value. A switch that uses two fields with
 * equal values as case labels fails to compile, so check the whole table before adding a number.
 */
public final class ViewIds {
    /**
     * Values need not rise with declaration order. This field is 2131493200, while
     * search_layout_background on the next line is one lower, at 2131493199.
     */
    public static final int search_list_view = 2131493200;
    public static final int search_layout_background = 2131493199;
    /**
     * Sits at 2131493204, three above search_list_view. The number between them, 2131493201,
     * belongs to up_btn below, so the numeric neighbors of a field are spread over several
     * declarations.
     */
    public static final int hotword_text_layout = 2131493204;

    /**
     * Numerically this lies between search_list_view (2131493200) and hotword_text_layout
     * (2131493204), even though a blank line sets it apart from them.
     */
    public static final int up_btn = 2131493201;

    /**
     * Starts a short run of related numbers: no_network 2131493443 and open_wifi 2131493444, then
     * retry 2131493447, load_fail 2131493446 and no_more_data 2131493448. The value between them,
     * 2131493445, is retry_container further down, and 2131493442 is open_wifi_container.
     */
    public static final int no_network = 2131493443;

    public static final int open_wifi = 2131493444;

    public static final int retry = 2131493447;

    /**
     * Declared after retry but one lower (2131493446 against 2131493447), another case where
     * textual order and numeric order differ.
     */
    public static final int load_fail = 2131493446;

    public static final int no_more_data = 2131493448;

    //search-ad
    public static final int search_ad_card_view = 2131493399;
    /**
     * The search-ad fields run from 2131493389 (search_ad_card_another_view) to 2131493399
     * (search_ad_card_view), interleaved in no fixed order. btn_download at 2131493393 and
     * wind_progress_bar at 2131493396 fall inside that run even though their names lack the
     * prefix.
     */
    public static final int search_ad_card_app_icon = 2131493391;
    public static final int search_ad_card_app_name = 2131493392;
    public static final int search_ad_card_app_desc = 2131493398;
    public static final int search_ad_card_iv_layout = 2131493394;
    public static final int search_ad_card_iv = 2131493395;
    public static final int search_ad_card_another_view = 2131493389;
    public static final int search_ad_card_topic_layout = 2131493390;
    /**
     * search_news_source (2131493401) and div (2131493400) continue just past search_ad_card_view,
     * and ad below takes 2131493402. The run crosses the blank line before search_ad_img1.
     */
    public static final int search_news_source = 2131493401;
    public static final int div = 2131493400;
    public static final int search_ad_icon = 2131493397;
    public static final int search_news_img = 2131493403;
    public static final int search_news_content = 2131493404;
    public static final int btn_download = 2131493393;
    public static final int wind_progress_bar = 2131493396;

    /**
     * The three image fields are consecutive, 2131493405 to 2131493407, in the same order as their
     * numeric suffixes.
     */
    public static final int search_ad_img1 = 2131493405;
    public static final int search_ad_img2 = 2131493406;
    public static final int search_ad_img3 = 2131493407;

    public static final int ad = 2131493402;
    public static final int app_icon_container = 2131493408;
    /**
     * app_icon is 2131493026, far below its neighbors here (2131493408 and 2131493410). app_name
     * further down is 2131493028, so closeness in the file says nothing about closeness in value.
     */
    public static final int app_icon = 2131493026;
    public static final int search_wave_stub = 2131493410;
    public static final int app_title = 2131493409;
    public static final int search_wave = 2131493411;

    public static final int status_bar_view = 2131493417;
    public static final int edit_text_container = 2131493419;
    public static final int edit_group = 2131493418;
    public static final int search_wave_bg = 2131493420;
    /**
     * engine_layout is 2131492946 and belongs numerically to the switcher and setting_category
     * block near the end of the class, not to the 21314934xx fields around it.
     */
    public static final int engine_layout = 2131492946;
    public static final int search_engine_icon = 2131493422;
    public static final int search_bar_engine_icon_right_separate = 2131493423;
    public static final int edit_layout = 2131493424;
    public static final int search_edit = 2131493425;
    public static final int search_edit_assit = 2131493426;
    public static final int search_speech_container = 2131493427;
    public static final int search_clear_btn = 2131493428;

    public static final int search_icon_container = 2131493431;
    public static final int search_stop_load_page = 2131493429;
    public static final int search_refresh_page = 2131493430;

    public static final int search_webview_edit_layout = 2131493432;
    public static final int search_webview_engine_icon = 2131493433;
    public static final int search_webview_vertical_divider_line = 2131493434;
    public static final int search_webview_edit = 2131493435;
    public static final int search_webview_clear_refresh_icon_container = 2131493436;
    /**
     * The clear button (2131493438) is declared before the refresh button (2131493437) but
     * numbered one higher. Any code that computes one id from another by offset would pick the
     * wrong field.
     */
    public static final int search_webview_clear_btn = 2131493438;
    public static final int search_webview_refresh_btn = 2131493437;
    public static final int search_webview_stop_refresh_button = 2131493439;
    public static final int search_webview_go_or_cancel = 2131493440;

    public static final int search_load_more_news = 2131493441;
    public static final int open_wifi_container = 2131493442;

    /**
     * Three near-identical names carry different values: search_webview 2131493519,
     * search_web_view 2131493512 and webview 2131492892. The exact spelling decides which number
     * is read.
     */
    public static final int search_webview = 2131493519;

    public static final int search_game_layout = 2131493458;
    public static final int search_game_gridview = 2131493449;
    public static final int search_game_separate = 2131493450;
    public static final int search_game_more_button = 2131493451;
    public static final int search_no_input = 2131493452;

    public static final int search_gesture_tip = 2131493453;
    public static final int recently_app_result = 2131493454;
    public static final int trending_title_layout = 2131493455;
    public static final int weather_card = 2131493456;
    public static final int search_ad_card_layout = 2131493457;

    /**
     * The weather fields cover 2131493498 to 2131493511 with no repeats. Location, text,
     * description and circle entries are interleaved, for example weather_temp_txt 2131493500,
     * then search_weather_today_circle 2131493501, then weather_desc 2131493502.
     */
    public static final int weather_location = 2131493499;
    public static final int weather_temp_txt = 2131493500;
    public static final int weather_desc = 2131493502;
    public static final int weather_txt_today = 2131493503;
    public static final int search_weather_center_divder = 2131493504;
    public static final int weather_temp_tommorrow_low = 2131493505;
    public static final int weather_temp_tommorrow_split = 2131493507;
    public static final int weather_temp_tommorrow_high = 2131493508;
    public static final int weather_desc_tommorrow = 2131493510;
    public static final int weather_txt_tommorrow = 2131493511;
    public static final int search_weather_location_icon = 2131493498;
    public static final int search_weather_today_circle = 2131493501;
    public static final int search_weather_tomorrow_circle_low = 2131493506;
    public static final int search_weather_tomorrow_circle_high = 2131493509;

    public static final int search_history_container = 2131493465;
    public static final int search_history_layout = 2131493466;
    public static final int search_history_trending_layout = 2131493467;
    public static final int search_recently_app_result = 2131493468;

    public static final int search_title = 2131493517;

    public static final int search_web_view = 2131493512;
    public static final int search_frame_layout = 2131493518;

    public static final int open_by_browser = 2131493522;

    public static final int copy_link = 2131493523;
    public static final int back_home = 2131493524;

    public static final int search_webview_error_page = 2131493513;

    /**
     * Names mix snake_case with camelCase and capitals, as here and in manualOnly or
     * webviewLayout. Java names are case sensitive, so references must match each name exactly as
     * it stands.
     */
    public static final int progressbar_Horizontal = 2131493384;

    /**
     * vertical (2131492894) and horizontal (2131492893) begin an eleven-value run, 2131492893 to
     * 2131492903. It continues through manualOnly, both, disabled, the four pull direction fields,
     * flip and rotate, which are declared in three separate places.
     */
    public static final int vertical = 2131492894;

    public static final int news_content = 2131493254;

    public static final int horizontal = 2131492893;
    public static final int load_view = 2131493220;

    public static final int manualOnly = 2131492897;
    public static final int news_layout = 2131493164;

    public static final int rl_contentid_error = 2131493327;

    public static final int news_button_refresh = 2131493326;

    public static final int alpha_view_mask = 2131493520;
    public static final int search_web_list = 2131493515;
    public static final int search_web_list_divider = 2131493516;
    public static final int search_web_title = 2131493514;

    /**
     * root_layout (2131493359) and webviewLayout (2131493360) open a contiguous run up to
     * progressbar_Horizontal (2131493384). The run takes in ad_layout, every item_ field, rl_top,
     * rl_title, news_item_bottom and inter_web.
     */
    public static final int webviewLayout = 2131493360;

    public static final int inter_web = 2131493383;
    public static final int root_layout = 2131493359;
    public static final int flip = 2131492902;
    public static final int rotate = 2131492903;

    public static final int search_game_app_icon = 2131493525;
    public static final int search_game_app_name = 2131493526;
    public static final int retry_container = 2131493445;

    public static final int add_card_icon = 2131493479;
    public static final int hotword_gridview = 2131493480;

    public static final int bulletin_layout = 2131493053;
    /**
     * header_layout, title_layout and title_text (2131493132 to 2131493134) lead straight into the
     * dialog block that starts with content_layout at 2131493135. Together they form one
     * contiguous run ending at btn_confirm, 2131493159.
     */
    public static final int header_layout = 2131493132;
    public static final int title_layout = 2131493133;
    public static final int title_text = 2131493134;
    public static final int k_title = 2131493071;
    public static final int text_title = 2131493070;
    public static final int btn_back = 2131493069;

    public static final int debug_setting_back = 2131493320;

    // search history
    public static final int history_gridview = 2131493462;
    /**
     * trending_gridview (2131493460) is declared after history_gridview (2131493462), yet lies
     * below it. search_history_trending_title (2131493459) and search_history_title (2131493461)
     * fill the values around both.
     */
    public static final int trending_gridview = 2131493460;

    public static final int search_trending_title = 2131493494;
    public static final int search_trending_view = 2131493495;
    public static final int divider = 2131493496;
    public static final int weather_card_view = 2131493497;

    public static final int search_history_trending_title = 2131493459;
    public static final int search_history_title = 2131493461;

    public static final int search_key_word_text = 2131493463;
    public static final int search_layout = 2131493464;

    public static final int page_container = 2131493469;

    public static final int refresh_button = 2131493521;

    public static final int search_keyword_matched_list = 2131493488;

    public static final int recently_apps = 2131493484;

    public static final int search_local_app_scroll = 2131493490;

    public static final int view_container = 2131493486;
    public static final int result_scroll_view = 2131493485;
    public static final int recently_apps_scroller = 2131493483;
    public static final int refresh_layout = 2131493492;

    public static final int search_news = 2131493474;
    public static final int search_news_title_container = 2131493475;
    public static final int search_news_item = 2131493471;
    public static final int search_news_publish_time = 2131493473;

    public static final int texture_news = 2131493472;
    public static final int search_news_card_title = 2131493476;
    public static final int news_refresh_button = 2131493477;
    public static final int recently_app_title = 2131493482;
    public static final int main_layout = 2131492943;
    public static final int search_browser_progress = 2131493470;

    public static final int refresh = 2131493493;

    public static final int search_no_content = 2131493478;

    //pull to refresh
    public static final int pull_to_refresh_image = 2131493250;

    public static final int pull_to_refresh_progress = 2131493251;

    public static final int pull_to_refresh_text = 2131493252;

    /**
     * both (2131492895) through pullUpFromBottom (2131492901) count up one at a time, with
     * manualOnly taking 2131492897 between disabled and pullDownFromTop.
     */
    public static final int both = 2131492895;
    public static final int disabled = 2131492896;
    public static final int pullDownFromTop = 2131492898;
    public static final int pullFromEnd = 2131492899;
    public static final int pullFromStart = 2131492900;
    public static final int pullUpFromBottom = 2131492901;

    /**
     * grid_view_item_pos_tag (2131492878) and gridview (2131492879) follow directly after
     * folder_item_drag_sign, folder_tag and folder_tag_way (2131492875 to 2131492877), declared
     * much later.
     */
    public static final int grid_view_item_pos_tag = 2131492878;
    public static final int gridview = 2131492879;

    /**
     * The switcher fields, together with main_layout, top_bar_view, engine_title, engine_layout,
     * both bold_divide fields and both setting_category fields, fill 2131492943 to 2131492963 with
     * one value each. switcher_search_history (2131492960) sits between switcher_result
     * (2131492958) and switcher_result1 (2131492961).
     */
    public static final int search_engine_layout = 2131493421;
    public static final int engine_title = 2131492945;
    public static final int switcher_title = 2131492948;
    public static final int switcher_desktop = 2131492950;
    public static final int switcher_recent = 2131492951;
    public static final int switcher_trending = 2131492952;
    public static final int switcher_weather = 2131492953;
    public static final int switcher_ad = 2131492954;
    public static final int switcher_show_game = 2131492955;
    public static final int switcher_show_news = 2131492956;
    public static final int switcher_result = 2131492958;
    public static final int switcher_result1 = 2131492961;
    public static final int switcher_result2 = 2131492962;
    public static final int switcher_result3 = 2131492963;
    public static final int switcher_search_history = 2131492960;
    public static final int engine_keyword_result = 2131493487;

    public static final int local_app_result = 2131493489;
    public static final int local_app_grid = 2131493491;

    public static final int top_bar_view = 2131492944;

    /**
     * setting_category_1 (2131492949) and setting_category_2 (2131492959) are interleaved with the
     * switcher values above, one after switcher_title and one after bold_divide_2.
     */
    public static final int setting_category_1 = 2131492949;
    public static final int setting_category_2 = 2131492959;
    public static final int bold_divide_1 = 2131492947;

    public static final int app_name = 2131493028;

    /**
     * These fields are scattered through the low range: default_screen_rank_key 2131492868,
     * plus_screen_key 2131492881, reminder_view_tag_key 2131492883. Their values are not close to
     * the other fields declared beside them.
     */
    public static final int default_screen_rank_key = 2131492868;
    public static final int plus_screen_key = 2131492881;
    public static final int reminder_view_tag_key = 2131492883;
    /**
     * The tag_data (2131492888) and tag_view (2131492889) pair is consecutive, with
     * search_contact_item_tag one below at 2131492887, though it is declared after them.
     */
    public static final int search_recently_app_tag_data = 2131492888;
    public static final int search_recently_app_tag_view = 2131492889;
    public static final int search_contact_item_tag = 2131492887;
    public static final int theme_diy_done_iv = 2131492890;
    public static final int theme_diy_preview_iv = 2131492891;
    public static final int webview = 2131492892;

    public static final int all_apps_item_key = 2131492864;

    /**
     * Each font block is declared size, line height, letter spacing, color, but numbered size,
     * line height, color, letter spacing. For title that is 2131493342, 2131493343, 2131493345,
     * 2131493344. Each block starts 4 above the last: title 2131493342, sub_title 2131493346, body
     * 2131493350, read_source 2131493354.
     */
    public static final int edit_font_size_title = 2131493342;
    public static final int edit_line_height_title = 2131493343;
    public static final int edit_letter_spacing_title = 2131493345;
    public static final int edit_font_color_title = 2131493344;

    public static final int edit_font_size_sub_title = 2131493346;
    public static final int edit_line_height_sub_title = 2131493347;
    public static final int edit_letter_spacing_sub_title = 2131493349;
    public static final int edit_font_color_sub_title = 2131493348;

    public static final int edit_font_size_body = 2131493350;
    public static final int edit_line_height_body = 2131493351;
    public static final int edit_letter_spacing_body = 2131493353;
    public static final int edit_font_color_body = 2131493352;

    public static final int edit_font_size_read_source = 2131493354;
    public static final int edit_line_height_read_source = 2131493355;
    public static final int edit_letter_spacing_read_source = 2131493357;
    public static final int edit_font_color_read_source = 2131493356;

    /**
     * btn_submit (2131493358) comes right after the last font block. btn_done (2131493341) comes
     * right before the first.
     */
    public static final int btn_submit = 2131493358;
    public static final int btn_done = 2131493341;

    /**
     * The balloon fields occupy 2131493038 (news_view) to 2131493052 (balloon_bg).
     * bulletin_layout, declared much earlier, takes the next value, 2131493053.
     */
    public static final int img_balloon_handle = 2131493039;
    public static final int news_view = 2131493038;
    public static final int balloon_news_image_root = 2131493040;
    public static final int balloon_news_image = 2131493041;

    public static final int balloon_news_linear_gradient_shape = 2131493042;

    public static final int balloon_news_text_container = 2131493043;

    public static final int balloon_news_title = 2131493044;
    public static final int balloon_news_source = 2131493045;
    public static final int balloon_news_text_root = 2131493046;
    public static final int search_edit_layout = 2131493047;
    public static final int search_edit_tips = 2131493048;
    public static final int search_btn_container = 2131493049;
    public static final int search_icon = 2131493050;
    public static final int balloon_view_container = 2131493051;
    public static final int balloon_bg = 2131493052;
    /**
     * The news detail fields from content_fragment (2131493292) to tv_content_id (2131493301),
     * then shadow, toast and tab fields, run in one sequence to tab_x_large (2131493318) and
     * conter_layout (2131493319), in a different order than they are declared.
     */
    public static final int news_toast_bottom = 2131493303;
    public static final int news_bottom_toast_text = 2131493304;
    public static final int shadow = 2131493302;
    public static final int detail_err_view = 2131493305;
    public static final int setting_title = 2131493306;
    public static final int setting_back = 2131493307;
    public static final int setting_title_text = 2131493308;
    public static final int layout_tab = 2131493309;
    public static final int tv_headimage = 2131493310;
    public static final int tv_originalurl = 2131493311;
    public static final int tv_json = 2131493312;
    public static final int relatedNews_title = 2131493313;
    public static final int detail_rgroup_tab = 2131493314;
    public static final int content_fragment = 2131493292;
    public static final int rl_actionbar = 2131493293;
    public static final int rl_back = 2131493294;
    public static final int rl_back_img = 2131493295;
    public static final int rl_share = 2131493296;
    public static final int rl_share_img = 2131493297;
    public static final int rl_font = 2131493298;
    public static final int rl_font_img = 2131493299;
    public static final int rl_result = 2131493300;
    public static final int tv_content_id = 2131493301;

    /**
     * The no-network fields run 2131493320 (debug_setting_back) to 2131493328 (news_button_back).
     * news_button_refresh (2131493326) and rl_contentid_error (2131493327), declared near the top,
     * fall inside that run.
     */
    public static final int news_button_back = 2131493328;
    public static final int iv_no_net = 2131493325;
    public static final int rl_no_net_root = 2131493321;
    public static final int ll_loading = 2131493322;
    public static final int progress = 2131493323;
    public static final int ll_no_net = 2131493324;
    public static final int tv_small = 2131493331;

    /**
     * The size fields repeat an ll, iv, tv pattern in steps of 3. ll_small 2131493329, iv_small
     * 2131493330 and tv_small 2131493331 are followed by ll_normal 2131493332 and so on, up to
     * tv_x_large 2131493340.
     */
    public static final int ll_small = 2131493329;
    public static final int ll_normal = 2131493332;

    public static final int iv_normal = 2131493333;
    public static final int ll_large = 2131493335;

    public static final int tv_large = 2131493337;

    public static final int ll_x_large = 2131493338;
    public static final int iv_large = 2131493336;
    public static final int iv_x_large = 2131493339;
    public static final int iv_small = 2131493330;
    /**
     * The tab fields are consecutive, 2131493315 to 2131493318, in small, normal, large, x_large
     * order. The first is spelled tab_samll and must be referenced with that spelling.
     */
    public static final int tab_samll = 2131493315;
    public static final int tab_normal = 2131493316;

    public static final int tab_large = 2131493317;

    public static final int tab_x_large = 2131493318;
    public static final int conter_layout = 2131493319;
    public static final int tv_normal = 2131493334;
    public static final int tv_x_large = 2131493340;

    public static final int bold_divide_2 = 2131492957;

    /**
     * pull_to_refresh_sub_text (2131493253) continues the pull_to_refresh image, progress and text
     * run (2131493250 to 2131493252). news_content (2131493254), change_content and load_more then
     * carry it on to 2131493256, with fl_inner one below the start at 2131493249.
     */
    public static final int pull_to_refresh_sub_text = 2131493253;
    public static final int change_content = 2131493255;
    public static final int load_more = 2131493256;

    public static final int scrollview = 2131492886;
    public static final int progress_bar = 2131493481;
    public static final int folder_item_drag_sign = 2131492875;
    public static final int folder_tag = 2131492876;

    public static final int folder_tag_way = 2131492877;

    /**
     * parentPanel is 2131493227 while customPanel and custom_view are 2131493240 and 2131493241.
     * Values from 2131493220 (load_view) to 2131493227 are spread across several groups, including
     * loading_cicle, item_delete, item_open and market_top_gp.
     */
    public static final int fl_inner = 2131493249;
    public static final int parentPanel = 2131493227;
    public static final int customPanel = 2131493240;
    public static final int custom_view = 2131493241;

    public static final int loading_cicle = 2131493223;

    public static final int loading_tv = 2131493224;

    public static final int item_delete = 2131493225;
    public static final int item_open = 2131493226;

    /**
     * title (2131492926) and btn_cancel (2131492929) are generic names in the low range. Unrelated
     * fields such as title_text and btn_confirm have values in another range entirely.
     */
    public static final int title = 2131492926;
    public static final int btn_cancel = 2131492929;

    public static final int market_top_gp = 2131493221;
    public static final int market_top_gp_image = 2131493222;

    public static final int swipe_adv_container = 2131493018;

    public static final int content_layout = 2131493135;
    public static final int content = 2131493136;
    public static final int hori_seprator = 2131493137;
    public static final int btn_layout = 2131493138;
    public static final int btn_negative_layout = 2131493139;
    public static final int btn_negative = 2131493140;
    public static final int seprator = 2131493141;
    public static final int btn_positive_layout = 2131493142;
    public static final int btn_positive = 2131493143;
    public static final int dialog_search_engine_logo = 2131493144;
    public static final int dialog_search_engine_choice_text = 2131493145;

    /**
     * The SSL dialog fields take 2131493146 to 2131493159 in declaration order, except
     * layout_ssl_activity, which jumps to 2131493216.
     */
    public static final int layout_ssl = 2131493146;
    public static final int dialog_title_ssl = 2131493147;
    public static final int error_info = 2131493148;
    public static final int btn_continue = 2131493149;
    public static final int btn_show_certificate = 2131493150;
    public static final int certificate_info = 2131493151;
    public static final int layout_ssl_content = 2131493152;
    public static final int issued_to = 2131493153;
    public static final int layout_issued_to = 2131493154;
    public static final int issued_by = 2131493155;
    public static final int layout_issued_by = 2131493156;
    public static final int valid_to = 2131493157;
    public static final int layout_valid = 2131493158;
    public static final int btn_confirm = 2131493159;
    public static final int layout_ssl_activity = 2131493216;

    public static final int rl_top = 2131493371;
    public static final int news_item_bottom = 2131493375;
    public static final int rl_title = 2131493372;

    public static final int ad_layout = 2131493361;
    public static final int item_container = 2131493362;
    public static final int item_topic_normal = 2131493363;
    public static final int item_img = 2131493364;
    public static final int item_label = 2131493365;
    public static final int item_title = 2131493366;
    public static final int item_topic_disable = 2131493367;
    public static final int item_label_disable = 2131493368;
    public static final int item_source_disable = 2131493369;
    public static final int item_title_disable = 2131493370;
    public static final int item_type = 2131493373;
    public static final int item_title_two = 2131493377;
    public static final int item_sponsor = 2131493378;
    public static final int item_time = 2131493379;
    public static final int item_playholder = 2131493380;
    public static final int item_play = 2131493381;
    public static final int item_body_rl = 2131493382;

    /**
     * These four are consecutive, 2131493658 to 2131493661. wind_image shares a prefix with
     * wind_progress_bar (2131493396), yet the two sit far apart in value.
     */
    public static final int wind_image = 2131493658;
    public static final int background_layout = 2131493659;
    public static final int imageview_icon = 2131493660;
    public static final int app_desc = 2131493661;

    //search sign
    public static final int item_body = 2131493374;
    public static final int item_source = 2131493376;
}
