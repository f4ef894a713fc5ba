/*
 * Intermediate activity for the notification-access flow. With request_code 0 it opens the
 * notification intent from DefaultNotificationPackages and schedules the guide overlay. It then
 * starts a WorkMonitor on a new handler thread, which polls through ActivityNotifyCallback once
 * per second for up to a minute. When enabled, that callback relaunches this activity class. On
 * any resume after the activity has been stopped, it finishes itself and shows a toast if access
 * is now on.
 */
package com.drarivik.notificationlib.notificationhelper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Toast;

import com.cmcm.locker.sdk.notificationhelper.impl.util.IntentHelper;
import com.drarivik.notificationlib.NotificationStringIds;
import com.drarivik.notificationlib.notificationhelper.ActivityNotifyCallback;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.drarivik.notificationlib.notificationhelper.WorkMonitor;

/**
 * 过渡界面
 */
public class NotifyGuideTransitActivity extends Activity {

    private boolean stopped;
    /**
     * -1 means no request code was supplied; only 0 starts the flow, and any other value leaves an
     * empty activity.
     */
    int requestCode = -1;

	public NotifyGuideTransitActivity() {
		this.stopped = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Intent oldIntent = getIntent();
        if (oldIntent.hasExtra("request_code")) {
            requestCode = oldIntent.getIntExtra("request_code", -1);
        }

        if (requestCode == 0) {
            IntentHelper.startIntentSafely(this, DefaultNotificationPackages.getNotificationIntent());

            // The 600 ms delay lets the guide start after the intent just opened, so it appears on
            // top of that screen.
            SocialMaskGuideActivity.showWithDelay(this);

            ActivityNotifyCallback callback = new ActivityNotifyCallback(this);
            WorkMonitor monitor = new WorkMonitor(callback);
            // 开始监听
            synchronized (monitor) {
                if (monitor.workThread == null) {
                    monitor.workThread = new HandlerThread("work_monitor");
                    monitor.workThread.start();

                    monitor.workHandler = new Handler(monitor.workThread.getLooper());
                    // startTime must be set before the first check runs, because CheckTask
                    // measures the timeout from it; the first check fires one interval (1 s)
                    // later.
                    monitor.startTime = System.currentTimeMillis();
                    monitor.workHandler.postDelayed(monitor.checkTask, monitor.checkIntervalMillis);
                }
            }
        }
	}

	@Override
	protected void onResume() {
		super.onResume();

		// stopped is set only in onStop, so the first resume after leaving for the opened screen
		// ends this activity, including when the callback relaunches it.
		if (this.stopped) {

            finish();

            if (DefaultNotificationPackages.isNotificationEnabled(this)) {
                Toast.makeText(this, NotificationStringIds.guide_message_notify_enable_toast, Toast.LENGTH_SHORT).show();
            }
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.stopped = true;
	}
}
