/*
 * Opens download links by firing an ACTION_VIEW intent for the URL instead of downloading inside
 * the WebView.
 */
package com.telbenex.business.sdk.search.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.telbenex.business.sdk.BusinessSdkEnv;

final class SearchDownloadListener implements DownloadListener {
    final SearchWebView webView;

    private SearchDownloadListener(SearchWebView searchWebView) {
        webView = searchWebView;
    }

    SearchDownloadListener(SearchWebView searchWebView, byte unused) {
        this(searchWebView);
    }

    /**
     * Hands the download URL to the SDK client, or else opens it with an ACTION_VIEW intent.
     */
    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
            String mimetype, long length) {
        // The SDK client, when set, always takes precedence over the view's context; if both are
        // null, nothing is started.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        if (BusinessSdkEnv.getInstance().getClient() != null) {
            BusinessSdkEnv.getInstance().getClient().startActivity(intent);
        } else if (webView.context != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (!(webView.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            webView.context.startActivity(intent);
        }
    }
}
