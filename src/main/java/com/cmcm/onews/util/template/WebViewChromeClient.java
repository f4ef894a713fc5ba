/*
 * Chrome client for the pooled view that keeps a second reference to the pool and leaves
 * JavaScript alerts to the default handling.
 */
package com.cmcm.onews.util.template;

import android.webkit.JsResult;
import android.webkit.WebView;

final class WebViewChromeClient extends BaseChromeClient {

	final WebViewPool pool2;

	WebViewChromeClient(WebViewPool pool) {
		super(pool, (byte) 0);
		pool2 = pool;
	}

	@Override
	public final boolean onJsAlert(WebView widget, String url, String messgae, JsResult result) {
		return super.onJsAlert(widget, url, messgae, result);
	}
}
