/*
 * Builds the advanced swipe settings screen, with three clickable rows: the aside-time mode, the
 * bottom-corner aside area, and a launcher-app picker. onCreate wires the views and prepares a
 * single-choice time dialog and a two-option area dialog. onResume refreshes every row's text from
 * SwipeSettings and must run before the area row is clicked, because it creates asideAreaEnabled.
 * Clicking the area row adds up to six gray overlay windows, three per bottom corner. The static
 * update and remove helpers then resize or detach those overlays through the shared view and
 * LayoutParams fields, so they do nothing until onClick has created them.
 */
package com.cmcm.iswipe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.boost.acc.guide.UsageAccessUtils;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.bean.LabelNameModel;
import com.cmcm.iswipe.system.ui.AppPickerDialogBuilder;
import com.cmcm.iswipe.system.ui.MyAlertDialog;
import com.cmcm.iswipe.widget.AppCategoryAddGridAdapter;
import com.cmcm.iswipe.widget.MultiOptionDlg;
import com.cmcm.iswipe.widget.SwipeSettingOptionDlg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.alterel.boost.acc.util.DisplayUtils;
import java.util.HashMap;

public class AdvanceSettingActivity extends Activity implements OnClickListener {
	/**
	 * Shared by every instance and read elsewhere; starts at 2 and is overwritten from the stored
	 * state in onResume and onAsideTimeSelected.
	 */
	public static int asideTimeMode = 2;
	SwipeSettings settings = null;
	private ImageButton backButton;
	private RelativeLayout swipeTimeLayout;
	private RelativeLayout asideAreaLayout;
	private RelativeLayout freeInterfereLayout;
	private TextView asideTimeDesc;
	private TextView asideAreaDesc;
	private TextView titleLogo;
	private String[] timeOptionLabels;
	/**
	 * Stored mode as last loaded or accepted; onAsideTimeSelected compares each pick against it,
	 * so re-picking the same mode writes nothing.
	 */
	int asideTimeSetting;
	/**
	 * Index 0 is the left corner (item 1) and index 1 the right corner (item 2). onResume builds a
	 * fresh array each time, so it is null until the first resume.
	 */
	boolean asideAreaEnabled[];
	private SwipeSettingOptionDlg timeDialog = null;
	private MultiOptionDlg asideAreaDialog = null;
	/**
	 * Screen size in pixels, read once in onCreate. sliderPercent blends each overlay size
	 * linearly: 0 gives the minimum, 100 the maximum.
	 */
	int screenWidth, screenHeight, sliderPercent;
	// define three level overlay for left corner
	View areaTopView, areaMiddleView, areaBottomView;
	WindowManager windowManager;
	WindowManager.LayoutParams areaTopParams,
			areaMiddleParams, areaBottomParams;
	// define three level overlay for right corner
	View rightTopView, rightMiddleView, rightBottomView;
	WindowManager.LayoutParams rightTopParams,
			rightMiddleParams, rightBottomParams;
	private LayoutInflater inflater;
	/**
	 * Read only once, in onCreate, with default 1. onResume enables the area row only when this is
	 * 1.
	 */
	private int triggerMode;
	private static final int ITEM_DEFAULT_VIEW = 1;
	private AppNameComparator appSortComparator = null;
	/**
	 * Used as the second of two sorts; see the free-interfere click case.
	 */
	private Comparator<AppCacheInfo> appItemComparator = new CheckedFirstComparator(this);
	/**
	 * Stays ITEM_DEFAULT_VIEW (1) in the shown code, which selects the uncached label path in
	 * buildAppItems.
	 */
	private int labelMode = ITEM_DEFAULT_VIEW;
	TextView freeInterfereContent, freeInterfereDesc;
	
	/**
	 * Kept so a dialog from an earlier click can be dismissed before a new one replaces it.
	 */
	private MyAlertDialog alertDialog;

