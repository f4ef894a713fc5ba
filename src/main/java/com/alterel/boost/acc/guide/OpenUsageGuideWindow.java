/*
 * Toast-like window, built on WindowBuilder, that prompts for usage access and hides itself after
 * 4 seconds. buildLayoutParams places it across the full screen width as a non-focusable
 * TYPE_TOAST window. It sits at the bottom on most devices, or near the top on Samsung and LG.
 * show posts a delayed hide task on a fresh Handler; dismiss removes the task, and the close icon
 * has its own listener.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.boost.acc.util.DeviceBrand;
import com.alterel.boost.acc.util.DisplayUtils;
import com.alterel.resources.DrawableIds;
import com.alterel.resources.LayoutIds;
import com.alterel.resources.StyleIds;
import com.alterel.resources.ViewIds;

public class OpenUsageGuideWindow extends WindowBuilder {
	private ViewGroup guideView;
	private ImageView iconView;
	TextView messageView;
	private ImageView closeView;

	/**
	 * The initializer runs after the WindowBuilder constructor, which is safe because the value is
	 * only read in show.
	 */
	private long displayDuration = 4000L;

	private Handler handler;
	private Runnable hideTask = new UsageGuideDismissTask(this);

	// Samsung and LG devices show the guide at the top below the status bar, others at the bottom.
	static WindowManager.LayoutParams buildLayoutParams(OpenUsageGuideWindow window) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Spans the full screen width in pixels, with height wrapping its content.
		params.width = DisplayUtils.getScreenWidth(window.context);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.RGBA_8888;
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath rather than to this
		// window.
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.packageName = window.context.getPackageName();
		if (!DeviceBrand.isSamsung() && !DeviceBrand.isLge()) {
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			params.y = 0;
			params.windowAnimations = StyleIds.OpenAccToastAnim;
		} else {
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			// Sets the offset to twice the status bar height minus 4dp. For example, a 72 px
			// status bar at density 3 gives 144 - 12 = 132 px from the top. If getStatusBarHeight
			// returns 0, y becomes -12 px.
			params.y = DisplayUtils.getStatusBarHeight(window.context) * 2
					- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F,
							window.context.getResources().getDisplayMetrics());
			params.windowAnimations = StyleIds.OpenAccToastAnim_Top;
		}
		return params;
	}

	public OpenUsageGuideWindow(Context context) {
		super(context);
		markReady();
	}

	@Override
	public final ViewGroup createRootView() {
		guideView = (ViewGroup) LayoutInflater.from(this.context).inflate(
				LayoutIds.boost_tag_app_standby_open_acc_guide_toast,
				null);
		// The icon drawable is set in code rather than taken from the layout.
		iconView = (ImageView) guideView.findViewById(ViewIds.open_acc_guide_toast_icon);
		iconView.setImageResource(DrawableIds.boost_tag_open_acc_toast_icon);
		messageView = (TextView) guideView.findViewById(ViewIds.open_acc_guide_toast_text);
		closeView = (ImageView) guideView.findViewById(ViewIds.open_acc_guide_toast_close_img);
		closeView.setOnClickListener(new UsageGuideClickListener(this));
		return guideView;
	}

	@Override
	public final BaseGuideWindow createWindowBase() {
		return new UsageGuideWindowBase(this, this.context);
	}

	@Override
	public final void show() {
		super.show();

		// Replaces any earlier timer, so each show gets a full 4000 ms.
		if (this.handler != null) {
			this.handler.removeCallbacks(this.hideTask);
			this.handler = null;
		}
		this.handler = new Handler();
		this.handler.postDelayed(this.hideTask, this.displayDuration);
	}

	@Override
	public final void dismiss() {
		super.dismiss();

		if (this.handler != null) {
			this.handler.removeCallbacks(this.hideTask);
			this.handler = null;
		}
	}
}
