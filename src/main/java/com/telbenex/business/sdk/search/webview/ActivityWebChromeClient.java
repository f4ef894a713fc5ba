/*
 * Chrome client for SearchWebViewActivity. It passes page-load progress to the activity's progress
 * bar and keeps the activity's stored title in step with the titles the page reports.
 */
package com.telbenex.business.sdk.search.webview;

import android.text.TextUtils;
import android.webkit.WebView;

final class ActivityWebChromeClient extends SearchWebChromeClient {

    final SearchWebViewActivity activity;

    private ActivityWebChromeClient(SearchWebViewActivity searchActivity) {
        super();
        activity = searchActivity;
    }

    ActivityWebChromeClient(SearchWebViewActivity searchActivity, byte b) {
        this(searchActivity);
    }

    @Override
    public final void onProgressChanged(WebView webview, int i) {
        // The progress bar may be absent, so progress is passed on only when the bar exists.
        if (activity.progressBar != null) {
            activity.progressBar.onProgressChanged(webview, i);
        }
        super.onProgressChanged(webview, i);
    }

    @Override
    public final void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        // The title is stored even when it is empty, but updateTitle is called only when a title
        // bar exists and the title is non-empty.
        activity.title = s;
        if (activity.titleBar != null && !TextUtils.isEmpty(s)) {
            activity.title = s;
            SearchWebViewActivity.updateTitle(activity, s);
        }
    }

}
