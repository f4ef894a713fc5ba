/*
 * Base activity that times its stay in the foreground and takes events from EventManager. It
 * registers as a listener in onCreate and removes itself in onDestroy, and onEvent hands each
 * event to runOnUiThread. onCreate also reads the :from extra into fromType and posts two
 * background tasks. Time from onResume to onPause is added to the shared ReportCache count, and
 * reportStats sends the timer's seconds with the image and network settings.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.c.AppTimeReport;
import com.cmcm.onews.c.ReportCache;
import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.b.EventListener;
import com.cmcm.onews.b.EventManager;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.onews.util.ElapsedTimer;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.SdkPreferences;

public class NewsBaseActivity extends FragmentActivity implements EventListener{

	protected ElapsedTimer stayTimer = new ElapsedTimer();
	
	/**
	 * Cleared in onDestroy; volatile so other threads see the change.
	 */
	protected volatile boolean active = false;
	
	protected RelativeLayout titleLayout;
	protected TextView titleView;

	protected ObjectAnimator titleAnimator;
	protected int pendingCount = 0;
	protected int fromType = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 接收消息
		EventManager.getInstance().addListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			// Defaults to 1 when the extra is absent.
			fromType = intent.getIntExtra(":from", 1);
		}
		
		BackgroundThread.post(new BaseActivityTask(this));
		BackgroundThread.post(new InfocReportTask(this, intent));
	}
	
	/**
	 * 注销消息
	 */
	@Override
	protected void onDestroy() {
		// Unregistering first stops new events being delivered to an activity that is being
		// destroyed.
		EventManager.getInstance().removeListener(this);
		super.onDestroy();
		active = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stayTimer.pause();
		
        ReportCache reportCache = ReportCache.getInstance();
        // Each pause adds the timer's elapsed seconds to the count shared through
        // ReportCache.getInstance.
        reportCache.count+=stayTimer.getElapsedSeconds();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Only startTime is written here; the timer is paused again in onPause.
		stayTimer.startTime=System.currentTimeMillis();
	}
	
	protected void onEventInUiThread(BaseEvent event) {
		if (NewsLog.DEBUG)
			NewsLog.logEvent("    * RECV : " + event);
	}
	
	@Override
	public final void onEvent(BaseEvent event) {
		runOnUiThread(new UiEventTask(this, event));
	}
	
	protected final void showTip(String message) {

		// Does nothing unless a subclass has set all three of titleAnimator, titleLayout and
		// titleView; a running animation is cancelled first so the new message restarts it with a
		// 2000 ms duration.
		if (null != titleAnimator && null != titleLayout && null != titleView) {
			titleAnimator.cancel();
	
			titleLayout.setVisibility(View.VISIBLE);
			titleView.setText(message);

			titleAnimator.setDuration(2000);
			titleAnimator.start();
		}
	}
	
	protected final void reportStats() {
		final SdkPreferences preferences = SdkPreferences.getInstance(NewsSdk.INSTAMCE.getAppContext());
		final boolean showImage = preferences.getShowImage();
		
		AppTimeReport report = new AppTimeReport();
		// textonly is 1 when images are shown and 2 when they are not.
		report.setTextonly(showImage ? 1 : 2);
		report.setDuration(stayTimer.getElapsedSeconds());
		report.setNetwork(NetworkUtil.getNetworkStatus(NewsSdk.INSTAMCE.getAppContext()));
		report.setFeature(2);
		
		AppTimeReport.ensureDependence();
		report.report();
	}
}
