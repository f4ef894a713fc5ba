/*
 * Builder that creates a StringRequest from the inherited settings. For most methods it appends
 * the URL-encoded params as a query string. It then applies the tag and the retry policy to the
 * new request.
 */
package com.cmcm.onews.report.net.request;

import android.text.TextUtils;

import java.util.Map;

public final class StringRequestBuilder extends TypedRequestBuilder<String, StringRequestBuilder> {
	public final StringRequest build() {
		final int method = this.method;
		// In Volley's numbering 1 and 2 are POST and PUT, whose params travel in the body through
		// getParams; every other method gets them on the URL instead.
		final boolean hasGetParams = 1 == method || 2 == method;
		final Map<String, Object> params = this.params;
		final String paramsEncoding = this.paramsEncoding;

		String encodeParams = "";
		if (!hasGetParams && null != params && params.size() > 0) {
			// With {a=1}, the URL becomes url + "?a=1&". Encoding defaults to UTF-8, as
			// getParamsEncoding() does.
			encodeParams = "?"
					+
					(!TextUtils.isEmpty(paramsEncoding) ? encodeParams(params, paramsEncoding) : encodeParams(params, "UTF-8"));
		}
		// The params are still passed on, so getParams and the cache key see them even when they
		// are also in the URL.
		StringRequest request = new StringRequest(this.method, url+encodeParams, this.headers, this.params, this.paramsEncoding,
				shouldCache, listener, errorListener);
		request.setTag(tag);
		// A null retry policy makes BaseRequest install a ReportRetryPolicy.
		request.setRetryPolicy(retryPolicy);
		return request;
	}
}
