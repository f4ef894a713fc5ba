/*
 * Holds a flat table of named int constants and nothing else, with no methods and no state that
 * changes at run time. Each field is a static final int set from a literal, so javac treats it as
 * a compile-time constant and copies the literal into every class that reads it. A changed value
 * here therefore reaches callers only after they are recompiled too. Reading one of these fields
 * never triggers initialization of the class itself. Related names often sit on runs of
 * consecutive values, but the class does not enforce any such run, and the order of fields in the
 * source does not follow the order of values.
 */
package com.cmcm.swiper;

/**
 * Being final blocks subclassing. With no declared constructor, Java supplies a public no-argument
 * one, but an instance carries no fields of its own, so every value is read through the class
 * name.
 */
public final class ViewIds {
    /**
     * Because every value is a constant expression, these fields can serve as case labels. A
     * switch that lists two fields holding the same number fails to compile, so any renumbering
     * must keep the values used together in one switch distinct. Similar names never imply a
     * shared value: ad is 2131493402, switcher_ad is 2131492954 and search_ad_card_view is
     * 2131493399.
     */
    public static final int ad = 2131493402;

    public static final int ad_layout = 2131493361;

    public static final int add_card_icon = 2131493479;

    /**
     * From this field at 2131492864 up to webview at 2131492892, values rise by one in the
     * alphabetical order of the names. For example, decode, decode_failed and decode_succeeded are
     * 2131492865, 2131492866 and 2131492867. Outside this block the listing order and the value
     * order diverge.
     */
    public static final int all_apps_item_key = 2131492864;

    public static final int allow_report = 2131493388;

    public static final int alpha_view_mask = 2131493520;

    /**
     * Names mix camelCase (animView, lastView, toggleView, topPanel) with snake_case. Java
     * identifiers are case-sensitive, so callers must use each name exactly as declared.
     * Near-twins such as scrollView and scrollview are different fields with different values.
     */
    public static final int animView = 2131493211;

    public static final int app = 2131493093;

    /**
     * The values are large positive ints, so offsets added to them can overflow. For app_desc,
     * 2147483647 − 2131493661 = 15989986, so adding more than 15989986 to it wraps to a negative
     * int.
     */
    public static final int app_desc = 2131493661;

    /**
     * app_icon, image_app_item_check, app_name and category_name take 2131493026 to 2131493029 in
     * that order. app_icon_container (2131493408), search_game_app_icon (2131493525) and
     * search_ad_card_app_icon (2131493391) are unrelated values despite the shared word.
     */
    public static final int app_icon = 2131493026;

    public static final int app_icon_container = 2131493408;

    public static final int app_layout = 2131493283;

    public static final int app_name = 2131493028;

    public static final int app_picker_list_item_icon = 2131493036;

    public static final int app_picker_list_item_label = 2131493037;

    public static final int app_title = 2131493409;

    public static final int applied_theme_iv = 2131493653;

    public static final int applock_guide_cm = 2131493260;

    public static final int applock_guide_hand = 2131493263;

    public static final int applock_guide_icon = 2131493259;

    /**
     * The applock_guide fields run 2131493258 to 2131493263 in the order icon_layout, icon, cm,
     * main_text, teach_title, hand. That differs from their alphabetical listing, so the position
     * of a field in the source says nothing about its number.
     */
    public static final int applock_guide_icon_layout = 2131493258;

    public static final int applock_guide_main_text = 2131493261;

    public static final int applock_guide_teach_title = 2131493262;

    public static final int back_galaxy = 2131493089;

    public static final int back_home = 2131493524;

    public static final int back_snow = 2131493633;

    public static final int background_layout = 2131493659;

    public static final int balloon_bg = 2131493052;

    public static final int balloon_news_image = 2131493041;

    /**
     * The balloon_news fields fill 2131493040 to 2131493046 in the order image_root, image,
     * linear_gradient_shape, text_container, title, source, text_root. img_balloon_handle
     * (2131493039) sits just below this run, and balloon_view_container (2131493051) and
     * balloon_bg (2131493052) sit just above the search_ fields that follow it.
     */
    public static final int balloon_news_image_root = 2131493040;

    public static final int balloon_news_linear_gradient_shape = 2131493042;

    public static final int balloon_news_source = 2131493045;

    public static final int balloon_news_text_container = 2131493043;

    public static final int balloon_news_text_root = 2131493046;

    public static final int balloon_news_title = 2131493044;

    public static final int balloon_stub_view = 2131493646;

    public static final int balloon_view_container = 2131493051;

    public static final int black_back = 2131493084;

    /**
     * bold_divide_1 (2131492947) and bold_divide_2 (2131492957) are not adjacent. Each falls
     * inside or just before the switcher_ run 2131492948 to 2131492963, separated by ten values.
     */
    public static final int bold_divide_1 = 2131492947;

    public static final int bold_divide_2 = 2131492957;

    public static final int bookmark_title = 2131493054;

    public static final int bookmark_url = 2131493055;

    /**
     * both belongs to a dense run 2131492893 to 2131492907: horizontal, vertical, both, disabled,
     * manualOnly, then the four pull fields, then flip, rotate, other, oval, rectangle and image.
     * These values are interleaved by number, not grouped by name.
     */
    public static final int both = 2131492895;

    public static final int bottom_divider = 2131493291;

    public static final int bottom_layout = 2131493169;

    public static final int btn_back = 2131493069;