	/**
	 * asideTimeMode (which getSwipeState reads) follows the stored mode, and takes a new one with
	 * it. If the same mode is picked again, nothing is written.
	 */
	static void onAsideTimeSelected(AdvanceSettingActivity activity, int selected) {
		// This runs before the comparison, so the static copy matches the stored mode even when
		// the pick is refused in the permission branch below.
		asideTimeMode = activity.asideTimeSetting;
		if (selected != activity.asideTimeSetting) {
			// mode 0 on Lollipop and later needs the permission first; check again after a short delay
			if (selected == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessUtils.hasUsageAccess(activity)) {
				UsageAccessUtils.openUsageAccessSettings(activity);
				// This branch stores nothing, so asideTimeSetting and the saved key keep their old
				// values until a later pick succeeds.
				new Handler().postDelayed(new FloatGuideTipRunnable(activity), 800L);
			} else {
				// The field, the static copy and the saved key are all set to the same value, so
				// later comparisons and getSwipeState readers agree.
				activity.asideTimeSetting = selected;
				asideTimeMode = selected;
				SwipeSettings swipeSettings = activity.settings;
				swipeSettings.putInt("float_window_swipe_aside_time_setting", activity.asideTimeSetting);
				swipeSettings.notifySettingChanged(1, 0, false);
			}
		}
	}

	/**
	 * Lets code holding only an activity reference reach the private text setter.
	 */
	static void updateAsideAreaText(AdvanceSettingActivity activity, boolean[] selections) {
		activity.setAsideAreaText(selections);
	}

	/**
	 * Recomputes the overlay sitting on the bottom edge (y stays 0 under BOTTOM gravity). For a
	 * 1080x1920 screen at 50%: width 54 + (348.39 - 54) * 0.5 = 201.19, cast to 201; height 24 +
	 * (64 - 24) * 0.5 = 44. It does nothing until onClick has created the params and view, or
	 * after removeAreaViews has cleared them.
	 */
	static void updateLeftTopArea(AdvanceSettingActivity activity) {
		if (activity.windowManager != null && activity.areaTopParams != null && activity.areaTopView != null) {
			activity.areaTopParams.width = (int) (activity.screenWidth / 20f
					+ ((activity.screenWidth / 3.1f - activity.screenWidth / 20f) * activity.sliderPercent) / 100f);
			activity.areaTopParams.height = (int) (activity.screenHeight / 80f
					+ ((activity.screenHeight / 30f - activity.screenHeight / 80f) * activity.sliderPercent) / 100f);
			activity.windowManager.updateViewLayout(activity.areaTopView, activity.areaTopParams);
		}
	}

	/**
	 * Same example gives width 19.29 + (150 - 19.29) * 0.5 = 84 and height 160 + (304.76 - 160) *
	 * 0.5 = 232. y is taken from areaTopParams.height, so updateLeftTopArea must run first or this
	 * stacks on a stale height.
	 */
	static void updateLeftMiddleArea(AdvanceSettingActivity activity) {
		if (activity.windowManager != null && activity.areaMiddleParams != null && activity.areaMiddleView != null) {
			activity.areaMiddleParams.width = (int) (activity.screenWidth / 56f
					+ ((activity.screenWidth / 7.2f - activity.screenWidth / 56f) * activity.sliderPercent) / 100f);
			activity.areaMiddleParams.height = (int) (activity.screenHeight / 12f
					+ ((activity.screenHeight / 6.3f - activity.screenHeight / 12f) * activity.sliderPercent) / 100f);
			activity.areaMiddleParams.y = activity.areaTopParams.height;
			activity.windowManager.updateViewLayout(activity.areaMiddleView, activity.areaMiddleParams);
		}
	}

	/**
	 * Same example gives width 58 and height 227. Its y is the sum of the other two heights (232 +
	 * 44 = 276), so both earlier updates must run first. That puts this block highest of the
	 * three.
	 */
	static void updateLeftBottomArea(AdvanceSettingActivity activity) {
		if (activity.windowManager != null && activity.areaBottomParams != null && activity.areaBottomView != null) {
			activity.areaBottomParams.width = (int) (activity.screenWidth / 80f
					+ ((activity.screenWidth / 10.4f - activity.screenWidth / 80f) * activity.sliderPercent) / 100f);
			activity.areaBottomParams.height = (int) (activity.screenHeight / 18f
					+ ((activity.screenHeight / 5.5f - activity.screenHeight / 18f) * activity.sliderPercent) / 100f);
			activity.areaBottomParams.y = activity.areaMiddleParams.height + activity.areaTopParams.height;
			activity.windowManager.updateViewLayout(activity.areaBottomView, activity.areaBottomParams);
		}
	}

