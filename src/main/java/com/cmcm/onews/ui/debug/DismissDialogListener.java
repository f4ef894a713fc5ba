/*
 * Shared close action for debug dialogs: a click dismisses the dialog and changes no setting.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框的监听器.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * 指定监听器所关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    DismissDialogListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
