/*
 * Transparent activity that drives the usage access prompt from its intent extras. On every start
 * it dismisses the usage guide. It then broadcasts the result action and finishes when go_setting
 * is false or access is already granted. Otherwise it shows a confirm dialog when need_dialog is
 * set, or starts the guide through UsageGuideManager. There is no first-start flag, so returning
 * from settings without access repeats the prompt.
 */
package com.alterel.boost.acc.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.alterel.resources.StringIds;
import com.alterel.resources.StyleIds;

public class UsageTransparentActivity extends Activity {
	private boolean goSetting = false;
	private boolean needDialog = false;
	boolean dialogShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(StyleIds.Theme_Transparent);

		Intent intent = getIntent();
		if (intent.getBooleanExtra("go_setting", false)) {
			this.goSetting = true;
		} else {
			this.goSetting = false;
		}
		if (intent.getBooleanExtra("need_dialog", false)) {
			this.needDialog = true;
		} else {
			this.needDialog = false;
		}
	}

	/**
	 * The user chose to open the settings, so closing the dialog no longer ends the flow.
	 */
	final void onConfirmClicked() {
		this.dialogShown = true;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs before any branch, so a guide window left over from an earlier step never stays on
		// screen.
		UsageGuideManager.getInstance(getApplicationContext()).dismissGuide();
		// hasUsageAccess is checked on each start, so UsagePollThread's relaunch and a return from
		// settings both end here once access is granted.
		if (!this.goSetting
				|| UsageAccessUtils.hasUsageAccess(UsageTransparentActivity.this)) {
			sendBroadcast(new Intent("action_open_usage_statistics_permission_reveiver"));
			this.finish();
		} else {
			if (this.needDialog) {
				this.dialogShown = false;

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setPositiveButton(
						getString(StringIds.boost_tag_acc_open_dialog_open_btn),
						new UsageGuideOkListener(this));
				builder.setNegativeButton(
						getString(StringIds.boost_tag_acc_open_dialog_cancel_btn),
						new UsageGuideCancelListener(this));
				builder.setTitle(getString(StringIds.boost_tag_acc_open_dialog_title));

				String name = getApplicationInfo().loadLabel(getPackageManager()).toString();
	            name = "<b>" + name + "</b>";
				String msg = getString(StringIds.boost_tag_usa_open_dialog_desc, name);
				// toString() drops the bold span, leaving the app name as plain text in the
				// message.
				builder.setMessage(Html.fromHtml(msg).toString());
				builder.setOnDismissListener(new UsageGuideDismissListener(this));
				builder.create().show();
			} else {
				UsageGuideManager manager = UsageGuideManager.getInstance(getApplicationContext());
				// A false result means the guide could not start, so the flow is closed the same
				// way as when access is already held.
				if (!manager.tryStartGuide(UsageTransparentActivity.this)) {
					sendBroadcast(new Intent("action_open_usage_statistics_permission_reveiver"));
					this.finish();
				}
			}
		}
	}
}
