/*
 * Lets a poller query notification access and report the outcome: true means timed out, false
 * means enabled.
 */
package com.drarivik.notificationlib.notificationhelper;

/**
 * 状态变化监听
 *
 */
public interface NotifyCallback {

    boolean isNotificationEnabled(); //验证通知栏enable

    void onGuideStateChanged(boolean state); //通知栏改变

}
