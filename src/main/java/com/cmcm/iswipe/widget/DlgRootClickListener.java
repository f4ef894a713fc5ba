/*
 * Dismisses the setting option dialog only for clicks on the root_layout view.
 */
package com.cmcm.iswipe.widget;

import android.view.View;

import com.cmcm.iswipe.R;

final class DlgRootClickListener implements View.OnClickListener {
	final SwipeSettingOptionDlg dlg;
	
	private DlgRootClickListener(SwipeSettingOptionDlg settingDlg) {
		dlg = settingDlg;
	}

	/**
	 * The byte argument is unused; it only gives this constructor a signature apart from the
	 * private one.
	 */
	DlgRootClickListener(SwipeSettingOptionDlg settingDlg, byte marker) {
		this(settingDlg);
	}

	public final void onClick(View view) {
		if (R.id.root_layout == view.getId()) {
			dlg.dismiss();
		}
	}
}