    /**
     * btn_cancel (2131492929) and btn_ok (2131492930) are consecutive. swipe_btn_cancel
     * (2131493130), swipe_btn_ok (2131493131) and the bare ok (2131493285) are separate values, so
     * each must be matched to the specific element it names.
     */
    public static final int btn_cancel = 2131492929;

    public static final int btn_confirm = 2131493159;

    public static final int btn_continue = 2131493149;

    public static final int btn_done = 2131493341;

    public static final int btn_download = 2131493393;

    /**
     * header_layout through btn_positive fill 2131493132 to 2131493143: header_layout,
     * title_layout, title_text, content_layout, content, hori_seprator, btn_layout,
     * btn_negative_layout, btn_negative, seprator, btn_positive_layout, btn_positive. Each button
     * field sits one above its _layout field.
     */
    public static final int btn_layout = 2131493138;

    public static final int btn_negative = 2131493140;

    public static final int btn_negative_layout = 2131493139;

    /**
     * ok, btn_ok, swipe_btn_ok and qrcode_dialog_button_positive (2131493615) hold four different
     * numbers. Code that compares an incoming int against only one of them will not match the
     * others.
     */
    public static final int btn_ok = 2131492930;

    public static final int btn_operation_tip = 2131493215;

    public static final int btn_positive = 2131493143;

    public static final int btn_positive_layout = 2131493142;

    /**
     * The fields from layout_ssl (2131493146) through btn_confirm (2131493159) form one run. In
     * it, each issued_to, issued_by and valid_to value comes immediately before its layout_ field,
     * for example issued_to 2131493153 and layout_issued_to 2131493154.
     */
    public static final int btn_show_certificate = 2131493150;

    public static final int btn_submit = 2131493358;

    public static final int bulletin_layout = 2131493053;

    public static final int buttons = 2131493129;

    public static final int capture_pic = 2131493168;

    public static final int capture_splash_view = 2131493172;

    public static final int category_name = 2131493029;

    public static final int certificate_info = 2131493151;

    public static final int change_content = 2131493255;

    public static final int change_page = 2131493015;

    public static final int circle_image_view = 2131493636;

    public static final int clean_memory_result_layout = 2131493639;

    public static final int clean_memory_result_tv = 2131493080;

    public static final int clip_effect_img = 2131493189;

    public static final int clip_effect_layout = 2131493188;

    /**
     * The three cmswipe_sms_bottom_toast fields take 2131492932 (head_icon), 2131492933 (app_icon)
     * and 2131492934 (content_txt). Their value order is the reverse of alphabetical for
     * head_icon, and they sit between sms_reply_root_view and sms_reply_title.
     */
    public static final int cmswipe_sms_bottom_toast_app_icon = 2131492933;

    public static final int cmswipe_sms_bottom_toast_content_txt = 2131492934;

    public static final int cmswipe_sms_bottom_toast_head_icon = 2131492932;

    public static final int comet = 2131493087;

    public static final int common_switch_button = 2131493387;

    public static final int content = 2131493136;

    public static final int content_fragment = 2131493292;

    public static final int content_frame = 2131493013;

    public static final int content_layout = 2131493135;

    public static final int contents_text_view = 2131493161;

    public static final int conter_layout = 2131493319;

    public static final int copy_link = 2131493523;

    public static final int cpu_toast_center = 2131493597;

    public static final int cpu_toast_subtitle = 2131493599;

    public static final int cpu_toast_title = 2131493598;

    public static final int curl = 2131493184;

    public static final int customPanel = 2131493240;

    public static final int custom_view = 2131493241;

    public static final int debug_setting_back = 2131493320;

    /**
     * decode, decode_failed and decode_succeeded are the three consecutive values 2131492865,
     * 2131492866 and 2131492867. A switch over them needs all three labels to tell the outcomes
     * apart.
     */
    public static final int decode = 2131492865;

    public static final int decode_failed = 2131492866;

    public static final int decode_succeeded = 2131492867;

    public static final int default_screen_rank_key = 2131492868;

    public static final int description = 2131493212;

    public static final int detail_err_view = 2131493305;

    public static final int detail_rgroup_tab = 2131493314;

    public static final int dialog_search_engine_choice_text = 2131493145;

    public static final int dialog_search_engine_logo = 2131493144;

    public static final int dialog_title_ssl = 2131493147;

    public static final int disabled = 2131492896;

    public static final int div = 2131493400;

    public static final int divider = 2131493496;

    public static final int dividor_line = 2131492927;

    public static final int earth = 2131493094;

    public static final int edit_btn = 2131493170;

    /**
     * The sixteen edit_ font fields fill 2131493342 to 2131493357 in four blocks of four. The
     * blocks go title, sub_title, body, read_source, and each block is ordered size, line_height,
     * color, letter_spacing. For example, body color = 2131493342 + 2×4 + 2 = 2131493352. btn_done
     * (2131493341) and btn_submit (2131493358) bracket the run.
     */
    public static final int edit_font_color_body = 2131493352;

    public static final int edit_font_color_read_source = 2131493356;

    public static final int edit_font_color_sub_title = 2131493348;

    public static final int edit_font_color_title = 2131493344;

    public static final int edit_font_size_body = 2131493350;

    public static final int edit_font_size_read_source = 2131493354;

    public static final int edit_font_size_sub_title = 2131493346;

    public static final int edit_font_size_title = 2131493342;

    public static final int edit_group = 2131493418;

    public static final int edit_layout = 2131493424;

    public static final int edit_letter_spacing_body = 2131493353;

