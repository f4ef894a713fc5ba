/*
 * On release of the Back key, posts the font size stored in SdkPreferences as the font style,
 * undoing any size that was previewed but not saved.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.util.SdkPreferences;

public final class FontDialogKeyListener implements DialogInterface.OnKeyListener {
	final FontSizeBuilder builder;

	public FontDialogKeyListener(FontSizeBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Back key released: fall back to the saved font size
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			NewsLog.debug("dialog---->come on!");
			EventPoster.postFontStyle(SdkPreferences.getInstance(this.builder.context).getFontSize());
		}

		// Returning false leaves the key to the dialog's default handling, so Back still dismisses
		// it.
		return false;
	}
}
