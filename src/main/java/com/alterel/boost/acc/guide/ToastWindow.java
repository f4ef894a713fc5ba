/*
 * Toast window, built on WindowBuilder, that tells the user how to enable the app's accessibility
 * service and hides after 8 seconds. show picks the text, gravity, animation and vertical offset
 * from the step returned by GuideStepCalculator.computeGuideStep. It then shows the view through
 * windowBase directly and restarts the hide timer. dismiss cancels that timer before the window is
 * removed.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.resources.DrawableIds;
import com.alterel.resources.LayoutIds;
import com.alterel.resources.StringIds;
import com.alterel.resources.StyleIds;
import com.alterel.resources.ViewIds;

public class ToastWindow extends WindowBuilder {
	private ViewGroup toastView;
	private ImageView iconView;
	private TextView textView;
	private ImageView closeView;

	/**
	 * Written in show for steps 1 to 3, so it must be assigned before show runs in those cases;
	 * this class gives it no value.
	 */
	WindowManager.LayoutParams layoutParams;

	/**
	 * Read only in show, so it holds 8000 even though the field initializer runs after the
	 * WindowBuilder constructor.
	 */
	private long displayDuration = 8000L;

	private Handler handler;
	private Runnable hideTask = new ToastDismissTask(this);

	public ToastWindow(Context context) {
		super(context);
		markReady();
	}

	@Override
	public final ViewGroup createRootView() {
		toastView = (ViewGroup) LayoutInflater.from(this.context).inflate(
				LayoutIds.boost_tag_app_standby_open_acc_guide_toast,
				null);
		iconView = (ImageView) toastView.findViewById(ViewIds.open_acc_guide_toast_icon);
		iconView.setImageResource(DrawableIds.boost_tag_open_acc_toast_icon);
		textView = (TextView) toastView.findViewById(ViewIds.open_acc_guide_toast_text);
		closeView = (ImageView) toastView.findViewById(ViewIds.open_acc_guide_toast_close_img);
		closeView.setOnClickListener(new ToastClickListener(this));
		return toastView;
	}

	@Override
	public final BaseGuideWindow createWindowBase() {
		return new ToastWindowBase(this, this.context);
	}

	@Override
	public final void show() {
		final String nameBold = this.context.getApplicationInfo()
				.loadLabel(this.context.getPackageManager()).toString();
		String tipsR1 = context.getString(
				StringIds.boost_tag_acc_open_acc_toast_tips_r1,
				"<b>" + nameBold + "</b>");
		// The r1 tip is the default text for steps 2, 3 and any other value; only step 1 replaces
		// it with the bottom tip.
		String tipsContent = tipsR1;
		int offsetY = 0;
		// For a step other than 1, 2 or 3, layoutParams is left as it was and offsetY stays 0.
		switch (GuideStepCalculator.computeGuideStep(context)) {
		case 1:
			String tipsBottom = context
					.getString(
							StringIds.boost_tag_acc_open_acc_toast_tips_bottom,
							"<b>" + nameBold + "</b>");
			tipsContent = tipsBottom;
			this.layoutParams.gravity = Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL;
			this.layoutParams.windowAnimations = StyleIds.OpenAccToastAnim;
			break;
		case 2:
			this.layoutParams.gravity = Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL;
			this.layoutParams.windowAnimations = StyleIds.OpenAccToastAnim;
			break;
		case 3:
			this.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			this.layoutParams.windowAnimations = StyleIds.OpenAccToastAnim_Top;
			// Places the toast a quarter of the way down. For example, a 1920 px tall display
			// gives an offset of 480 px.
			offsetY = context.getResources().getDisplayMetrics().heightPixels / 4;
			break;
		default:
			break;
		}
		Spanned tips = Html.fromHtml(tipsContent);
		// An empty result leaves the text view unchanged, keeping the layout's text.
		if (!TextUtils.isEmpty(tips)) {
			this.textView.setText(tips);
		}
		// Calls windowBase.show itself instead of super.show so it can pass offsetY;
		// WindowBuilder.show always passes 0.
		this.windowBase.show(this.rootView, offsetY, this.windowToken);
		// Any earlier timer is removed, so a repeated show gets a full 8000 ms.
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