    public static final int edit_letter_spacing_read_source = 2131493357;

    public static final int edit_letter_spacing_sub_title = 2131493349;

    public static final int edit_letter_spacing_title = 2131493345;

    public static final int edit_line_height_body = 2131493351;

    public static final int edit_line_height_read_source = 2131493355;

    public static final int edit_line_height_sub_title = 2131493347;

    public static final int edit_line_height_title = 2131493343;

    public static final int edit_text_container = 2131493419;

    public static final int engine_keyword_result = 2131493487;

    public static final int engine_layout = 2131492946;

    public static final int engine_title = 2131492945;

    public static final int error_info = 2131493148;

    public static final int fan_background = 2131493088;

    public static final int fan_body = 2131493086;

    public static final int fan_item_image = 2131493162;

    public static final int fan_item_text = 2131493163;

    public static final int fan_mum = 2131493095;

    public static final int fc_curl = 2131493642;

    public static final int finger = 2131493207;

    public static final int finger_guide_area = 2131493186;

    public static final int fl_inner = 2131493249;

    /**
     * The six fl_item fields take 2131492869 to 2131492874 in alphabetical order: image, reddot,
     * remove, right_mark, swipe_setting, text.
     */
    public static final int fl_item_image = 2131492869;

    public static final int fl_item_reddot = 2131492870;

    public static final int fl_item_remove = 2131492871;

    public static final int fl_item_right_mark = 2131492872;

    public static final int fl_item_swipe_setting = 2131492873;

    public static final int fl_item_text = 2131492874;

    public static final int flash_icon = 2131493074;

    public static final int flip = 2131492902;

    public static final int flip_christmas_anti = 2131493643;

    public static final int flip_left_icon = 2131493644;

    public static final int flip_right_icon = 2131493645;

    public static final int folder_item_drag_sign = 2131492875;

    public static final int folder_tag = 2131492876;

    public static final int folder_tag_way = 2131492877;

    public static final int got_it = 2131493214;

    public static final int grid_view = 2131493657;

    public static final int grid_view_item_pos_tag = 2131492878;

    /**
     * gridview (2131492879) and grid_view (2131493657) are unrelated numbers, and so are
     * trending_gridview (2131493460), history_gridview (2131493462) and hotword_gridview
     * (2131493480). The exact spelling decides which value a caller gets.
     */
    public static final int gridview = 2131492879;

    public static final int guide_content_box = 2131493385;

    public static final int header_layout = 2131493132;

    public static final int help_contents = 2131493196;

    public static final int helper = 2131493213;

    public static final int hori_seprator = 2131493137;

    public static final int horizontal = 2131492893;

    public static final int hotword_gridview = 2131493480;

    public static final int hotword_text_layout = 2131493204;

    public static final int highlight = 2131493206;

    public static final int history_detail = 2131493198;

    public static final int history_gridview = 2131493462;

    public static final int history_title = 2131493197;

    public static final int image = 2131492907;

    /**
     * image (2131492907), imageView (2131493611), image_view (2131493160) and img (2131493535) are
     * four distinct values. imageView sits inside the qrcode_dialog run, between content_region
     * and button_region.
     */
    public static final int imageView = 2131493611;

    public static final int image_app_item_check = 2131493027;

    public static final int image_app_swipe_setting = 2131493540;

    public static final int image_view = 2131493160;

    public static final int imageview_icon = 2131493660;

    public static final int img = 2131493535;

    public static final int img_balloon_handle = 2131493039;

    public static final int img_line_swipe_enter_direct = 2131493183;

    public static final int img_locker_service_check = 2131493275;

    public static final int img_locker_service_check_notify = 2131493266;

    public static final int img_logo = 2131493177;

    public static final int img_swipe_finger = 2131493108;

    public static final int img_swipe_guide_right_area = 2131493187;

    public static final int inner = 2131493656;

    public static final int inter_web = 2131493383;

    public static final int issued_by = 2131493155;

    public static final int issued_to = 2131493153;

    public static final int item_body = 2131493374;

    public static final int item_body_rl = 2131493382;

    public static final int item_container = 2131493362;

    public static final int item_delete = 2131493225;

    public static final int item_img = 2131493364;

    public static final int item_label = 2131493365;

    /**
     * Each _disable field is a separate number from its plain counterpart, for example item_title
     * 2131493366 versus item_title_disable 2131493370. The four _disable fields (topic, label,
     * source, title) run consecutively from 2131493367 to 2131493370.
     */
    public static final int item_label_disable = 2131493368;

    public static final int item_open = 2131493226;

    public static final int item_play = 2131493381;

    public static final int item_playholder = 2131493380;

    public static final int item_source = 2131493376;

    public static final int item_source_disable = 2131493369;

    public static final int item_sponsor = 2131493378;

    public static final int item_time = 2131493379;

    public static final int item_title = 2131493366;

    public static final int item_title_disable = 2131493370;

    public static final int item_title_two = 2131493377;

    public static final int item_topic_disable = 2131493367;

    public static final int item_topic_normal = 2131493363;

    public static final int item_type = 2131493373;

    public static final int iv_large = 2131493336;

    public static final int iv_no_net = 2131493325;

    public static final int iv_normal = 2131493333;

    public static final int iv_small = 2131493330;

    public static final int iv_x_large = 2131493339;

    public static final int k_title = 2131493071;

    public static final int key_catch_view = 2131493617;

    public static final int lastView = 2131493208;

    public static final int launch_product_query = 2131492880;

    public static final int layout_check_d = 2131493274;

