package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 点击取消按钮的监听器.
 */
final class CancelSettingDialogListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    CancelSettingDialogListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击对话框的取消按钮.
     * @param dialog 对话框
     * @param which 被点击的 item
     */
    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        // Closes the dialog without saving; which is ignored, so any button wired to this just
        // dismisses.
        dialog.dismiss();
    }
}
