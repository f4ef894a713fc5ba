/*
 * Runnable that checks a launch intent for an infoc table extra and for an SDK report callback.
 */
package com.cmcm.onews.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsSdk;

final class InfocReportTask implements Runnable {
    final NewsBaseActivity activity;
    final Intent intent;

    InfocReportTask(NewsBaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The body runs only when the intent exists, its table extra is non-empty and a callback
        // is set; it then reads the callback, the table name and the data bundle.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(":tab_infoc_table"))
            && NewsSdk.INSTAMCE.getInfocReportCallback() != null) {
            NewsSdk.INSTAMCE.getInfocReportCallback();
            intent.getStringExtra(":tab_infoc_table");
            intent.getBundleExtra(":tab_infoc_data");
        }
    }
}