    /**
     * Each _notify field is distinct from its plain twin, and the gap between them varies.
     * layout_check_d is 2131493274 against 2131493267 (7 apart), while img_locker_service_check is
     * 2131493275 against 2131493266 (9 apart). A twin therefore cannot be found by a fixed offset.
     */
    public static final int layout_check_d_notify = 2131493267;

    public static final int layout_issued_by = 2131493156;

    public static final int layout_issued_to = 2131493154;

    public static final int layout_set_layer_low_ver = 2131493277;

    public static final int layout_set_layer_low_ver_notify = 2131493269;

    public static final int layout_ssl = 2131493146;

    public static final int layout_ssl_activity = 2131493216;

    public static final int layout_ssl_content = 2131493152;

    public static final int layout_swipe_enter_direct = 2131493190;

    public static final int layout_tab = 2131493309;

    public static final int layout_title = 2131493573;

    public static final int layout_valid = 2131493158;

    /**
     * ll_, iv_ and tv_ fields come in triples per size, ordered small, normal, large, x_large.
     * ll_small/iv_small/tv_small are 2131493329 to 2131493331, and ll_large is 2131493335 =
     * 2131493329 + 2×3. tv_x_large, at 2131493340, closes the run.
     */
    public static final int ll_large = 2131493335;

    public static final int ll_loading = 2131493322;

    public static final int ll_no_net = 2131493324;

    public static final int ll_normal = 2131493332;

    public static final int ll_small = 2131493329;

    public static final int ll_x_large = 2131493338;

    public static final int load_fail = 2131493446;

    public static final int load_more = 2131493256;

    public static final int load_view = 2131493220;

    public static final int loading_cicle = 2131493223;

    public static final int loading_tv = 2131493224;

    public static final int local_app_grid = 2131493491;

    public static final int local_app_result = 2131493489;

    public static final int main_layout = 2131492943;

    public static final int manualOnly = 2131492897;

    public static final int market_top_gp = 2131493221;

    public static final int market_top_gp_image = 2131493222;

    public static final int message_list = 2131493593;

    public static final int messenger_author = 2131493577;

    public static final int messenger_avatar = 2131493574;

    public static final int messenger_content = 2131493595;

    public static final int messenger_count = 2131493578;

    public static final int messenger_font = 2131493572;

    public static final int messenger_layout = 2131493576;

    public static final int messenger_logo = 2131493575;

    public static final int messenger_replay = 2131493579;

    /**
     * messenger_sub0 through messenger_sub9 run from 2131493581 to 2131493590 in steps of one. So
     * messenger_sub0 + i equals messenger_subi for i from 0 to 9; for example, 2131493581 + 7 =
     * 2131493588 = messenger_sub7. Such arithmetic holds only while the ten values stay
     * consecutive and ordered.
     */
    public static final int messenger_sub0 = 2131493581;

    public static final int messenger_sub1 = 2131493582;

    public static final int messenger_sub2 = 2131493583;

    public static final int messenger_sub3 = 2131493584;

    public static final int messenger_sub4 = 2131493585;

    public static final int messenger_sub5 = 2131493586;

    public static final int messenger_sub6 = 2131493587;

    public static final int messenger_sub7 = 2131493588;

    public static final int messenger_sub8 = 2131493589;

    public static final int messenger_sub9 = 2131493590;

    public static final int messenger_sub_layout = 2131493580;

    public static final int messenger_tips = 2131493591;

    public static final int mover = 2131493097;

    public static final int my_view = 2131493185;

    public static final int news_bottom_toast_text = 2131493304;

    public static final int news_button_back = 2131493328;

    public static final int news_button_refresh = 2131493326;

    public static final int news_content = 2131493254;

    public static final int news_item_bottom = 2131493375;

    public static final int news_layout = 2131493164;

    public static final int news_refresh_button = 2131493477;

    public static final int news_toast_bottom = 2131493303;

    public static final int news_view = 2131493038;

    public static final int no_more_data = 2131493448;

    public static final int no_network = 2131493443;

    /**
     * The step fields are not adjacent. notification_access_d_step1 is 2131493270 and d_step2 is
     * 2131493272, with tv_reopen_notify_description_notify at 2131493271 between them. Likewise,
     * step1 + 1 = 2131493279 is tv_reopen_notify_description, not step2 (2131493280).
     */
    public static final int notification_access_d_step1 = 2131493270;

    public static final int notification_access_d_step2 = 2131493272;

    public static final int notification_access_step1 = 2131493278;

    public static final int notification_access_step2 = 2131493280;

    public static final int notification_guide_description = 2131493284;

    public static final int notification_single_tv = 2131493386;

    public static final int notify_title = 2131493265;

    public static final int ok = 2131493285;

    public static final int onetap_bg = 2131493077;

    public static final int onetap_icon = 2131493079;

    public static final int onetap_icon_container = 2131493076;

    public static final int onetap_line = 2131493078;

    public static final int open_by_browser = 2131493522;

    public static final int open_wifi = 2131493444;

    public static final int open_wifi_container = 2131493442;

    public static final int other = 2131492904;

    public static final int oval = 2131492905;

    public static final int page_container = 2131493469;

    public static final int page_number_view = 2131493415;

    public static final int parentPanel = 2131493227;

    public static final int plus_screen_key = 2131492881;

    public static final int pre_guid = 2131493257;

    public static final int preview_view = 2131493072;

    public static final int progress = 2131493323;

    public static final int progress_bar = 2131493481;

