package com.cmcm.onews.report.net.request;

import com.android.volley.q;
import com.android.volley.r;

import java.util.Map;

/**
 * Raw types, so the listener receives the decoded body as an Object.
 */
public final class StringRequest extends DecodingRequest {

	public StringRequest(int method, String url, Map headers, Map params, String paramsEncoding, Boolean shouldCache,
			r listener, q errorListener) {
		super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);
	}

	@Override
	protected final Object parseResponse(String body) {
		return body;
	}
}
