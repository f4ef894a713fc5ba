/*
 * Empty final class with no members; it holds no state and defines no behaviour.
 */
package com.drarivik.notificationlib;

public final class NotificationLibHolder {
}
