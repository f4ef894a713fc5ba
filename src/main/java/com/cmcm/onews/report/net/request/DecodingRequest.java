package com.cmcm.onews.report.net.request;

import com.android.volley.VolleyError;
import com.android.volley.k;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.toolbox.i;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Request that decodes the raw bytes to a String before handing them to parseResponse.
 */
public abstract class DecodingRequest<T> extends BaseRequest<T> {

	public DecodingRequest(int method, String url, Map<String, Object> headers, Map<String, Object> params,
			String paramsEncoding, Boolean shouldCache, r<T> listener,
			q errorListener) {
		super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);
	}

	/**
	 * Throwing VolleyError here is the way to report a malformed body.
	 */
	protected abstract T parseResponse(String body) throws VolleyError;

	@Override
	protected final p<T> a(k response) {
		String body = decodeBody(response);
		try {
			return p.a(parseResponse(body), i.a(response));
		} catch (VolleyError e) {
			return p.a(e);
		}
	}

	/**
	 * Tries a chain of charsets: the one from i.a, then f() (UTF-8 when unset), then the platform
	 * default, which cannot fail.
	 */
	private String decodeBody(k response) {
		String body;
		try {
			body = new String(response.b, i.a(response.c, f()));
		} catch (UnsupportedEncodingException e) {
			try {
				body = new String(response.b, f());
			} catch (UnsupportedEncodingException e1) {
				body = new String(response.b);
			}
		}
		return body;
	}
}