    public static final int progressbar_Horizontal = 2131493384;

    /**
     * The four pull fields take 2131492898 to 2131492901 in the order pullDownFromTop,
     * pullFromEnd, pullFromStart, pullUpFromBottom. They follow disabled (2131492896) and
     * manualOnly (2131492897), and both (2131492895) precedes those two.
     */
    public static final int pullDownFromTop = 2131492898;

    public static final int pullFromEnd = 2131492899;

    public static final int pullFromStart = 2131492900;

    public static final int pullUpFromBottom = 2131492901;

    /**
     * The pull_to_refresh fields run 2131493250 to 2131493253 in the order image, progress, text,
     * sub_text, just after fl_inner at 2131493249. pull_to_refresh_progress is distinct from
     * progress (2131493323) and progress_bar (2131493481).
     */
    public static final int pull_to_refresh_image = 2131493250;

    public static final int pull_to_refresh_progress = 2131493251;

    public static final int pull_to_refresh_sub_text = 2131493253;

    public static final int pull_to_refresh_text = 2131493252;

    public static final int qrcode_dialog_button_divider = 2131493614;

    public static final int qrcode_dialog_button_negative = 2131493613;

    public static final int qrcode_dialog_button_positive = 2131493615;

    /**
     * The qrcode_dialog fields fill 2131493606 to 2131493615 in the order icon, title, content,
     * title_region, content_region, then imageView, button_region, button_negative,
     * button_divider, button_positive. The region fields do not precede the elements that share
     * their prefix.
     */
    public static final int qrcode_dialog_button_region = 2131493612;

    public static final int qrcode_dialog_content = 2131493608;

    public static final int qrcode_dialog_content_region = 2131493610;

    public static final int qrcode_dialog_icon = 2131493606;

    public static final int qrcode_dialog_title = 2131493607;

    public static final int qrcode_dialog_title_region = 2131493609;

    public static final int query_button = 2131493413;

    public static final int query_text_view = 2131493412;

    public static final int quit = 2131492882;

    public static final int recent = 2131493091;

    public static final int recently_app_result = 2131493454;

    public static final int recently_app_title = 2131493482;

    public static final int recently_apps = 2131493484;

    public static final int recently_apps_scroller = 2131493483;

    public static final int rectangle = 2131492906;

    public static final int reddot = 2131493536;

    public static final int refresh = 2131493493;

    public static final int refresh_button = 2131493521;

    public static final int refresh_layout = 2131493492;

    public static final int relatedNews_title = 2131493313;

    public static final int reminder_view_tag_key = 2131492883;

    public static final int restart_preview = 2131492884;

    public static final int result_list_view = 2131493414;

    public static final int result_scroll_view = 2131493485;

    public static final int retry = 2131493447;

    public static final int retry_container = 2131493445;

    public static final int return_scan_result = 2131492885;

    public static final int ripple = 2131493203;

    public static final int rl_actionbar = 2131493293;

    public static final int rl_back = 2131493294;

    public static final int rl_back_img = 2131493295;

    public static final int rl_contentid_error = 2131493327;

    public static final int rl_font = 2131493298;

    public static final int rl_font_img = 2131493299;

    public static final int rl_no_net_root = 2131493321;

    public static final int rl_result = 2131493300;

    public static final int rl_share = 2131493296;

    public static final int rl_share_img = 2131493297;

    public static final int rl_title = 2131493372;

    public static final int rl_top = 2131493371;

    public static final int root = 2131493024;

    public static final int root_layout = 2131493359;

    public static final int root_view = 2131493014;

    /**
     * rootview (2131492925), root (2131493024), root_view (2131493014) and root_layout
     * (2131493359) are four unrelated numbers. A lookup written with one name will never match an
     * element carrying another.
     */
    public static final int rootview = 2131492925;

    public static final int rotate = 2131492903;

    public static final int scrollView = 2131493205;

    /**
     * scrollview (2131492886) and scrollView (2131493205) differ only in letter case and hold
     * values 319 apart. Java resolves each by exact spelling, so switching between them changes
     * which number is used.
     */
    public static final int scrollview = 2131492886;

    public static final int search_ad_card_another_view = 2131493389;

    public static final int search_ad_card_app_desc = 2131493398;

    public static final int search_ad_card_app_icon = 2131493391;

    public static final int search_ad_card_app_name = 2131493392;

    public static final int search_ad_card_iv = 2131493395;

    public static final int search_ad_card_iv_layout = 2131493394;

    public static final int search_ad_card_layout = 2131493457;

    public static final int search_ad_card_topic_layout = 2131493390;

    public static final int search_ad_card_view = 2131493399;

    public static final int search_ad_icon = 2131493397;

    /**
     * search_ad_img1 to search_ad_img3 are the consecutive values 2131493405 to 2131493407,
     * followed directly by app_icon_container (2131493408) and app_title (2131493409).
     */
    public static final int search_ad_img1 = 2131493405;

    public static final int search_ad_img2 = 2131493406;

    public static final int search_ad_img3 = 2131493407;

    public static final int search_bar_engine_icon_right_separate = 2131493423;

    public static final int search_browser_progress = 2131493470;

    public static final int search_btn_container = 2131493049;

    public static final int search_clear_btn = 2131493428;

    public static final int search_contact_item_tag = 2131492887;

    public static final int search_edit = 2131493425;

    public static final int search_edit_assit = 2131493426;

    public static final int search_edit_layout = 2131493047;

    public static final int search_edit_tips = 2131493048;

