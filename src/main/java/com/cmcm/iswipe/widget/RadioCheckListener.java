/*
 * Radio group listener for the setting option dialog. A real selection checks the button, stores
 * its id as lastSelectedIndex and its Integer tag as selectedIndex, then passes that tag to the
 * dialog's listener.
 */
package com.cmcm.iswipe.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SwipeSettingOptionDlg dlg;
	
	private RadioCheckListener(SwipeSettingOptionDlg settingDlg) {
		dlg = settingDlg;
	}

	RadioCheckListener(SwipeSettingOptionDlg settingDlg, byte marker) {
		this(settingDlg);
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// RadioGroup reports -1 when its check is cleared.
		if (-1 == checkedId) {
			for (int i = 0; i < group.getChildCount(); i++) {
				// findViewById(i) looks children up by id, so only buttons whose id equals their
				// position are unchecked here.
				View view = group.findViewById(i);
				if (view != null && (view instanceof RadioButton)) {
					RadioButton child = (RadioButton) view;
					child.setChecked(false);
				}
			}

		} else {
			View checkedView = group.findViewById(checkedId);
			if (checkedView != null && (checkedView instanceof RadioButton)) {
				RadioButton button = (RadioButton)checkedView;
				button.setChecked(true);
				dlg.lastSelectedIndex = button.getId();
				// A button without a tag updates only lastSelectedIndex and notifies nobody.
				if (button.getTag() != null) {
					dlg.selectedIndex = ((Integer) button.getTag()).intValue();
					if (dlg.listener != null) {
						dlg.listener.onSelected(dlg.selectedIndex);
					}
				}
			}
		}
	}
}
