/*
 * Chrome client that re-injects the prompt bridge script whenever a CommonWebView reports progress
 * or a title, and routes prompt() calls to that view's handleJsPrompt.
 */
package com.telbenex.business.sdk.search.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SearchWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                // Progress arrives many times per load; the cached script keeps repeated injection
                // cheap, and the stubs skip globals that already exist.
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                // Only a handled bridge call is consumed. Other prompts, and bridge messages whose
                // call fails, fall through to the default prompt handling.
                if (commonWebView.handleJsPrompt(message, result)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        try {
            if (view instanceof CommonWebView) {
                CommonWebView commonWebView = (CommonWebView)view;
                commonWebView.reloadInjectionScript();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
