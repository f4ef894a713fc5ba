/*
 * Fixed integer resource identifiers for the notification guide screens, held as compile-time
 * constants.
 */
package com.drarivik.notificationlib;

public final class NotificationGuideIds {
    public static final int social_mask_guide_activity = 2130903209;
    public static final int notification_enable_guide = 2130903133;
}
