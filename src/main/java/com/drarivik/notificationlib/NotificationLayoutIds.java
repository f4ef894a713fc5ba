/*
 * Integer resource identifiers for the views of the notification-access and app-lock guide
 * screens, held as compile-time constants. Many names come in pairs, one plain and one with a
 * _notify suffix, each with its own id, so the plain guide layer and its notify variant are
 * addressed separately. The values must match the ids in the packaged resources, or lookups by
 * these constants find the wrong view or none.
 */
package com.drarivik.notificationlib;

public final class NotificationLayoutIds {
    public static final int app_layout = 2131493283;
    public static final int img_locker_service_check = 2131493275;
    public static final int img_locker_service_check_notify = 2131493266;
    public static final int layout_check_d = 2131493274;
    public static final int layout_check_d_notify = 2131493267;
    public static final int layout_set_layer_low_ver = 2131493277;
    public static final int layout_set_layer_low_ver_notify = 2131493269;
    public static final int ok = 2131493285;
    public static final int applock_guide_icon = 2131493259;
    public static final int applock_guide_icon_layout = 2131493258;
    public static final int applock_guide_cm = 2131493260;
    public static final int applock_guide_main_text = 2131493261;
    public static final int applock_guide_teach_title = 2131493262;
    public static final int applock_guide_hand = 2131493263;
    public static final int system_guide_layer_notify = 2131493264;
    public static final int notify_title = 2131493265;
    public static final int system_guide_layer = 2131493273;
    public static final int pre_guid = 2131493257;
    public static final int notification_access_d_step1 = 2131493270;
    public static final int tv_reopen_notify_description_notify = 2131493271;
    public static final int notification_access_d_step2 = 2131493272;
    public static final int notification_access_step2 = 2131493280;
    public static final int notification_access_step1 = 2131493278;
    public static final int tv_enable_service_notify = 2131493268;
    public static final int tv_enable_service = 2131493276;
    public static final int tv_reopen_notify_description = 2131493279;
}
