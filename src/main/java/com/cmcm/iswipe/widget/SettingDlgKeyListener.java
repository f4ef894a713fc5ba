/*
 * Back key handler for the setting option dialog that dismisses it and re-checks checkedIndex in
 * its radio group.
 */
package com.cmcm.iswipe.widget;

import android.view.KeyEvent;
import android.view.View;

final class SettingDlgKeyListener implements View.OnKeyListener {
	final SwipeSettingOptionDlg dlg;
	
	SettingDlgKeyListener(SwipeSettingOptionDlg settingDlg) {
		dlg = settingDlg;
	}

	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = false;
		// back key pressed: close and restore the previous check
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dlg.dismiss();
			dlg.optionRadioGroup.check(dlg.checkedIndex);
			handled = true;
		}
		// Back key up and every other key return false, which leaves them to default handling.
		return handled;
	}
}
