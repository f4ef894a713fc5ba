/*
 * Chrome client base that keeps the owning pool; the package constructor ignores its byte
 * argument.
 */
package com.cmcm.onews.util.template;

import android.webkit.WebChromeClient;

class BaseChromeClient extends WebChromeClient {

	final WebViewPool pool;

	private BaseChromeClient(WebViewPool pool) {
		this.pool = pool;
	}

	BaseChromeClient(WebViewPool pool, byte b) {
		this(pool);
	}
}
