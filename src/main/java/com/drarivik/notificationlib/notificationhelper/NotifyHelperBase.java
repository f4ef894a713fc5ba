package com.drarivik.notificationlib.notificationhelper;

/**
 * 通知处理帮助基类
 *
 */
public abstract class NotifyHelperBase {
}