    public static final int search_engine_icon = 2131493422;

    public static final int search_engine_layout = 2131493421;

    public static final int search_frame_layout = 2131493518;

    public static final int search_game_app_icon = 2131493525;

    public static final int search_game_app_name = 2131493526;

    public static final int search_game_gridview = 2131493449;

    public static final int search_game_layout = 2131493458;

    public static final int search_game_more_button = 2131493451;

    public static final int search_game_separate = 2131493450;

    public static final int search_gesture_tip = 2131493453;

    public static final int search_history_container = 2131493465;

    public static final int search_history_layout = 2131493466;

    public static final int search_history_title = 2131493461;

    public static final int search_history_trending_layout = 2131493467;

    public static final int search_history_trending_title = 2131493459;

    public static final int search_icon = 2131493050;

    public static final int search_icon_container = 2131493431;

    public static final int search_key_word_text = 2131493463;

    public static final int search_keyword_matched_list = 2131493488;

    public static final int search_layout = 2131493464;

    public static final int search_layout_background = 2131493199;

    public static final int search_list_view = 2131493200;

    public static final int search_load_more_news = 2131493441;

    public static final int search_local_app_scroll = 2131493490;

    public static final int search_news = 2131493474;

    public static final int search_news_card_title = 2131493476;

    public static final int search_news_content = 2131493404;

    public static final int search_news_img = 2131493403;

    public static final int search_news_item = 2131493471;

    public static final int search_news_publish_time = 2131493473;

    public static final int search_news_source = 2131493401;

    public static final int search_news_title_container = 2131493475;

    public static final int search_no_content = 2131493478;

    public static final int search_no_input = 2131493452;

    public static final int search_recently_app_result = 2131493468;

    public static final int search_recently_app_tag_data = 2131492888;

    public static final int search_recently_app_tag_view = 2131492889;

    public static final int search_refresh_page = 2131493430;

    public static final int search_speech_container = 2131493427;

    public static final int search_stop_load_page = 2131493429;

    public static final int search_title = 2131493517;

    public static final int search_trending_title = 2131493494;

    public static final int search_trending_view = 2131493495;

    public static final int search_wave = 2131493411;

    public static final int search_wave_bg = 2131493420;

    public static final int search_wave_stub = 2131493410;

    public static final int search_weather_center_divder = 2131493504;

    public static final int search_weather_location_icon = 2131493498;

    public static final int search_weather_today_circle = 2131493501;

    public static final int search_weather_tomorrow_circle_high = 2131493509;

    public static final int search_weather_tomorrow_circle_low = 2131493506;

    public static final int search_web_list = 2131493515;

    public static final int search_web_list_divider = 2131493516;

    public static final int search_web_title = 2131493514;

    public static final int search_web_view = 2131493512;

    public static final int search_webview = 2131493519;

    public static final int search_webview_clear_btn = 2131493438;

    public static final int search_webview_clear_refresh_icon_container = 2131493436;

    public static final int search_webview_edit = 2131493435;

    /**
     * The search_webview fields run 2131493432 to 2131493440 in the order edit_layout,
     * engine_icon, vertical_divider_line, edit, clear_refresh_icon_container, refresh_btn,
     * clear_btn, stop_refresh_button, go_or_cancel. search_webview itself (2131493519) lies
     * outside that run.
     */
    public static final int search_webview_edit_layout = 2131493432;

    public static final int search_webview_engine_icon = 2131493433;

    public static final int search_webview_error_page = 2131493513;

    public static final int search_webview_go_or_cancel = 2131493440;

    public static final int search_webview_refresh_btn = 2131493437;

    public static final int search_webview_stop_refresh_button = 2131493439;

    public static final int search_webview_vertical_divider_line = 2131493434;

    public static final int seprator = 2131493141;

    public static final int setting_back = 2131493307;

    public static final int setting_category_1 = 2131492949;

    public static final int setting_category_2 = 2131492959;

    public static final int setting_title = 2131493306;

    public static final int setting_title_text = 2131493308;

    public static final int shadow = 2131493302;

    public static final int share_app_button = 2131493529;

    public static final int share_bookmark_button = 2131493530;

    public static final int share_btn = 2131493171;

    public static final int share_clipboard_button = 2131493532;

    public static final int share_contact_button = 2131493531;

    public static final int share_layout = 2131493167;

    public static final int share_text_view = 2131493533;

    public static final int sms_content = 2131492941;

    public static final int sms_reply_address = 2131492940;

    public static final int sms_reply_content = 2131492942;

    /**
     * sms_reply_root_view opens the run 2131492931 to 2131492942. The three toast fields come
     * next, then sms_reply_title, its close, reply, reply_loading and divide_line fields, then
     * sms_reply_address, sms_content and sms_reply_content.
     */
    public static final int sms_reply_root_view = 2131492931;

    public static final int sms_reply_title = 2131492935;

    public static final int sms_reply_title_close = 2131492936;

    public static final int sms_reply_title_divide_line = 2131492939;

    public static final int sms_reply_title_reply = 2131492937;

    public static final int sms_reply_title_reply_loading = 2131492938;

    public static final int snippet_view = 2131493416;

    public static final int starts = 2131493085;

    public static final int status_bar_view = 2131493417;

    public static final int sun_view = 2131493096;

    public static final int swipe_adv_container = 2131493018;

    public static final int swipe_angle_alterel = 2131493546;

    public static final int swipe_angle_great = 2131493547;

