package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The views and state of one FontSizeDialog: the four size rows (1 small to 4 extra large) with
 * their check icons, the done button, the stored size and the size being previewed.
 */
public final class FontSizeBuilder {
    public final Context context;
    public LinearLayout smallLayout;
    public LinearLayout normalLayout;
    public LinearLayout largeLayout;
    public LinearLayout xLargeLayout;
    public ImageView smallIcon;
    public ImageView normalIcon;
    public ImageView largeIcon;
    public ImageView xLargeIcon;
    public Button doneButton;
    public int fontSize;
    public int selectedFontSize;

    public FontSizeBuilder(Activity activity) {
        this.context = activity;
    }

    /** Marks the stored size as chosen when the dialog opens. */
    public final void selectFontSize(int size) {
        selectedFontSize = size;
        refreshFontSize(size);
    }

    /** Shows the check icon of the given size only. */
    public final void refreshFontSize(int size) {
        showIcon(smallIcon, size == 1);
        showIcon(normalIcon, size == 2);
        showIcon(largeIcon, size == 3);
        showIcon(xLargeIcon, size == 4);
    }

    private static void showIcon(ImageView icon, boolean shown) {
        if (icon != null) {
            icon.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
