/*
 * Save button handler that calls the owner's onSave when a callback is set; which button was
 * pressed is ignored.
 */
package com.cmcm.iswipe.widget;

import android.content.DialogInterface;

final class OptionSaveListener implements android.content.DialogInterface.OnClickListener{

	final MultiOptionDlg owner;
	
	OptionSaveListener(MultiOptionDlg dlg) {
		owner = dlg;
	}

	public final void onClick(DialogInterface dailogInterface, int which) {
		if (owner.listener != null) {
			owner.listener.onSave();
		}
	}
}