    public static final int swipe_angle_guide_alert = 2131493545;

    public static final int swipe_angle_guide_direction = 2131493105;

    public static final int swipe_angle_guide_direction_rv = 2131493561;

    public static final int swipe_angle_guide_hand_iv = 2131493550;

    public static final int swipe_angle_guide_right_iv = 2131493551;

    public static final int swipe_angle_guide_rv = 2131493549;

    public static final int swipe_angle_guide_view = 2131493638;

    public static final int swipe_angle_on_thanks = 2131493548;

    public static final int swipe_anim_guide_area_layout = 2131493552;

    public static final int swipe_anim_guide_layout = 2131493554;

    public static final int swipe_anim_guide_right_area = 2131493553;

    public static final int swipe_btn_cancel = 2131493130;

    public static final int swipe_btn_ok = 2131493131;

    public static final int swipe_fan_open_success = 2131493637;

    public static final int swipe_finger_alpha = 2131493555;

    public static final int swipe_finger_guide_a_word_tv = 2131493559;

    public static final int swipe_finger_guide_bg = 2131493556;

    public static final int swipe_finger_guide_introductions = 2131493537;

    public static final int swipe_finger_guide_skip_tv = 2131493560;

    public static final int swipe_guide_anim_layout_3 = 2131493192;

    public static final int swipe_guide_btn_enable = 2131493193;

    public static final int swipe_guide_btn_enable_galaxy = 2131493181;

    public static final int swipe_guide_fan_apply = 2131493564;

    public static final int swipe_guide_fan_close = 2131493565;

    public static final int swipe_guide_fan_dialog_content = 2131493567;

    public static final int swipe_guide_fan_dialog_title = 2131493566;

    public static final int swipe_guide_fan_image = 2131493563;

    public static final int swipe_guide_fan_light = 2131493562;

    public static final int swipe_guide_layout = 2131493016;

    /**
     * The three swipe_guide_layout fields are not numbered in the order of their suffixes. _3 is
     * 2131493173, _1 is 2131493174 and _2 is 2131493175, so swipe_guide_layout_1 + 1 is _2, but _3
     * is the lowest value.
     */
    public static final int swipe_guide_layout_1 = 2131493174;

    public static final int swipe_guide_layout_2 = 2131493175;

    public static final int swipe_guide_layout_3 = 2131493173;

    public static final int swipe_guide_left_area = 2131493557;

    public static final int swipe_guide_right_area = 2131493558;

    public static final int swipe_guide_txt_desc = 2131493194;

    public static final int swipe_guide_txt_logo = 2131493195;

    /**
     * The hibernate guide fields run 2131493568 to 2131493571 in the order ly, ic_tip,
     * close_ic_image, arrow, which is the reverse of how they are listed here.
     */
    public static final int swipe_hibernate_guide_arrow = 2131493571;

    public static final int swipe_hibernate_guide_close_ic_image = 2131493570;

    public static final int swipe_hibernate_guide_ic_tip = 2131493569;

    public static final int swipe_hibernate_guide_ly = 2131493568;

    public static final int swipe_icon = 2131493596;

    public static final int swipe_message_layout = 2131493592;

    public static final int swipe_new_guide_fan_window = 2131493640;

    public static final int swipe_notification_guide = 2131493538;

    public static final int swipe_notification_top = 2131493635;

    public static final int swipe_notify_message_clear_all = 2131493594;

    /**
     * The notify message item fields take 2131493287 (icon), 2131493288 (time), 2131493289
     * (appname) and 2131493290 (text). top_divider (2131493286) and bottom_divider (2131493291)
     * sit directly on either side of them.
     */
    public static final int swipe_notify_message_item_appname = 2131493289;

    public static final int swipe_notify_message_item_icon = 2131493287;

    public static final int swipe_notify_message_item_text = 2131493290;

    public static final int swipe_notify_message_item_time = 2131493288;

    public static final int swipe_popular_game_ad = 2131493641;

    /**
     * This name contains a double underscore and must be written that way. Its value 2131493603
     * lies in the run 2131493600 to 2131493605: main_root, ad_root, ad_iv, ad__tv_title,
     * ad_tv_subtitle, ad_btn.
     */
    public static final int swipe_popular_position_ad__tv_title = 2131493603;

    public static final int swipe_popular_position_ad_btn = 2131493605;

    public static final int swipe_popular_position_ad_iv = 2131493602;

    public static final int swipe_popular_position_ad_root = 2131493601;

    public static final int swipe_popular_position_ad_tv_subtitle = 2131493604;

    public static final int swipe_popular_position_main_root = 2131493600;

    public static final int swipe_screen_angle_iv = 2131493618;

    public static final int swipe_screen_angle_memory_open_btn = 2131493621;

    public static final int swipe_screen_angle_memory_size_tv = 2131493620;

    public static final int swipe_screen_angle_tip_rv = 2131493619;

    public static final int swipe_search_button = 2131493623;

    public static final int swipe_search_edit_layout = 2131493622;

    public static final int swipe_search_edit_tips = 2131493624;

    public static final int swipe_setting_style_name = 2131493651;

    public static final int swipe_setting_theme_loading_iv = 2131493650;

    public static final int swipe_splash_tip_layout = 2131493104;

    public static final int swipe_stub_guide_fan_view = 2131493647;

    public static final int swipe_theme_item_nv = 2131493648;

    public static final int swipe_theme_style_bg = 2131493649;

    public static final int swipe_theme_style_choice_lv = 2131493652;

