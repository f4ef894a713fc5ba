/*
 * Dialog with a seek bar and a checkbox list, built through the app picker dialog builder with
 * save and cancel buttons. Callers add options, then call show with one checked flag per option
 * and a progress value. Seek bar moves, checkbox clicks, save and dismissal each report through
 * the public listener field.
 */
package com.cmcm.iswipe.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.system.ui.AppPickerDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public final class MultiOptionDlg {
	private Dialog dialog;
	private AppPickerDialogBuilder dialogBuilder;
	private View contentView = null;
	ListView optionList;
	private SeekBar seekBar = null;

	/**
	 * Created lazily by addOption; show and the adapter index into it by position.
	 */
	List<MultiOptionItem> options;

	Context context;
	/**
	 * Last seek bar position, set by the seek bar listener and sent to onSeekStop.
	 */
	int progress;
	public MultiOptionCallback listener = null;

	private BaseAdapter adapter = new MultiOptionAdapter(this);

	public MultiOptionDlg(Context context, String title) {
		this.context = context;

		contentView = LayoutInflater.from(context).inflate(
				R.layout.swipe_setting_multi_option_layout, null);
		seekBar = (SeekBar) contentView.findViewById(R.id.option_seekbar);
		seekBar.setOnSeekBarChangeListener(new OptionSeekBarListener(this));
		optionList = (ListView) contentView.findViewById(R.id.option_cg);

		dialogBuilder = new AppPickerDialogBuilder(this.context);
		dialogBuilder.setTitle(title);
		dialogBuilder.setView(contentView,
				DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 8), DensityUtil.dpToPx(this.context, 5),
				DensityUtil.dpToPx(this.context, 5));
		dialogBuilder.setPositiveButton(R.string.swipe_save, new OptionSaveListener(this));
		dialogBuilder.setNegativeButton(R.string.swipe_cancle, null);
	}

	public final void addOption(String title, int value) {
		if (options == null) {
			options = new ArrayList<MultiOptionItem>();
		}
		options.add(new MultiOptionItem(this, title, value));
		adapter.notifyDataSetChanged();
	}

	public final void show(boolean[] values, int progress) {
		// values may be shorter than the option list, which leaves later items as they were. A
		// longer array throws IndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++) {
			options.get(i).checked = values[i];
		}

		seekBar.setProgress(progress);

		// the dialog is built on first show and reused afterwards
		if (dialog == null) {
			// The adapter is attached only here, once, before the dialog is first created.
			optionList.setAdapter(adapter);
			dialog = dialogBuilder.create(true);
			dialog.setOnDismissListener(new OptionDismissListener(this));
		} else {
			// Needed because the checked flags were changed directly on the items above, and the
			// rows must show them.
			adapter.notifyDataSetChanged();
			dialog.show();
		}
	}
}
