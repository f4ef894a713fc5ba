/*
 * Confirm action of the cache-clearing prompt: it closes the dialog and then starts a
 * ClearCacheTask, which deletes the stored news off the main thread.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 确认删除按钮点击监听器.
 */
final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    ClearCacheConfirmListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 执行删除动作.
     * @param dialog 对话框控制
     * @param which 按钮序号
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // An empty Integer array is passed because doInBackground never reads its params.
        new ClearCacheTask(activity).execute(new Integer[0]);
    }
}
