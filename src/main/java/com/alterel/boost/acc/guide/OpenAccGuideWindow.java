/*
 * Full guide window, built on WindowBuilder, that explains how to turn on the accessibility
 * service. createRootView inflates the layout, fills its labels from string resources and the app
 * label, and wires a click on the whole view and on the OK button to separate listeners. It never
 * calls markReady, so ready stays false. WindowBuilder.onTouch therefore dismisses it with code -3
 * on a touch outside its bounds.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alterel.resources.LayoutIds;
import com.alterel.resources.StringIds;
import com.alterel.resources.ViewIds;

public class OpenAccGuideWindow extends WindowBuilder {
	private ViewGroup guideView;

	public OpenAccGuideWindow(Context context) {
		super(context);
	}

	@Override
	public final ViewGroup createRootView() {
		// Runs inside the WindowBuilder constructor, so guideView must not get a field
		// initializer, which would overwrite it afterwards.
		guideView = (ViewGroup) LayoutInflater.from(this.context).inflate(LayoutIds.boost_tag_open_acc_guide_window, null);
		TextView serviceLabel = (TextView) guideView.findViewById(ViewIds.open_acc_guide_service_label);
		TextView switchLabel = (TextView) guideView.findViewById(ViewIds.open_acc_guide_switch_label);
		TextView topTitle = (TextView) guideView.findViewById(ViewIds.open_acc_guide_top_title);
		TextView topSubtitle = (TextView) guideView.findViewById(ViewIds.open_acc_guide_top_subtitle);
		TextView cmLabel = (TextView) guideView.findViewById(ViewIds.open_acc_guide_cm_label);
		Button okButton = (Button) guideView.findViewById(ViewIds.open_acc_guide_ok_btn);

		serviceLabel.setText(StringIds.boost_tag_acc_new_open_acc_service_label);
		switchLabel.setText(StringIds.boost_tag_acc_new_open_acc_service_switch_label);
		topTitle.setText(StringIds.boost_tag_acc_new_open_acc_title);
		// The app's own label, shown bold in the subtitle and plain in cmLabel.
		String nameBold = this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()).toString();
		String desc = this.context.getString(StringIds.boost_tag_acc_new_open_acc_subtitle, 
				"<b>" + nameBold + "</b>");
		// Html.fromHtml is passed straight to setText, so the bold span is kept, unlike the
		// dialogs that call toString().
		topSubtitle.setText(Html.fromHtml(desc));
		cmLabel.setText(nameBold);
		okButton.setText(StringIds.boost_tag_acc_new_open_acc_ok_btn);

		// A tap on the guide body and a tap on the OK button go to different listeners.
		guideView.setOnClickListener(new OpenAccGuideClickListener(this));
		okButton.setOnClickListener(new OpenAccGuideCloseListener(this));
		
		return guideView;
	}

	@Override
	public final BaseGuideWindow createWindowBase() {
		return new OpenAccGuideFullWindow(this, this.context);
	}
}
