/*
 * Web view client for the pooled template page. Link clicks are handed off as an open-browser
 * event instead of loading in place. When a page finishes, it marks the view ready and runs
 * template script to drop the share buttons of apps that are not installed, removing the whole
 * share block when none is.
 */
package com.cmcm.onews.util.template;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.sdk.NewsLog;

final class PoolWebViewClient extends WebViewClient {

	final WebViewPool pool;

	PoolWebViewClient(WebViewPool pool) {
		this.pool = pool;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		EventPoster.postOpenBrowser(url);
		// Returning true stops the web view from loading the URL itself.
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		NewsLog.log("[onPageFinished]");
		WebViewPool.webView.setPageReady(true);

		try {
			// hide share buttons of apps that are not installed
			long startCheckTime = System.currentTimeMillis();
			// This first check assigns without OR, so hasSocialApp is reset from any earlier page
			// before the five checks combine.
			pool.hasSocialApp = WebViewPool.removeSocialButton("icon-share-facebook", "com.facebook.katana");
			// The call sits on the left of the OR so it runs even when an app was already found;
			// swapping the operands would short-circuit and leave later buttons in place.
			pool.hasSocialApp = WebViewPool.removeSocialButton("icon-share-twitter", "com.twitter.android") || pool.hasSocialApp;
			pool.hasSocialApp = WebViewPool.removeSocialButton("icon-share-google", "com.google.android.apps.plus") || pool.hasSocialApp;
			pool.hasSocialApp = WebViewPool.removeSocialButton("icon-share-hikemesseger", "com.bsb.hike") || pool.hasSocialApp;
			pool.hasSocialApp = WebViewPool.removeSocialButton("icon-share-whatsapp", "com.whatsapp") || pool.hasSocialApp;
			NewsLog.log("[checkSoicalApp] use time : " + (System.currentTimeMillis() - startCheckTime));
			if (!pool.hasSocialApp) {
				NewsLog.log("[setSocialBtn] delete social div");
				WebViewPool.webView.loadUrl("javascript:deleteUnuseSocialAppBtn('share')");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
