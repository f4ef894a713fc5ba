/*
 * Integer string-resource identifiers for notification guide texts, a toast message,
 * received-notice texts and swipe guide tips, held as compile-time constants. They must match the
 * packaged string resources; a stale value resolves to a different string or throws when looked
 * up.
 */
package com.drarivik.notificationlib;

public final class NotificationStringIds {
    public static final int guide_message_notify_enable_toast = 2131165693;
    public static final int app_name_ns = 2131165659;
    public static final int notify_guide_appname = 2131165733;
    public static final int notify_guide_low_1 = 2131165737;
    public static final int notify_guide_low_step1 = 2131165738;
    public static final int notify_guide_low_step2 = 2131165739;
    public static final int notify_guide_height_3 = 2131165736;
    public static final int notify_guide_height_2 = 2131165735;
    public static final int notify_guide_height_1 = 2131165734;
    public static final int x_received_notice = 2131165800;
    public static final int received_new_notice_ex = 2131165785;
    public static final int swipe_guide_float_tip_usage_stat = 2131165541;
    public static final int swipe_guide_mask_enable = 2131165543;
    public static final int swipe_guide_mask_tips = 2131165544;
    public static final int swipe_notification_guide_teach_title = 2131165549;
}
