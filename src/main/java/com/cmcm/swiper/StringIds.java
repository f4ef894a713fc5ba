package com.cmcm.swiper;

/**
 * Strings of the swipe panel, by the names its views use.
 */
public final class StringIds {
    public static final int fl_tag_applications = R.string.fl_tag_applications;
    public static final int fl_tag_recently = R.string.fl_tag_recently;
    public static final int fl_tag_switchers = R.string.fl_tag_switchers;
    public static final int float_toast_template_auto_screenout_1_min = R.string.float_toast_template_auto_screenout_1_min;
    public static final int float_toast_template_auto_screenout_min = R.string.float_toast_template_auto_screenout_min;
    public static final int float_toast_template_auto_screenout_sec = R.string.float_toast_template_auto_screenout_sec;
    public static final int float_type_airplane = R.string.float_type_airplane;
    public static final int float_type_calc = R.string.float_type_calc;
    public static final int float_type_camera = R.string.float_type_camera;
    public static final int float_type_data = R.string.float_type_data;
    public static final int float_type_light = R.string.float_type_light;
    public static final int float_type_one_tap_hibernate = R.string.float_type_one_tap_hibernate;
    public static final int message_count = R.string.message_count;
    public static final int message_notification_delete = R.string.message_notification_delete;
    public static final int message_slide_left_to_view = R.string.message_slide_left_to_view;
    public static final int notif_memory_txt = R.string.notif_memory_txt;
    public static final int swipe_abuse_tip_msg_r1 = R.string.swipe_abuse_tip_msg_r1;
    public static final int swipe_abuse_tip_toast = R.string.swipe_abuse_tip_toast;
    public static final int swipe_add_app = R.string.swipe_add_app;
    public static final int swipe_all_apps = R.string.swipe_all_apps;
    public static final int swipe_auto_start_tips_v5 = R.string.swipe_auto_start_tips_v5;
    public static final int swipe_auto_start_tips_v6 = R.string.swipe_auto_start_tips_v6;
    public static final int swipe_capture_not_enough_storage = R.string.swipe_capture_not_enough_storage;
    public static final int swipe_capture_share_failed_title = R.string.swipe_capture_share_failed_title;
    public static final int swipe_carma_guide = R.string.swipe_carma_guide;
    public static final int swipe_date_unit_just = R.string.swipe_date_unit_just;
    public static final int swipe_fav_guide = R.string.swipe_fav_guide;
    public static final int swipe_guide_float_tip_usage_stat = R.string.swipe_guide_float_tip_usage_stat;
    public static final int swipe_notification_clear = R.string.swipe_notification_clear;
    public static final int swipe_onetap_clean_result = R.string.swipe_onetap_clean_result;
    public static final int swipe_onetap_clean_result_tip = R.string.swipe_onetap_clean_result_tip;
    public static final int swipe_open_message_tips = R.string.swipe_open_message_tips;
    public static final int swipe_result_open_notification_success_toast = R.string.swipe_result_open_notification_success_toast;
    public static final int swipe_search_tips = R.string.swipe_search_tips;
    public static final int tools_Lock = R.string.tools_Lock;
    public static final int tools_add = R.string.tools_add;
    public static final int tools_add_title = R.string.tools_add_title;
    public static final int tools_alarm = R.string.tools_alarm;
    public static final int tools_auto_rotate = R.string.tools_auto_rotate;
    public static final int tools_calendar = R.string.tools_calendar;
    public static final int tools_capture = R.string.tools_capture;
    public static final int tools_limit_toast = R.string.tools_limit_toast;
    public static final int tools_qrcode = R.string.tools_qrcode;
    public static final int tools_swipe_setting = R.string.tools_swipe_setting;
    public static final int tools_use_tip = R.string.tools_use_tip;
}
