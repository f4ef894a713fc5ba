/*
 * Cancel action of the request host dialog: clicking only dismisses the dialog, so the saved
 * request host and its preference summary stay as they are.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框的监听器.
 */
final class CancelRequestHostDialogListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    CancelRequestHostDialogListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
