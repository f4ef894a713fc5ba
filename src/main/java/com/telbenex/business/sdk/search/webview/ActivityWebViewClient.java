/*
 * WebView client for SearchWebViewActivity that drives the activity's progress bar and error state
 * through each page load. onPageStarted clears the error flag. onReceivedError swaps the web view
 * for the error page and sets that flag. onPageFinished records the load time and syncs the title.
 * SSL errors are stored in the shared SslErrorRegistry under a fresh id and handed to SSLDialog by
 * that id, so the pending handler can be resolved outside this callback.
 */
package com.telbenex.business.sdk.search.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbenex.business.sdk.config.DeviceInfoSingleton;

final class ActivityWebViewClient extends WebViewClient {

    final SearchWebViewActivity activity;

    ActivityWebViewClient(SearchWebViewActivity searchActivity) {
        super();
        activity = searchActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public final void onPageStarted(WebView webview, String url,
                                    Bitmap favicon) {
        super.onPageStarted(webview, url, favicon);
        activity.progressBar.startLoading(url);
        activity.hasError = false;
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode,
                                      String description, String failingUrl) {
        // Clears the page body before stopping, so whatever was partly rendered is removed.
        webview.loadUrl("javascript:document.body.innerHTML=\"\"");
        webview.stopLoading();
        activity.progressBar.onReceivedError(failingUrl);
        activity.errorPage.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        activity.hasError = true;
    }

    @Override
    public final void onReceivedSslError(WebView webview,
                                         SslErrorHandler sslerrorhandler, SslError sslerror) {
        // When the device id equals this fixed value, the certificate error is cancelled at once
        // and no dialog is shown.
        if (DeviceInfoSingleton.getInstance().getDeviceId()
                .equals("battery_doctor")) {
            sslerrorhandler.cancel();
            return;
        }
        Context context = activity;

        // Register the error and let the user decide in SSLDialog
        SslErrorRegistry sslerrorregistry = SslErrorRegistry.getInstance();
        // The post-increment hands out the current id and then advances the counter, so each
        // record gets its own key; for example, nextId 5 yields id 5 and leaves 6.
        Long id = sslerrorregistry.nextId++;
        SslErrorRecord sslerrorrecord = new SslErrorRecord(sslerrorhandler,
                sslerror, context, id);
        sslerrorregistry.errors.put(id, sslerrorrecord);
        Bundle bundle = new Bundle();
        // Only the id travels in the intent; the handler, the error and the context stay in the
        // registry map under that key.
        bundle.putLong("SafeSslErrorContext", id);
        Intent intent = new Intent(context, SSLDialog.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.lastLoadTime = System.currentTimeMillis();
        activity.progressBar.onPageFinished(s);
        String currentTitle = webview.getTitle();
        // A non-empty title that differs from the stored one updates both the field and the title
        // bar; when there is no title bar, nothing changes.
        if (!TextUtils.isEmpty(currentTitle)) {
            if (activity.titleBar != null
                    && !currentTitle.equals(activity.title)) {
                activity.title = currentTitle;
                SearchWebViewActivity.updateTitle(activity,
                        currentTitle);
            }
        } else if (!activity.isSearchWebView) {
            SearchWebViewActivity.handleEmptyTitle(activity);
        }
    }

}
