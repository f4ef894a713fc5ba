/*
 * Passes WebView load progress to the detail activity. Once progress reaches 60 it drops the
 * activity's pending message-1 timeout, and every value still goes to showProgress.
 */
package com.cmcm.onews.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailChromeClient extends WebChromeClient {
    final NewsWebViewDetailActivity activity;

    DetailChromeClient(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 60 or more the timeout is cancelled, so 45 keeps it and 60 drops it.
        if (newProgress >= 60) {
            this.activity.handler.removeMessages(1);
        }
        NewsWebViewDetailActivity.showProgress(this.activity, newProgress);
    }
}
