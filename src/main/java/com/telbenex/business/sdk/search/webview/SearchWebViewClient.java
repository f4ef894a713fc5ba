/*
 * Web client that re-injects the CommonWebView bridge script on every navigation event: resource
 * loads, history updates, page start and finish, load errors and URL override checks. After each
 * injection it defers to WebViewClient's default behaviour. Because the injected stubs skip window
 * names that already exist, repeated calls on one page leave the existing objects in place, while
 * a fresh page receives the stubs again. Exceptions from injection are printed, so the default
 * handling still runs.
 */
package com.telbenex.business.sdk.search.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SearchWebViewClient extends WebViewClient {
    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                // onLoadResource fires for each subresource, which makes it the most frequent
                // injection point.
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                commonWebView.reloadInjectionScript();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the default decision; injection here does not change whether the URL is
        // overridden.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
