/*
 * Service component that shows a full-screen tip about one app package. launch() starts
 * SwiperService with a custom action and the package extra. When onCommand sees that action and no
 * tip is up, it inflates the tip, fills the message with the app's label and adds the window. OK
 * marks the package as current in swipeApi and shows a toast. Cancel records the package in
 * AbuseConfigStore with flag true. Taps on the background record the package and close the tip on
 * the second tap. onStop removes any tip.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.notify.AbuseConfigStore;
import com.cmcm.swiper.service.base.BaseServiceComponent;
import com.cmcm.swiper.service.base.ServiceWithComponent;

public class SwipeAbuseTipWindow extends BaseServiceComponent implements View.OnClickListener {

	private View tipView;
	WindowManager windowManager;
	private Context context;
	private String packageName;
	private boolean isGame;

	/**
	 * The one action string shared by launch() and onCommand; it routes the service start intent
	 * to this component.
	 */
	private static String showAbuseTipAction = "com.alterel.magurad_show_abuse_tip";

	private View findView(int id) {
		return tipView.findViewById(id);
	}

	/**
	 * A view that is not attached is tolerated. tipView is cleared either way, so a later command
	 * can show the tip again.
	 */
	private void removeTipView() {
		if (tipView != null) {
			try {
				windowManager.removeView(tipView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tipView = null;
		}
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == ViewIds.btn_ok) {
			SwipeHelper.getInstance().swipeApi.setCurrentPackage(packageName);
			Toast.makeText(context, StringIds.swipe_abuse_tip_toast, Toast.LENGTH_SHORT).show();
			removeTipView();

			ModuleRegistry.getInstance().getModule();
		} else if (id == ViewIds.btn_cancel) {
			AbuseConfigStore.getInstance().record(packageName, System.currentTimeMillis(), true);
			removeTipView();

			ModuleRegistry.getInstance().getModule();
		} else if (id == ViewIds.rootview) {
			// The recorded flag follows isGame: games are recorded with true, as cancel does, and
			// other apps with false.
			if (isGame) {
				AbuseConfigStore.getInstance().record(packageName, System.currentTimeMillis(), true);
			} else {
				AbuseConfigStore.getInstance().record(packageName, System.currentTimeMillis(), false);
			}
			// Two taps are needed: the first only sets tapped, the second closes the tip and
			// resets it. Each tap records.
			if (tapped) {
				removeTipView();
				ModuleRegistry.getInstance().getModule();
				tapped = false;
			} else {
				tapped = true;
			}
		}
	}

	private boolean tapped;

	@Override
	public final void onStart() {
	}

	public static void launch(Context context, String packageName) {
		SwipeHelper swipeHelper = SwipeHelper.getInstance();
		Intent startServiceIntent = new Intent(context, SwiperService.class);
		startServiceIntent.setAction(showAbuseTipAction);
		startServiceIntent.putExtra("extra_pkg", packageName);
		// launch() always passes true here, so tips started through it have isGame set.
		startServiceIntent.putExtra("extra_game", true);
		SwipeHelper.startSwipeService(context, startServiceIntent);
	}

	@Override
	public final void onStop() {
		removeTipView();
	}

	@Override
	public final void onCommand(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (showAbuseTipAction.equals(action)) {
				// Only one tip at a time. A repeat command while a tip is up is ignored and keeps
				// the first package.
				if (tipView == null) {
					windowManager = (WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					tipView = View.inflate(
							context, LayoutIds.activity_swipe_abuse_tips, null);
					TextView tv = (TextView) findView(ViewIds.text);
					PackageManager pm = context.getPackageManager();
					try {
						packageName = intent.getStringExtra("extra_pkg");
						isGame = intent.getBooleanExtra("extra_game", false);
						String appName = pm.getApplicationLabel(
								pm.getApplicationInfo(packageName, 0)).toString();
						tv.setText(Html.fromHtml(context.getResources().getString(StringIds.swipe_abuse_tip_msg_r1, appName)));
					} catch (Exception e) {
						e.printStackTrace();
						removeTipView();
						return;
					}
					findView(ViewIds.btn_ok).setOnClickListener(this);
					findView(ViewIds.btn_cancel).setOnClickListener(this);
					findView(ViewIds.rootview).setOnClickListener(this);
					View view = tipView;
					WindowManager.LayoutParams params = new WindowManager.LayoutParams();
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					params.height = WindowManager.LayoutParams.MATCH_PARENT;
					params.format = PixelFormat.RGBA_8888;
					params.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST
							: WindowManager.LayoutParams.TYPE_PHONE;
					params.gravity = Gravity.TOP | Gravity.LEFT;
					// Flags 0 leaves the window focusable and touch-modal, so it takes all input
					// while shown.
					params.flags = 0;
					try {
						windowManager.addView(view, params);
					} catch (Exception e) {
						e.printStackTrace();
						// Clearing tipView after a failed add lets a later command try again.
						tipView = null;
					}

					ModuleRegistry.getInstance().getModule();
				}
			}
		}
	}

	public SwipeAbuseTipWindow(ServiceWithComponent service) {
		super(service);
		// The service itself serves as the context for window, package and resource lookups.
		this.context = service;
	}
}
