/*
 * Transparent activity that drives the accessibility setup prompt from its intent extras. onCreate
 * reads go_setting and need_dialog and clears ready. onStart first shows any window held by the
 * launcher's manager. It finishes unless go_setting is set and this is the first start; otherwise
 * it shows a confirm dialog when need_dialog is set, or starts the guide directly.
 */
package com.alterel.boost.acc.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.alterel.resources.StringIds;
import com.alterel.resources.StyleIds;

public class AccTransparentActivity extends Activity {

	private boolean goSetting = false;
	private boolean needDialog = false;
	private boolean ready = true;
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
		// ready is cleared here and set at the end of onStart. As a result, only the first onStart
		// after creation can open the dialog or guide. A later restart, such as returning from the
		// settings screen, finishes the activity.
		this.ready = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AccGuideLauncher launcher = AccGuideLauncher
				.getInstance(getApplicationContext());
		if (launcher.manager != null) {
			launcher.manager.show();
		}
		// Finishing here runs after any pending guide window has been shown above.
		if (!this.goSetting || this.ready) {
			this.finish();
		} else {
			if (this.needDialog) {
				this.dialogShown = false;

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setPositiveButton(
						getString(StringIds.boost_tag_acc_open_dialog_open_btn),
						new AccOpenClickListener(this));
				builder.setNegativeButton(
						getString(StringIds.boost_tag_acc_open_dialog_cancel_btn),
						new AccDeniedClickListener(this));
				builder.setTitle(getString(StringIds.boost_tag_acc_open_dialog_title));

				final String nameBold = getApplicationInfo().loadLabel(getPackageManager()).toString();
				String desc = this.getString(
						StringIds.boost_tag_acc_open_dialog_desc,
						"<b>" + nameBold + "</b>");
				// Html.fromHtml(...).toString() drops the spans, so the message is plain text
				// without the bold name.
				builder.setMessage(Html.fromHtml(desc).toString());
				builder.setOnDismissListener(new AccDismissListener(this));
				builder.create().show();
			} else {
				AccGuideLauncher.getInstance(getApplicationContext()).start(
						this);
			}
		}
		this.ready = true;
	}
}
