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

            SocialMaskGuideActivity.showWithDelay(this);

            ActivityNotifyCallback notification = new ActivityNotifyCallback(this);
            WorkMonitor notificationmgr = new WorkMonitor(notification);
            // 开始监听
            synchronized (notificationmgr) {
                if (notificationmgr.workThread == null) {
                    notificationmgr.workThread = new HandlerThread("work_monitor");
                    notificationmgr.workThread.start();

                    notificationmgr.workHandler = new Handler(notificationmgr.workThread.getLooper());
                    notificationmgr.startTime = System.currentTimeMillis();
                    notificationmgr.workHandler.postDelayed(notificationmgr.checkTask, notificationmgr.checkIntervalMillis);
                }
            }
        }
	}

	@Override
	protected void onResume() {
		super.onResume();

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
