package com.cmcm.iswipe.system.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds a MyAlertDialog: a title, one custom view with its padding, and up to two buttons.
 * create shows the dialog; its argument says whether a touch outside the dialog cancels it.
 */
public final class AppPickerDialogBuilder {
    private final Context context;
    private final MyAlertDialog dialog;

    public AppPickerDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new MyAlertDialog(context, android.R.style.Theme_Dialog);
    }

    public AppPickerDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public AppPickerDialogBuilder setView(View view, int left, int top, int right, int bottom) {
        MyAlertController controller = dialog.controller;
        controller.customView = view;
        controller.customPaddingEnabled = true;
        controller.customPaddingLeft = left;
        controller.customPaddingTop = top;
        controller.customPaddingRight = right;
        controller.customPaddingBottom = bottom;
        return this;
    }

    /**
     * A null listener makes a button that only closes the dialog.
     */
    public AppPickerDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        dialog.controller.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(textId), listener, null);
        return this;
    }

    public AppPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        dialog.controller.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(textId), listener, null);
        dialog.controller.negativeButtonEnabled = true;
        return this;
    }

    public AppPickerDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public MyAlertDialog create(boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
