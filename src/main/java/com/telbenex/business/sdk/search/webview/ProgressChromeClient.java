/*
 * Chrome client that forwards each progress update to the owning view's progress bar, then lets
 * the base class re-inject the bridge script.
 */
package com.telbenex.business.sdk.search.webview;

import android.webkit.WebView;

final class ProgressChromeClient extends SearchWebChromeClient {
    final SearchWebView webView;

    private ProgressChromeClient(SearchWebView searchWebView) {
        super();
        webView = searchWebView;
    }

    ProgressChromeClient(SearchWebView searchWebView, byte unused) {
        this(searchWebView);
    }

    @Override
    public final void onProgressChanged(WebView web, int i) {
        // progressBar must be set through setSearchProgressBar first, since it is used here
        // without a null check.
        webView.progressBar.onProgressChanged(web, i);
        super.onProgressChanged(web, i);
    }
}
