/*
 * Click handler for a radio button in the setting dialog. It clears the group, checks the button
 * directly and through the group so the group's change listener fires, then dismisses the dialog.
 */
package com.cmcm.iswipe.widget;

import android.view.View;
import android.widget.RadioButton;

final class RadioItemClickListener implements View.OnClickListener {
	final SwipeSettingOptionDlg dlg;
	
	private RadioItemClickListener(SwipeSettingOptionDlg settingDlg) {
		dlg = settingDlg;
	}

	RadioItemClickListener(SwipeSettingOptionDlg settingDlg, byte marker) {
		this(settingDlg);
	}

	public final void onClick(View view) {
		dlg.optionRadioGroup.clearCheck();
		((RadioButton) view).setChecked(true);
		dlg.optionRadioGroup.check(view.getId());
		dlg.dismiss();
	}
}
