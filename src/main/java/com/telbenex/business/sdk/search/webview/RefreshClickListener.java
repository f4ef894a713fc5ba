/*
 * Click handler for the error page's refresh button. It shows the web view again, hides the error
 * page, reloads the stored current URL and restarts the progress bar for that URL.
 */
package com.telbenex.business.sdk.search.webview;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final ProgressWebViewClient client;

    RefreshClickListener(ProgressWebViewClient webViewClient) {
        client = webViewClient;
    }

    @Override
    public void onClick(View view) {
        client.webView.setVisibility(View.VISIBLE);
        client.webView.errorPage.setVisibility(View.GONE);
        client.webView.loadUrl(client.webView.currentUrl);
        // onPageStarted clears the bar's error flag, which startLoading alone would not do.
        client.webView.progressBar
                .onPageStarted(client.webView.currentUrl);
    }

}