	/**
	 * Mirrors the left-corner methods with the same formulas, for the overlays anchored with RIGHT
	 * gravity.
	 */
	static void updateRightTopArea(AdvanceSettingActivity activity) {
		if (activity.windowManager != null && activity.rightTopParams != null && activity.rightTopView != null) {
			activity.rightTopParams.width = (int) (activity.screenWidth / 20f
					+ ((activity.screenWidth / 3.1f - activity.screenWidth / 20f) * activity.sliderPercent) / 100f);
			activity.rightTopParams.height = (int) (activity.screenHeight / 80f
					+ ((activity.screenHeight / 30f - activity.screenHeight / 80f) * activity.sliderPercent) / 100f);
			activity.windowManager.updateViewLayout(activity.rightTopView, activity.rightTopParams);
		}
	}

	/**
	 * Depends on rightTopParams.height, so the right top update must come first.
	 */
	static void updateRightMiddleArea(AdvanceSettingActivity activity) {
		if (activity.windowManager != null && activity.rightMiddleParams != null && activity.rightMiddleView != null) {
			activity.rightMiddleParams.width = (int) (activity.screenWidth / 56f
					+ ((activity.screenWidth / 7.2f - activity.screenWidth / 56f) * activity.sliderPercent) / 100f);
			activity.rightMiddleParams.height = (int) (activity.screenHeight / 12f
					+ ((activity.screenHeight / 6.3f - activity.screenHeight / 12f) * activity.sliderPercent) / 100f);
			activity.rightMiddleParams.y = activity.rightTopParams.height;
			activity.windowManager.updateViewLayout(activity.rightMiddleView, activity.rightMiddleParams);
		}
	}

	/**
	 * y stacks on both other right heights, so this update must run last of the three.
	 */
	static void updateRightBottomArea(AdvanceSettingActivity activity) {
		if (activity.windowManager != null && activity.rightBottomParams != null && activity.rightBottomView != null) {
			activity.rightBottomParams.width = (int) (activity.screenWidth / 80f
					+ ((activity.screenWidth / 10.4f - activity.screenWidth / 80f) * activity.sliderPercent) / 100f);
			activity.rightBottomParams.height = (int) (activity.screenHeight / 18f
					+ ((activity.screenHeight / 5.5f - activity.screenHeight / 18f) * activity.sliderPercent) / 100f);
			activity.rightBottomParams.y = activity.rightMiddleParams.height + activity.rightTopParams.height;
			activity.windowManager.updateViewLayout(activity.rightBottomView, activity.rightBottomParams);
		}
	}

