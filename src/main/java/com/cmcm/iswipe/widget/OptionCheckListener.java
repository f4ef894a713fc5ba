/*
 * Checkbox click handler that copies the box state into its item and reports the change to the
 * dialog's callback. It does not let every option end up unchecked.
 */
package com.cmcm.iswipe.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

final class OptionCheckListener implements View.OnClickListener {
	final MultiOptionAdapter adapter;
	final MultiOptionItem item;
	
	OptionCheckListener(
			MultiOptionAdapter adapter,
			MultiOptionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		item.checked = ((CheckBox) view).isChecked();
		// at least one option has to stay checked
		if (!item.checked) {
			boolean otherChecked = false;
			for (int i = 0; i < adapter.getCount(); i++) {
				// equals is plain identity here because MultiOptionItem does not override it, so
				// only the clicked item is skipped.
				if (!adapter.getOption(i).equals(item)) {
					if (adapter.getOption(i).checked) {
						otherChecked = true;
						break;
					}
				}
			}
			if (!otherChecked) {
				// performClick toggles the box back on and re-enters onClick, which sets checked
				// to true and reports it. This outer call then reports true as well.
				view.performClick();
				Toast.makeText(adapter.owner.context,
						" Selecting at least one !", Toast.LENGTH_LONG).show();
			}
		}
		if (adapter.owner.listener != null) {
			adapter.owner.listener
					.onOptionChanged(item.value, item.checked);
		}
	}
}
