/*
 * Seek bar listener that stores each new position in the dialog's progress field and forwards it,
 * then sends that stored value on release. The dialog's listener must be set.
 */
package com.cmcm.iswipe.widget;

import android.widget.SeekBar;

final class OptionSeekBarListener implements SeekBar.OnSeekBarChangeListener{
	final MultiOptionDlg owner;
	
	OptionSeekBarListener(MultiOptionDlg dlg) {
		owner = dlg;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.progress = progress;
		owner.listener.onProgressChanged(fromUser, owner.progress);
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
		owner.listener.onSeekStop(owner.progress);
	}
}
