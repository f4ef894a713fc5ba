/*
 * Sets the builder's selected size to 2, refreshes the builder with it and posts it as the font
 * style; the choice is saved only when FontDoneClickListener runs.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.b.EventPoster;

public final class NormalFontClickListener implements View.OnClickListener {
	final FontSizeBuilder builder;

	public NormalFontClickListener(FontSizeBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onClick(View view) {
		this.builder.selectedFontSize = 2;
		this.builder.refreshFontSize(this.builder.selectedFontSize);
		EventPoster.postFontStyle(this.builder.selectedFontSize);
	}
}
