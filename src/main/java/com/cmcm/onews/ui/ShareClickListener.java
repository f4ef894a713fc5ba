/*
 * Share button handler that marks the article shared, opens the system share chooser with the
 * article URL, and reports detail action 3.
 */
package com.cmcm.onews.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.onews.sdk.ResourceIds;

final class ShareClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    ShareClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Called before any check, so it runs even when the chooser is not opened.
        NewsOnePageDetailActivity.markShared(activity);
        if (!NewsOnePageDetailActivity.isResumedFromBackground && activity.news != null) {
            // The static flag is set before launching, so further taps skip the chooser until
            // something clears it.
            NewsOnePageDetailActivity.isResumedFromBackground = true;
            String clickUrl = activity.news.url();
            String title = activity.getResources().getString(ResourceIds.onews_sdk_share_title);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", title);
            intent.putExtra("android.intent.extra.TEXT", clickUrl);
            // Below API 23, the send activity is kept out of the history.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            try {
                activity.startActivity(Intent.createChooser(intent, title));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (activity.news != null&& !TextUtils.isEmpty(activity.news.contentid())) {
            NewsOnePageDetailActivity.reportDetailAction(3, activity.news.contentid());
        }
    }
}
