package com.cmcm.onews.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * The article font size chooser; FontSizeClickListener fills it through a FontSizeBuilder.
 */
public class FontSizeDialog extends Dialog {
    public FontSizeDialog(Context context, int theme) {
        super(context, theme);
    }
}
