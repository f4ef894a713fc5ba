/*
 * Request whose result is simply the decoded response text. It uses raw types, so its listener
 * receives the String as an Object. parseResponse never throws, so a received body always becomes
 * a success.
 */
package com.cmcm.onews.report.net.request;

import com.android.volley.Response;

import java.util.Map;

public final class StringRequest extends DecodingRequest {

	public StringRequest(int method, String url, Map headers, Map params, String paramsEncoding, Boolean shouldCache,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);
	}

	@Override
	protected final Object parseResponse(String body) {
		return body;
	}
}
