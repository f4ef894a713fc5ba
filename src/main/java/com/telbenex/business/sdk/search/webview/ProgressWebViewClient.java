/*
 * WebView client for SearchWebView that ties page loads to its progress bar and its pendingLoad
 * flag. pendingLoad is true from onPageStarted until onPageFinished or onReceivedError. On failure
 * the client shows the error page with a refresh button. In search mode, user-initiated navigation
 * to other http or https pages is moved into a new SearchWebViewActivity.
 */
package com.telbenex.business.sdk.search.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ViewIds;

final class ProgressWebViewClient extends SearchWebViewClient {

    final SearchWebView webView;

    private ProgressWebViewClient(SearchWebView searchWebView) {
        super();
        webView = searchWebView;
    }

    ProgressWebViewClient(SearchWebView searchWebView, byte b) {
        this(searchWebView);
    }

    @Override
    public final void onPageStarted(WebView webview, String url,
                                    Bitmap favicon) {
        super.onPageStarted(webview, url, favicon);
        webView.progressBar.startLoading(url);
        webView.pendingLoad = true;
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        webView.progressBar.onPageFinished(url);
        webView.pendingLoad = false;
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode,
                                      String description, String failingUrl) {
        webview.stopLoading();
        webView.progressBar.onReceivedError(failingUrl);
        webview.setVisibility(View.GONE);
        webView.errorPage.setVisibility(View.VISIBLE);
        final Button refresh = (Button) webView.errorPage
                .findViewById(ViewIds.refresh_button);
        if (refresh != null) {
            // A fresh listener is attached on each error; a click reloads currentUrl and hides the
            // error page again.
            refresh.setOnClickListener(new RefreshClickListener(this));
        }

        webView.pendingLoad = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // The injection script is reloaded before every navigation decision; a failure is only
        // printed, so the decision still goes ahead.
        if (webview instanceof CommonWebView) {
            CommonWebView cwv = (CommonWebView) webview;
            try {
                cwv.reloadInjectionScript();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Outside search mode, the WebView always loads the URL itself.
        if (!webView.isSearchWebView) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The scheme is lower-cased first, so HTTPS and https match alike.
        String scheme = uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https")) {

            // Links leaving the current page open in a separate SearchWebViewActivity
            if (webView.userTouched) {
                // Only a user-touched navigation leaves the page, and only when its URL matches
                // neither the current nor the original URL and is not about:blank; loads of the
                // same page stay in this view.
                if (!SearchWebView.urlsEqual(url, webView.currentUrl)
                        && !SearchWebView.urlsEqual(url, webview.getOriginalUrl())
                        && url != null && !url.equals("about:blank")) {
                    Intent intent = new Intent(BusinessSdkEnv.getInstance()
                            .getApplicationContext(),
                            SearchWebViewActivity.class);
                    intent.setData(uri);
                    intent.putExtra("tag_from", "2007");
                    if (BusinessSdkEnv.getInstance().getClient() != null) {
                        BusinessSdkEnv.getInstance().getClient().startActivity(intent);
                    }
                    // The load is consumed even when there is no client to start the activity, so
                    // in that case nothing loads in this view.
                    return true;
                }
            }
        }
        return false;
    }


}
