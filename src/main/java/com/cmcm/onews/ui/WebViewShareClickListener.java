/*
 * Shares the activity's current URL through the system share chooser. Each click first marks the
 * activity as shared. Only when the static sReturning flag is false and a news item is loaded does
 * it set that flag and launch a plain-text SEND chooser, with the share-title string as subject
 * and chooser title.
 */
package com.cmcm.onews.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.ResourceIds;

final class WebViewShareClickListener implements View.OnClickListener {
    final NewsWebViewDetailActivity activity;

    WebViewShareClickListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This runs on every click, even when the check below skips the share.
        NewsWebViewDetailActivity.markShared(this.activity);
        if (!NewsWebViewDetailActivity.sReturning && this.activity.news != null) {
            // The flag is set before launching, so further clicks open no second chooser while it
            // stays true.
            NewsWebViewDetailActivity.sReturning = true;
            String subject = this.activity.getResources().getString(ResourceIds.onews_sdk_share_title);
            NewsLog.debug("shareUrl==" + this.activity.url);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", this.activity.url);
            // The no-history flag is applied only below API 23.
            if (Build.VERSION.SDK_INT < 23) {
                // FLAG_ACTIVITY_NO_HISTORY
                intent.setFlags(1073741824);
            }
            try {
                this.activity.startActivity(Intent.createChooser(intent, subject));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
