/*
 * List adapter over a multi-option dialog's items, showing each one as a checkbox row with its
 * label. Every bind gives the checkbox a fresh listener tied to that row's item, and that listener
 * writes clicks back to the item and the dialog's callback.
 */
package com.cmcm.iswipe.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;

final class MultiOptionAdapter extends BaseAdapter {
	final MultiOptionDlg owner;

	MultiOptionAdapter(MultiOptionDlg dlg) {
		owner = dlg;
	}

	public final int getCount() {
		// Reads the owner's list directly, and that list exists only after the first addOption
		// call.
		return owner.options.size();
	}

	public final Object getItem(int position) {
		return getOption(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final MultiOptionItem getOption(int position) {
		return owner.options.get(position);
	}

	public final View getView(int position, View view, ViewGroup container) {
		if (view == null) {
			// Inflates with the application base context and no parent, only when no recycled row
			// is offered.
			view = LayoutInflater.from(SwipeApplication.getAttachedBaseContext()).inflate(R.layout.swipe_setting_multi_option_item, null);
		}
		MultiOptionItem option = owner.options.get(position);
		CheckBox check = (CheckBox)view.findViewById(R.id.option_btn);
		((TextView)view.findViewById(R.id.option_btn_title)).setText(option.label);
		check.setChecked(option.checked);
		// A new listener on each bind keeps a recycled checkbox reporting to the item now shown,
		// not an earlier one.
		check.setOnClickListener(new OptionCheckListener(this, option));
		return view;
	}
}
