/*
 * Single-choice listener for the report host. It closes the dialog, shows the picked entry of
 * reportHostNames as the preference summary, and saves that same string under report_host_key.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 选择上报地址的监听器.
 */
final class ReportHostClickListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    ReportHostClickListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭对话框并应用被选择的上报地址.
     * @param dialog 点击的对话框
     * @param which 被选择的项的index
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // which indexes reportHostNames directly, so the dialog's items must come from that array
        // in the same order.
        activity.reportHostPref.setSummary(activity.reportHostNames[which]);
        activity.sharedPreferences.edit().putString(
                "report_host_key",
                activity.reportHostNames[which]).commit();
    }
}
