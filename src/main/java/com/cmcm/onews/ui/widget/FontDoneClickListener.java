/*
 * Saves the dialog's choice: builder.selectedFontSize is written to the shared preferences under
 * news_select_font and applied through PrefsUtil, then the dialog is dismissed.
 */
package com.cmcm.onews.ui.widget;

import android.content.SharedPreferences;
import android.view.View;

import com.cmcm.onews.util.PrefsUtil;
import com.cmcm.onews.util.SdkPreferences;

public final class FontDoneClickListener implements View.OnClickListener {
	final FontSizeBuilder builder;
	final FontSizeDialog dialog;

	public FontDoneClickListener(FontSizeBuilder builder, FontSizeDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// With no dialog, the click neither saves the size nor dismisses anything.
		if (this.dialog != null) {
			SdkPreferences preferences = SdkPreferences.getInstance(this.builder.context);
			int fontSize = this.builder.selectedFontSize;
			SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
			editor.putInt("news_select_font", fontSize);
			PrefsUtil.apply(editor);
			this.dialog.dismiss();
		}
	}
}
