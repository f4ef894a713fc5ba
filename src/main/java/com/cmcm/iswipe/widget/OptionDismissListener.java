/*
 * Relays dialog dismissal to the owner's callback. There is no null check here, so a listener must
 * be set before the dialog closes.
 */
package com.cmcm.iswipe.widget;

import android.content.DialogInterface;

final class OptionDismissListener implements android.content.DialogInterface.OnDismissListener {

	final MultiOptionDlg owner;
	
	OptionDismissListener(MultiOptionDlg dlg) {
		owner = dlg;
	}

	public final void onDismiss(DialogInterface dialog) {
		owner.listener.onDismiss();
	}
	
}