	/**
	 * Detaches each attached overlay and nulls both its view and params. The next area click then
	 * recreates them, and the update helpers become no-ops in the meantime.
	 */
	static void removeAreaViews(AdvanceSettingActivity activity) {
		if (activity.windowManager != null) {
			if (activity.areaBottomView != null) {
				activity.windowManager.removeView(activity.areaBottomView);
				activity.areaBottomView = null;
				activity.areaBottomParams = null;
			}
			if (activity.areaMiddleView != null) {
				activity.windowManager.removeView(activity.areaMiddleView);
				activity.areaMiddleView = null;
				activity.areaMiddleParams = null;
			}
			if (activity.areaTopView != null) {
				activity.windowManager.removeView(activity.areaTopView);
				activity.areaTopView = null;
				activity.areaTopParams = null;
			}
			if (activity.rightBottomView != null) {
				activity.windowManager.removeView(activity.rightBottomView);
				activity.rightBottomView = null;
				activity.rightBottomParams = null;
			}
			if (activity.rightMiddleView != null) {
				activity.windowManager.removeView(activity.rightMiddleView);
				activity.rightMiddleView = null;
				activity.rightMiddleParams = null;
			}
			if (activity.rightTopView != null) {
				activity.windowManager.removeView(activity.rightTopView);
				activity.rightTopView = null;
				activity.rightTopParams = null;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_setting);
		// Every later read and write on this screen goes through this settings instance.
		settings = SwipeSettings.getInstance(this);
		triggerMode = settings.getInt("swipe_trigger_mode_key", 1);
		appSortComparator = new AppNameComparator();
		inflater = LayoutInflater.from(this);
		backButton = (ImageButton) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);
		titleLogo = (TextView) findViewById(R.id.logo_cm);
		titleLogo.setText(R.string.advacesetting);
		swipeTimeLayout = (RelativeLayout) findViewById(R.id.float_swipe_aside_time_enable);
		swipeTimeLayout.setOnClickListener(this);
		asideAreaLayout = (RelativeLayout) findViewById(R.id.float_window_aside_area_enable);
		asideAreaLayout.setOnClickListener(this);
		freeInterfereLayout = (RelativeLayout) findViewById(R.id.float_window_free_interfere_enable);
		freeInterfereLayout.setOnClickListener(this);
		asideTimeDesc = (TextView) findViewById(R.id.float_window_aside_time_enable_content_des);
		asideAreaDesc = (TextView) findViewById(R.id.float_window_aside_area_enable_content_des);
		freeInterfereDesc = (TextView)findViewById(R.id.float_window_free_interfere_enable_content_des);
		freeInterfereContent = (TextView) findViewById(R.id.float_window_free_interfere_enable_content);
		timeOptionLabels = new String[3];
		timeOptionLabels[0] = getString(R.string.homescreen_only);
		timeOptionLabels[1] = getString(R.string.homescreen_add_nonfullapp);
		timeOptionLabels[2] = getString(R.string.homescreen_and_allapp);
		// Starting value that onAsideTimeSelected compares against; it also drives the checked
		// option on the next line.
		asideTimeSetting = settings.getSwipeState();
		timeDialog = new SwipeSettingOptionDlg(this);
		timeDialog.setTitle(getString(R.string.float_window_aside_time_enable_content));
		timeDialog.addOption(timeOptionLabels[0], 0);
		timeDialog.addOption(timeOptionLabels[1], 1);
		timeDialog.addOption(timeOptionLabels[2], 2);
		timeDialog.checkOption(null!=settings?settings.getSwipeState():asideTimeMode);
		// The time dialog reports picks through this listener; the area dialog gets its own
		// listener at the end of this method.
		timeDialog.listener = new AdvanceSettingListener(this);
		windowManager = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		// Metrics are taken once here, and every overlay size computed later uses these pixel
		// values.
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// setup the aside dialog option
		asideAreaDialog = new MultiOptionDlg(this, getString(R.string.aside_area_setting));
		// Option ids 1 and 2 match isItemVisible(1) and (2), stored at index 0 and 1 of
		// asideAreaEnabled.
		asideAreaDialog.addOption(getString(R.string.bottom_left), 1);
		asideAreaDialog.addOption(getString(R.string.bottom_right), 2);
		asideAreaDialog.listener = new SwipeAreaListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.float_swipe_aside_time_enable:
			// Shows the time dialog centered over the settings layout, then calls update() to
			// apply the popup's current state.
			timeDialog.showAtLocation((View) findViewById(R.id.float_swipe_setting_layout), Gravity.CENTER, 0, 0);
			timeDialog.update();
			break;
		case R.id.float_window_aside_area_enable:
			// This can only happen before the first onResume, since onResume allocates the array.
			if (asideAreaEnabled == null) {
				Log.d("#####","mAside_time_record == null");
			} else {
				// Visibility is re-read on each click, so the overlays shown below match the saved
				// choice, not an earlier edit.
				asideAreaEnabled[0] = settings.isItemVisible(1);
				asideAreaEnabled[1] = settings.isItemVisible(2);
				// load slider percent
				sliderPercent = settings.getItemCount();

				// prepare three area Views and WindowManager.LayoutParams
				/** Start initialize the left corner areaview **/
				areaTopParams = new WindowManager.LayoutParams();
				// Each overlay window shares this type, RGBA format and FLAG_NOT_FOCUSABLE, so it
				// never takes key focus from the activity. The params are rebuilt on each click,
				// and the sizes use the formulas of the update helpers.
				areaTopParams.type = 99;
				areaTopParams.format = PixelFormat.RGBA_8888;
				areaTopParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				areaTopParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				areaTopParams.width = (int) (screenWidth / 20f + ((screenWidth / 3.1f - screenWidth / 20f) * sliderPercent)
						/ 100f);
				areaTopParams.height = (int) (screenHeight / 80f + ((screenHeight / 30f - screenHeight / 80f) * sliderPercent)
						/ 100f);
				// An overlay left from an earlier click is reused instead of created again.
				if (areaTopView == null) {
					areaTopView = createOverlayView();
				}
				// Hidden first; only the corners enabled in asideAreaEnabled are made visible
				// after the dialog opens.
				areaTopView.setVisibility(View.GONE);
				// The view is added only when detached, because adding an already attached view to
				// the window manager fails.
				if (areaTopView.getParent() == null) {
					windowManager.addView(areaTopView, areaTopParams);
				}
				areaMiddleParams = new WindowManager.LayoutParams();
				areaMiddleParams.type = 99;
				areaMiddleParams.format = PixelFormat.RGBA_8888;
				areaMiddleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				areaMiddleParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				areaMiddleParams.width = (int) (screenWidth / 56f + ((screenWidth / 7.2f - screenWidth / 56f) * sliderPercent)
						/ 100f);
				areaMiddleParams.height = (int) (screenHeight / 12f + ((screenHeight / 6.3f - screenHeight / 12f) * sliderPercent)
						/ 100f);
				// Under BOTTOM gravity y counts up from the bottom edge, so this block sits
				// directly above the top-named block.
				areaMiddleParams.y = areaTopParams.height;
				if (areaMiddleView == null) {
					areaMiddleView = createOverlayView();
				}
				areaMiddleView.setVisibility(View.GONE);
				if (areaMiddleView.getParent() == null) {
					windowManager.addView(areaMiddleView, areaMiddleParams);
				}
				areaBottomParams = new WindowManager.LayoutParams();
				areaBottomParams.type = 99;
				areaBottomParams.format = PixelFormat.RGBA_8888;
				areaBottomParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				areaBottomParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				areaBottomParams.width = (int) (screenWidth / 80f + ((screenWidth / 10.4f - screenWidth / 80f) * sliderPercent)
						/ 100f);
				areaBottomParams.height = (int) (screenHeight / 18f + ((screenHeight / 5.5f - screenHeight / 18f) * sliderPercent)
						/ 100f);
				// Stacks above both, e.g. at y 276 for the 1080x1920, 50% example.
				areaBottomParams.y = areaMiddleParams.height + areaTopParams.height;
				if (areaBottomView == null) {
					areaBottomView = createOverlayView();
				}
				areaBottomView.setVisibility(View.GONE);
				if (areaBottomView.getParent() == null) {
					windowManager.addView(areaBottomView, areaBottomParams);
				}
				/** End initialize the left corner areaview **/
				/** Start initialize the right corner areaview **/
				rightTopParams = new WindowManager.LayoutParams();
				rightTopParams.type = 99;
				rightTopParams.format = PixelFormat.RGBA_8888;
				rightTopParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				rightTopParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				rightTopParams.width = (int) (screenWidth / 20f + ((screenWidth / 3.1f - screenWidth / 20f) * sliderPercent)
						/ 100f);
				rightTopParams.height = (int) (screenHeight / 80f + ((screenHeight / 30f - screenHeight / 80f) * sliderPercent)
						/ 100f);
				if (rightTopView == null) {
					rightTopView = createOverlayView();
				}
				rightTopView.setVisibility(View.GONE);
				if (rightTopView.getParent() == null) {
					windowManager.addView(rightTopView, rightTopParams);
				}
				rightMiddleParams = new WindowManager.LayoutParams();
				rightMiddleParams.type = 99;
				rightMiddleParams.format = PixelFormat.RGBA_8888;
				rightMiddleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				rightMiddleParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				rightMiddleParams.width = (int) (screenWidth / 56f + ((screenWidth / 7.2f - screenWidth / 56f) * sliderPercent)
						/ 100f);
				rightMiddleParams.height = (int) (screenHeight / 12f + ((screenHeight / 6.3f - screenHeight / 12f) * sliderPercent)
						/ 100f);
				rightMiddleParams.y = rightTopParams.height;
				if (rightMiddleView == null) {
					rightMiddleView = createOverlayView();
				}
				rightMiddleView.setVisibility(View.GONE);
				if (rightMiddleView.getParent() == null) {
					windowManager.addView(rightMiddleView, rightMiddleParams);
				}
				rightBottomParams = new WindowManager.LayoutParams();
				rightBottomParams.type = 99;
				rightBottomParams.format = PixelFormat.RGBA_8888;
				rightBottomParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				rightBottomParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				rightBottomParams.width = (int) (screenWidth / 80f + ((screenWidth / 10.4f - screenWidth / 80f) * sliderPercent)
						/ 100f);
				rightBottomParams.height = (int) (screenHeight / 18f + ((screenHeight / 5.5f - screenHeight / 18f) * sliderPercent)
						/ 100f);
				rightBottomParams.y = rightMiddleParams.height + rightTopParams.height;
				if (rightBottomView == null) {
					rightBottomView = createOverlayView();
				}
				rightBottomView.setVisibility(View.GONE);
				if (rightBottomView.getParent() == null) {
					windowManager.addView(rightBottomView, rightBottomParams);
				}
				// The dialog opens with the current selections and percent; the overlays are
				// revealed after it.
				asideAreaDialog.show(asideAreaEnabled, sliderPercent);
				
				if (asideAreaEnabled[0]) {
					if (areaBottomView != null) {
						areaBottomView.setVisibility(View.VISIBLE);
					}
					if (areaMiddleView != null) {
						areaMiddleView.setVisibility(View.VISIBLE);
					}
					if (areaTopView != null) {
						areaTopView.setVisibility(View.VISIBLE);
					}
				} 
				if (asideAreaEnabled[1]) {
					if (rightBottomView != null) {
						rightBottomView.setVisibility(View.VISIBLE);
					}
					if (rightMiddleView != null) {
						rightMiddleView.setVisibility(View.VISIBLE);
					}
					if (rightTopView != null) {
						rightTopView.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case R.id.float_window_free_interfere_enable:
			// One entry per launcher package, pre-checked when it is in the stored tools list.
			List<AppCacheInfo> appList = buildAppItems();
			Collections.sort(appList, appSortComparator);
			// Collections.sort is stable, so entries this comparator treats as equal keep the name
			// order from the sort before it.
			Collections.sort(appList, appItemComparator);
			AppPickerDialogBuilder dialogBuilder = new AppPickerDialogBuilder(this);
			final View dialog = inflater.inflate(
					R.layout.app_category_add_layout, null);
			GridView gridView = (GridView) dialog
					.findViewById(R.id.category_add_grid_view);

			final AppCategoryAddGridAdapter appCategoryAdapter = new AppCategoryAddGridAdapter(
					this);

			// Items are assigned before setAdapter, so the grid's first layout already sees the
			// full list.
			appCategoryAdapter.items = appList;
			gridView.setAdapter(appCategoryAdapter);
			dialogBuilder.setView(dialog, 0, 0, 0, 0);
			dialogBuilder.setPositiveButton(R.string.alert_dialog_ok,
					new BlockAppsDialogClickListener(this, appCategoryAdapter));
			dialogBuilder.setNegativeButton(R.string.cancel,
					null);
			
			// A new dialog is created on every click from the fresh list. Its height is then set to 60%
			// of the screen, e.g. 1920 px gives 1152.
			if(alertDialog!=null){
				alertDialog.dismiss();
			}
			alertDialog = dialogBuilder.create(true);
			WindowManager.LayoutParams params = alertDialog
					.getWindow().getAttributes();
			params.height = (int)(DisplayUtils.getScreenHeight(AdvanceSettingActivity.this) * 0.6);
			alertDialog.getWindow().setAttributes(params);
			break;
		default:
			break;
		}

	}

	/**
	 * Maps mode 0, 1 or 2 to its label. Any other value leaves the text unchanged.
	 */
	final void setAsideTimeText(int asideTimeMode) {
		if (asideTimeMode == 0) {
			asideTimeDesc.setText(timeOptionLabels[0]);
		} else if (asideTimeMode == 1) {
			asideTimeDesc.setText(timeOptionLabels[1]);
		} else if (asideTimeMode == 2) {
			asideTimeDesc.setText(timeOptionLabels[2]);
		}
	}

	/**
	 * If neither corner is selected, no branch matches and the previous text stays.
	 */
	private void setAsideAreaText(boolean[] selections) {
		if (selections[0] && selections[1]) {
			asideAreaDesc.setText(R.string.left_and_right);
		} else if (selections[0]) {
			asideAreaDesc.setText(R.string.bottom_left);
		} else if (selections[1]) {
			asideAreaDesc.setText(R.string.bottom_right);
		}
	}
	
	/**
	 * Gives a plain gray view, so each trigger area is visible while the area dialog is open. Its
	 * size comes from the window params it is added with.
	 */
	private View createOverlayView() {
		View overlayView = new View(this);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		overlayView.setLayoutParams(imageParams);
		overlayView.setBackgroundColor(Color.GRAY);
		return overlayView;
	}
	
	/**
	 * Walks the launcher packages in query order. Each label comes from a LabelNameModel and falls
	 * back to PackageManager.loadLabel when it is missing or equals the package name.
	 */
	private List<AppCacheInfo> buildAppItems() {
		List<AppCacheInfo> appList = new ArrayList<AppCacheInfo>();
		List<PackageInfo> allApps = getLauncherPackages();
		List<String> appsToMove = settings.getToolsApps();
		
		PackageManager pm = null;
		LabelNameModel labelModel;
		for (int i = 0; i < allApps.size(); i++) {
			PackageInfo packageInfo = allApps.get(i);
			AppCacheInfo info = new AppCacheInfo();
			info.packageName = packageInfo.packageName;
			String label = info.packageName;
			if (labelMode == 3 || labelMode == 3) {
				// Cached path: a stored model is reused unless the package was updated after the
				// model's createTime, which is checked below.
				LabelNameModel model = getCachedLabel(label);
				if (null == model) {
					model = createLabelModel(label, packageInfo);
					if (null != model) {
						cacheLabel(label, model);
					}
					label = null == model ? label : model.description;
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && null != packageInfo) {
						// A package reinstalled or updated after caching has a newer
						// lastUpdateTime, so its label is rebuilt and the cache entry replaced.
						if (model.createTime < packageInfo.lastUpdateTime) {
							LabelNameModel labelModelNew = createLabelModel(label, packageInfo);
							if (null != labelModelNew) {
								model = labelModelNew;
								cacheLabel(label, model);
							}
						}
					}
					label = model.description;
				}
			} else {
				// Default path: a new model is built every time, with no caching.
				labelModel = createLabelModel(info.packageName, packageInfo);
				if (null != labelModel) {
					label = labelModel.description;
				}
			}
			// createLabelModel writes the package name as description when it finds no label, so
			// that case is treated like a missing label here.
			if (null == label || label.equals(packageInfo.packageName)) {
				if (null == pm) {
					pm = getPackageManager();
				}
				info.label = packageInfo.applicationInfo.loadLabel(pm)
						.toString();
			} else {
				info.label = label;
			}
			// Membership in the stored tools list decides the initial checkbox state.
			if (appsToMove.contains(packageInfo.packageName)) {
				info.checked = true;
			} else {
				info.checked = false;
			}
			appList.add(info);
		}
		return appList;
	}
	
	/**
	 * Reads and writes of labelCache both lock on the same string literal, so a get and a put
	 * never run together.
	 */
	private LabelNameModel getCachedLabel(String cn) {
		synchronized ("LabelNameUtil") {
			return labelCache.get(cn);
		}
	}

	private void cacheLabel(String cn, LabelNameModel model) {
		synchronized ("LabelNameUtil") {
			labelCache.put(cn, model);
		}
	}
	
	/**
	 * Initialized at construction from the application context; createLabelModel uses it instead
	 * of the activity's own manager.
	 */
	PackageManager packageManager = SwipeApplication.getAttachedBaseContext().getApplicationContext().getPackageManager();
	private HashMap<String, LabelNameModel> labelCache = new HashMap<String, LabelNameModel>();
	@SuppressLint("NewApi")
	private LabelNameModel createLabelModel(String componentName, PackageInfo packageInfo) {
		if (packageInfo == null) {
			try {
				packageInfo = packageManager.getPackageInfo(componentName, 0);
			} catch (NameNotFoundException e) {
			} catch (RuntimeException e1) {
			}
		}
		LabelNameModel model = null;
		if (packageInfo != null) {
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			model = new LabelNameModel();
			if (null != appInfo) {
				try {
					// loadLabel is called twice, once to test for null and once to read the text.
					if (appInfo.loadLabel(packageManager) != null) {
						model.description = appInfo.loadLabel(packageManager).toString();
					}
				} catch (Resources.NotFoundException e) {
					model.description = null;
				}
			}
			if (null == model.description) {
				model.description = componentName;
			}
			model.name = componentName;
			// lastUpdateTime exists only from Gingerbread on; older systems store 0, so a cached
			// model there always looks older than the package.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				model.createTime = packageInfo.lastUpdateTime;
			} else {
				model.createTime = 0L;
			}
		}
		return model;
	}

