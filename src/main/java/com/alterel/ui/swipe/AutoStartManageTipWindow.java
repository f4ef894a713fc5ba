/*
 * Shows a full-screen overlay tip that sends the user to the system auto-start or app-permission
 * settings, at most once across runs. The constructor reads the "already shown" preference and
 * probes one permission-editor intent and two auto-start intent variants. show() adds the window
 * only when the tip is enabled, not yet shown, and one probe succeeded. OK opens the matching
 * settings screen and, if that launch succeeds, a guide activity with a mode-dependent text. OK
 * and cancel both end with dismiss(), which removes the window.
 */
package com.alterel.ui.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alterel.curlfloat.CurlFloatSupport;
import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.KeyCatchView;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.ViewIds;

import java.util.List;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public class AutoStartManageTipWindow implements View.OnClickListener {

	Context context;

	private View contentView;
	WindowManager windowManager;
	public boolean enabled = true;

	private boolean dialogShown = false;
	private boolean autoStartSupported = false;
	private Handler handler = new Handler();

	public AutoStartManageTipWindow(Context context) {
		this.context = context;
		// This is read once, here. show() writes true before adding the window, so a failed
		// addView still counts as shown.
		dialogShown = FlowPreferences.getInstance(this.context).getBoolean(
				"swipe_show_auto_start_dialog", false);

		boolean support = false;

		{
			Context c = this.context;
			boolean result = false;
			if (FloatPermissionChecker.isMiui()) {
				Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				result = canHandleIntent(c, i);
			}
			support = result;
		}

		if (!support) {
			{
				Context c = this.context;
				boolean result = false;
				if (CurlFloatSupport.isOpAutoStartV1()) {
					Intent i = new Intent();
					i.setAction("miui.intent.action.OP_AUTO_START");
					i.addCategory(Intent.CATEGORY_DEFAULT);
					if (canHandleIntent(c, i)) {
						result = true;
					}
				}
				support = result;
			}

			if (!support) {
				{
					Context c = this.context;
					boolean result = false;
					if (CurlFloatSupport.isOpAutoStartV2()) {
						Intent i = new Intent();
						i.setAction("miui.intent.action.OP_AUTO_START");
						i.addCategory(Intent.CATEGORY_DEFAULT);
						result = canHandleIntent(c, i);
					}
					support = result;
				}
			}
		}

		// Fixed for this instance's lifetime; show() never probes again.
		autoStartSupported = support;
	}

	private View findView(int id) {
		return contentView.findViewById(id);
	}

	public final void show() {
		// Example: enabled true, preference false and support true show the tip. If any one of
		// these fails, nothing is inflated or added.
		if (enabled && !dialogShown && autoStartSupported) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);

			contentView = View.inflate(context,
					LayoutIds.activity_auto_start_setting_tips, null);
			findView(ViewIds.btn_ok).setOnClickListener(this);
			findView(ViewIds.btn_cancel).setOnClickListener(this);
			findView(ViewIds.rootview).setOnClickListener(this);
			((KeyCatchView) findView(ViewIds.rootview))
					.setOnBackListener(new AutoStartTipListener(this));

			dialogShown = true;
			FlowPreferences.getInstance(context).putBoolean(
					"swipe_show_auto_start_dialog", true);
			View view = contentView;
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			params.format = PixelFormat.RGBA_8888;
			// The window type depends on the SDK level: the toast type on SDK 23 and later, the
			// phone type earlier.
			params.type = AppContextHolder.getInstance().isSdk23OrLater()
					? WindowManager.LayoutParams.TYPE_TOAST
					: WindowManager.LayoutParams.TYPE_PHONE;
			params.gravity = Gravity.TOP | Gravity.LEFT;
			params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			try {
				windowManager.addView(view, params);
			} catch (Exception e) {
				e.printStackTrace();
			}

			ModuleRegistry.getInstance()
					.getModule();
		}
	}

	public final void dismiss() {
		// The parent check makes repeat calls harmless: a window that was never added, or was
		// already removed, is skipped. Clearing contentView also skips later calls.
		if (contentView != null && windowManager != null
				&& contentView.getParent() != null) {
			windowManager.removeView(contentView);
			contentView = null;
		}
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == ViewIds.btn_ok) {
			{
				Context c = context;
				// The auto-start variants take precedence over permission-editor mode.
				if (CurlFloatSupport.isOpAutoStartV1()
						|| CurlFloatSupport.isOpAutoStartV2()) {
					Intent i = new Intent();
					i.setAction("miui.intent.action.OP_AUTO_START");
					i.addCategory(Intent.CATEGORY_DEFAULT);
					// A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
					if (!(c instanceof Activity))
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// The guide text follows only when the launcher reports that the settings
					// screen started.
					if (ActivityLauncher.startActivity(c, i)) {
						openAutoStartSettings();
					}
				} else if (CurlFloatSupport.isPermissionEditorMode()) {
					String pn = context.getPackageName();
					// If the own package name is empty, the package reported by swipeApi is used.
					// If both are empty, nothing launches but the window still closes.
					if (TextUtils.isEmpty(pn)) {
						pn = SwipeHelper.getInstance().swipeApi.getCurrentPackage();
					}
					if (!TextUtils.isEmpty(pn)) {
						Intent i = new Intent(
								"miui.intent.action.APP_PERM_EDITOR");
						if (!(c instanceof Activity)) {
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						PackageInfo pi = getPackageInfo(pn);

						i.setClassName("com.android.settings",
								"com.miui.securitycenter.permission.AppPermissionsEditor");
						// The uid of the resolved package tells the editor which app to show.
						i.putExtra("extra_package_uid", pi.applicationInfo.uid);

						if (ActivityLauncher.startActivity(c, i)) {
							openAutoStartSettings();
						}
					}
				}
			}

			ModuleRegistry.getInstance()
					.getModule();

			dismiss();
		} else if (id == ViewIds.btn_cancel) {
			ModuleRegistry.getInstance()
					.getModule();

			dismiss();
		}
	}

	private synchronized void openAutoStartSettings() {
		int id = 0;

		if (!CurlFloatSupport.isOpAutoStartV1()
				&& CurlFloatSupport.isPermissionEditorMode()) {
			// Example: V1 false with permission-editor mode on gives the v5 text. Every other
			// combination, including V2 devices, gives v6.
			id = StringIds.swipe_auto_start_tips_v5;
		} else {
			id = StringIds.swipe_auto_start_tips_v6;
		}

		SwipeFloatGuideTipActivity.startWithText(context, id);
		// A runnable holding this window is posted on the handler 3000 ms after the guide activity
		// starts.
		handler.postDelayed(new AutoStartTipRunnable(this), 3000);
		ModuleRegistry.getInstance()
				.getModule();
	}

	/**
	 * Needs at least one activity matching under MATCH_DEFAULT_ONLY. Any exception during the
	 * lookup gives false.
	 */
	private static boolean canHandleIntent(Context ctx, Intent intent) {
		boolean result = false;
		try {
			List<ResolveInfo> infos = ctx.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			result = !infos.isEmpty();
		} catch (Exception e) {
			// a failed lookup counts as not supported
		}
		return result;
	}

	private PackageInfo getPackageInfo(String pn) {
		PackageInfo pi = null;
		PackageManager pm = context.getPackageManager();
		try {
			// Returns null when the package is not installed, after printing the trace.
			pi = pm.getPackageInfo(pn, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}
}
