/*
 * Single-choice listener for the request host. It closes the dialog, shows the picked entry of
 * hostNames as the summary, and stores it in shared preferences.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 选择请求地址监听器.
 */
final class RequestHostClickListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    RequestHostClickListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.requestHostPref.setSummary(activity.hostNames[which]);
        // The key is spelled ruquest_host_key; any reader must use exactly this spelling to find
        // the saved host.
        activity.sharedPreferences.edit().putString(
                "ruquest_host_key",
                activity.hostNames[which]).commit();
    }
}