	/**
	 * Queries MAIN/LAUNCHER activities and keeps one PackageInfo per package, in query order.
	 * Packages whose lookup throws NameNotFoundException are skipped.
	 */
	private static List<PackageInfo> getLauncherPackages() {
		Context cx = SwipeApplication.getAttachedBaseContext().getApplicationContext();
		List<PackageInfo> allApps = new ArrayList<PackageInfo>();
		final PackageManager pm = cx.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> unsortedApps = pm.queryIntentActivities(intent, 0);
		PackageInfo packageInfo = null;
		for (ResolveInfo resolveInfo : unsortedApps) {
			// An app with several launcher activities resolves to several entries, but only its
			// first one is added. The linear check makes the walk quadratic in the app count.
			if (!containsPackage(
					resolveInfo.activityInfo.applicationInfo.packageName,
					allApps)) {
				packageInfo = null;

				try {
					packageInfo = pm.getPackageInfo(
							resolveInfo.activityInfo.applicationInfo.packageName,
							0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				if (packageInfo != null) {
					allApps.add(packageInfo);
				}
			}
		}

		return allApps;
	}
	
	/**
	 * Null or empty names return false without scanning the list.
	 */
	private static boolean containsPackage(String packageName,
			List<PackageInfo> allApps) {
		if (!TextUtils.isEmpty(packageName)) {
			for (PackageInfo packageInfo : allApps) {
				if (packageName.equals(packageInfo.packageName)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Highlighted text is white, otherwise light gray.
	 */
	private void setTextHighlight(TextView textView, boolean isHighlight) {
		if (textView != null) {
			if (isHighlight) {
				textView.setTextColor(getResources().getColor(R.color.white));
			} else {
				textView.setTextColor(getResources().getColor(R.color.light_gray));
			}
		}
	}

	/**
	 * Muted text uses text_light_gray, otherwise the same light_gray as setTextHighlight's
	 * non-highlight case.
	 */
	private void setTextMuted(TextView textView, boolean isMuted) {
		if (textView != null) {
			if (isMuted) {
				textView.setTextColor(getResources().getColor(R.color.text_light_gray));
			} else {
				textView.setTextColor(getResources().getColor(R.color.light_gray));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the stored mode on every resume, so changes made while the activity was paused
		// show up here.
		asideTimeMode = settings.getSwipeState();
		setAsideTimeText(asideTimeMode);
		boolean enable = settings != null ? settings.getBoolean("float_swipe_window_enable") : false;
		// The area row is clickable and highlighted only when the float swipe window is enabled
		// and triggerMode is 1.
		if (!enable ||  triggerMode != 1) {
			setTextMuted(asideAreaDesc, false);
			asideAreaLayout.setClickable(false);
			setTextHighlight((TextView)findViewById(R.id.float_window_aside_area_enable_content), false);
		} else {
			setTextMuted(asideAreaDesc, true);
			asideAreaLayout.setClickable(true);
			setTextHighlight((TextView)findViewById(R.id.float_window_aside_area_enable_content), true);
		}
		// A fresh array is built on each resume and shared with onClick, which updates its entries
		// in place.
		asideAreaEnabled = new boolean[2];
		asideAreaEnabled[0] = settings.isItemVisible(1);
		asideAreaEnabled[1] = settings.isItemVisible(2);
		setAsideAreaText(asideAreaEnabled);
		PackageManager pm = getPackageManager();
		List<String> pkgs = settings.getToolsApps();
		String appListContent = "";
		// Joins the installed apps' labels with "、". Packages that are no longer installed throw
		// NameNotFoundException and are left out of the text.
		for (int i = 0; i < pkgs.size(); i++) {
			ApplicationInfo info;
			try {
				info = pm.getApplicationInfo(pkgs.get(i), 0);
				if (appListContent.length() == 0) {
					appListContent += pm.getApplicationLabel(info).toString();
				} else {
					appListContent += "、" + pm.getApplicationLabel(info).toString();
				}
			} catch (NameNotFoundException e) {

			}
		}
		String appCount = "";
		// The count uses every stored package, even ones left out above. For example, two stored
		// packages with only one installed show "(2)" next to a single label.
		if (pkgs.size() <= 0) {
			appCount = "";
			appListContent = "";
		} else {
			appCount = "(" + pkgs.size() + ")";
		}
		freeInterfereContent.setText(getString(R.string.block_apps) + appCount);
		// With no resolvable label, the description falls back to the default block_apps_content
		// string.
		if(TextUtils.isEmpty(appListContent)){
			freeInterfereDesc.setText(R.string.block_apps_content);
		}else{
			freeInterfereDesc.setText(appListContent);
		}
	}
}
