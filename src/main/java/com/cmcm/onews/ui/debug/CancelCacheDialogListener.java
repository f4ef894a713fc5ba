/*
 * Cancel action of the cache-clearing prompt: clicking only dismisses the dialog, so no stored
 * news is deleted and no setting changes.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 取消删除按钮点击监听器.
 */
final class CancelCacheDialogListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    CancelCacheDialogListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
