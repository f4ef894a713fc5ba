/*
 * Guide screen that explains how to enable notification access. showWithDelay posts a
 * GuideLaunchTask 600 ms later. The activity hides the pre-guide view and, on API 18 and up, shows
 * one of two guide layers chosen by the is_show_moreinfo extra. It closes on any touch, and on a
 * resume or new intent when notification access is already enabled, so it never lingers after the
 * user turns access on.
 */
package com.drarivik.notificationlib.notificationhelper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.drarivik.notificationlib.NotificationGuideIds;
import com.drarivik.notificationlib.NotificationLayoutIds;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;

public class SocialMaskGuideActivity extends Activity {

	public static void showWithDelay(Context context) {
		if (context != null) {
			// new Handler() binds to the calling thread's Looper, so the caller must be on a
			// thread that has one, such as the main thread.
			Handler handler = new Handler();
			handler.postDelayed(new GuideLaunchTask(context), 600L);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(NotificationGuideIds.notification_enable_guide);
		boolean isShowMoreInfo = getIntent().getBooleanExtra("is_show_moreinfo", false);
		View preGylphGuide = findViewById(NotificationLayoutIds.pre_guid);
		preGylphGuide.setVisibility(View.GONE);
		// Below API 18 neither guide layer is made visible, leaving only the base layout with the
		// pre-guide view hidden.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (isShowMoreInfo) {
				View guidelayer = findViewById(NotificationLayoutIds.system_guide_layer_notify);
				guidelayer.setVisibility(View.VISIBLE);
			} else {
				// The default path: GuideLaunchTask always passes false, so this layer is the one
				// shown when launched through showWithDelay.
				View guidelayer = findViewById(NotificationLayoutIds.system_guide_layer);
				guidelayer.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event, including down, move or up, ends the guide before the default handling
		// runs.
		finish();
		return super.onTouchEvent(event);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Covers relaunches of an existing instance; onResume covers a normal return to the
		// screen.
		if (DefaultNotificationPackages.isNotificationEnabled(this)) {
			finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (DefaultNotificationPackages.isNotificationEnabled(this)) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