    public static final int swipe_theme_style_choice_tv = 2131493654;

    public static final int swipe_tips = 2131493176;

    /**
     * The switcher run spans 2131492948 to 2131492963 and is broken by other fields.
     * setting_category_1 is 2131492949, bold_divide_2 is 2131492957 and setting_category_2 is
     * 2131492959. So switcher_result (2131492958) + 1 is not switcher_result1 (2131492961); only
     * result1 to result3 are consecutive.
     */
    public static final int switcher_ad = 2131492954;

    public static final int switcher_desktop = 2131492950;

    public static final int switcher_recent = 2131492951;

    public static final int switcher_result = 2131492958;

    public static final int switcher_result1 = 2131492961;

    public static final int switcher_result2 = 2131492962;

    public static final int switcher_result3 = 2131492963;

    public static final int switcher_search_history = 2131492960;

    public static final int switcher_show_game = 2131492955;

    public static final int switcher_show_news = 2131492956;

    public static final int switcher_title = 2131492948;

    public static final int switcher_trending = 2131492952;

    public static final int switcher_weather = 2131492953;

    public static final int system_guide_layer = 2131493273;

    public static final int system_guide_layer_notify = 2131493264;

    public static final int tab_large = 2131493317;

    public static final int tab_normal = 2131493316;

    /**
     * tab_samll, tab_normal, tab_large and tab_x_large are 2131493315 to 2131493318. The field
     * must be referenced with the spelling shown here.
     */
    public static final int tab_samll = 2131493315;

    public static final int tab_x_large = 2131493318;

    /**
     * text (2131492928) sits in the small run rootview 2131492925, title 2131492926, dividor_line
     * 2131492927, text, btn_cancel 2131492929, btn_ok 2131492930. It is distinct from title_text
     * (2131493134) and text_title (2131493070).
     */
    public static final int text = 2131492928;

    public static final int text_mum = 2131493090;

    public static final int text_title = 2131493070;

    public static final int texture_news = 2131493472;

    public static final int theme_diy_done_iv = 2131492890;

    public static final int theme_diy_preview_iv = 2131492891;

    public static final int tips_txt = 2131493075;

    public static final int title = 2131492926;

    public static final int title_flag = 2131493114;

    public static final int title_layout = 2131493133;

    public static final int title_text = 2131493134;

    public static final int toast_layout = 2131493165;

    public static final int toast_title = 2131493166;

    public static final int toggleView = 2131493210;

    public static final int tools = 2131493092;

    public static final int topPanel = 2131493209;

    public static final int top_bar_view = 2131492944;

    public static final int top_container = 2131493634;

    public static final int top_divider = 2131493286;

    public static final int trending_gridview = 2131493460;

    public static final int trending_title_layout = 2131493455;

    public static final int tv_content_id = 2131493301;

    public static final int tv_enable_service = 2131493276;

    public static final int tv_enable_service_notify = 2131493268;

    public static final int tv_headimage = 2131493310;

    public static final int tv_json = 2131493312;

    public static final int tv_large = 2131493337;

    public static final int tv_normal = 2131493334;

    public static final int tv_originalurl = 2131493311;

    public static final int tv_reopen_notify_description = 2131493279;

    public static final int tv_reopen_notify_description_notify = 2131493271;

    public static final int tv_small = 2131493331;

    public static final int tv_x_large = 2131493340;

    public static final int txt_anim_layout = 2131493178;

    public static final int txt_swipe_enter_cm_direct = 2131493182;

    public static final int txt_swipe_enter_direct = 2131493191;

    public static final int txt_swipe_new_theme = 2131493180;

    public static final int txt_swipe_tips = 2131493179;

    public static final int up_btn = 2131493201;

    public static final int valid_to = 2131493157;

    public static final int vertical = 2131492894;

    public static final int view_container = 2131493486;

    public static final int viewfinder_view = 2131493073;

    public static final int weather_card = 2131493456;

    public static final int weather_card_view = 2131493497;

    public static final int weather_desc = 2131493502;

    public static final int weather_desc_tommorrow = 2131493510;

    /**
     * The weather fields span 2131493498 to 2131493511: location_icon, weather_location, temp_txt,
     * today_circle, desc, txt_today, center_divder, then tomorrow's low temperature, low circle,
     * split, high temperature and high circle, desc_tommorrow and txt_tommorrow. weather_card
     * (2131493456) and weather_card_view (2131493497) are unrelated to each other.
     */
    public static final int weather_location = 2131493499;

    public static final int weather_temp_tommorrow_high = 2131493508;

    public static final int weather_temp_tommorrow_low = 2131493505;

    public static final int weather_temp_tommorrow_split = 2131493507;

    public static final int weather_temp_txt = 2131493500;

    public static final int weather_txt_today = 2131493503;

    public static final int weather_txt_tommorrow = 2131493511;

    /**
     * webview (2131492892), search_webview (2131493519), search_web_view (2131493512) and
     * webviewLayout (2131493360) are four different values. Only webview belongs to the
     * alphabetical run that starts at all_apps_item_key.
     */
    public static final int webview = 2131492892;

    public static final int webviewLayout = 2131493360;

    public static final int wind_image = 2131493658;

    /**
     * wind_progress_bar (2131493396) is separate from progress (2131493323), progress_bar
     * (2131493481), progressbar_Horizontal (2131493384) and search_browser_progress (2131493470).
     * Code matching a progress element must use the one field whose number it expects.
     */
    public static final int wind_progress_bar = 2131493396;
}
