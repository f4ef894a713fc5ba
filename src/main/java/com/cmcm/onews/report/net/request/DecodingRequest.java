/*
 * Volley request base that turns the raw response bytes into text and hands the text to a subclass
 * parser. parseNetworkResponse first decodes the body, then calls parseResponse. It wraps the
 * result with cache headers derived from the response, or turns a thrown VolleyError into an error
 * response. Header, parameter and listener handling comes from BaseRequest.
 */
package com.cmcm.onews.report.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class DecodingRequest<T> extends BaseRequest<T> {

	public DecodingRequest(int method, String url, Map<String, Object> headers, Map<String, Object> params,
			String paramsEncoding, Boolean shouldCache, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);
	}

	/**
	 * Subclasses build the result from the decoded text; throwing VolleyError makes the request
	 * fail instead of succeed.
	 */
	protected abstract T parseResponse(String body) throws VolleyError;

	@Override
	protected final Response<T> parseNetworkResponse(NetworkResponse response) {
		String body = decodeBody(response);
		try {
			// The cache entry comes from the response headers, so caching follows the server's
			// directives.
			return Response.success(parseResponse(body), HttpHeaderParser.parseCacheHeaders(response));
		} catch (VolleyError e) {
			return Response.error(e);
		}
	}

	/**
	 * Tries a chain of charsets: the one of the headers, then getParamsEncoding() (UTF-8 when
	 * unset), then the platform default, which cannot fail.
	 */
	private String decodeBody(NetworkResponse response) {
		String body;
		try {
			// The param encoding is the fallback when the headers name no charset.
			body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, getParamsEncoding()));
		} catch (UnsupportedEncodingException e) {
			try {
				// Reached when the header names a charset the runtime does not support.
				body = new String(response.data, getParamsEncoding());
			} catch (UnsupportedEncodingException e1) {
				body = new String(response.data);
			}
		}
		return body;
	}
}
