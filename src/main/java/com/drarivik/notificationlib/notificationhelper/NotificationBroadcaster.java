/*
 * Sends a broadcast with a fixed action that carries a notification's id, tag and package name as
 * extras.
 */
package com.drarivik.notificationlib.notificationhelper;

import android.content.Context;
import android.content.Intent;

public final class NotificationBroadcaster {

	/**
	 * 发送广播
	 */
	public static void sendNotificationBroadcast(Context context, int id, String tag, String pkg) {
		Intent intent = new Intent("com.alterel.service.NotificationListener");
		intent.putExtra("id", id);
		intent.putExtra("tag", tag);
		intent.putExtra("pkg", pkg);
		context.sendBroadcast(intent);
	}
}
