/*
 * Base for fluent builders that gather the settings of a report request before a subclass's build
 * creates it. The type parameter B is the concrete builder, so setters return that type and calls
 * can chain without casts. The protected fields are read directly by subclasses such as
 * StringRequestBuilder when they build. encodeParams supplies the query string they may append to
 * the URL.
 */
package com.cmcm.onews.report.net.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class RequestBuilder<T, B extends RequestBuilder> {
	protected int method;
	protected String url;
	protected Map<String, Object> headers;
	protected Map<String, Object> params;
	protected String paramsEncoding;
	protected Boolean shouldCache;
	protected Object tag;
	protected RetryPolicy retryPolicy;
	protected Response.Listener<T> listener;
	protected Response.ErrorListener errorListener;

	/***
	 * 设置GET or POST等方法,参照 volley 的 Method.(Method类不可用, volley为内嵌类).
	 *
	 * @param method 方法
	 * @return Builder
	 */
	public final B setMethod(int method) {
		this.method = method;
		// Unchecked cast; it is correct only when a subclass passes itself as B, as
		// StringRequestBuilder does.
		return (B) this;
	}

	/**
	 * 设置url地址,该地址不拼接参数.
	 *
	 * @param url url地址,
	 * @return Builder
	 */
	public final B setUrl(String url) {
		this.url = url;
		return (B) this;
	}

	/**
	 * 设置请求参数.
	 *
	 * @param params 请求参数.
	 * @return Builder
	 */
	public final B setParams(Map<String, Object> params) {
		// The map is stored by reference, so later changes to it before build show up in the
		// request.
		this.params = params;
		return (B) this;
	}

	public final B setListener(Response.Listener<T> listener) {
		this.listener = listener;
		return (B) this;
	}

	@Override
	public String toString() {
		// Labels use m-prefixed names that differ from the field names.
		return "Builder{" +
				"mMethod=" + method +
				", mUrl='" + url + '\'' +
				", mHeaders=" + headers +
				", mParams=" + params +
				", mParamsEncoding='" + paramsEncoding + '\'' +
				", mShouldCache=" + shouldCache +
				", mTag=" + tag +
				", mRetryPolicy=" + retryPolicy +
				", mListener=" + listener +
				", mErrorListener=" + errorListener +
				'}';
	}

	/**
	 * Turns each entry with a non-empty key into key=value& using URLEncoder, in the map's
	 * iteration order, and keeps the trailing '&'. For example {a=1, b=x y} gives "a=1&b=x+y&". A
	 * null map gives "", and a null value becomes "null" through String.valueOf.
	 */
	static String encodeParams(Map<String, Object> params, String paramsEncoding) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					if (!TextUtils.isEmpty(entry.getKey())) {
						encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
						encodedParams.append('=');
						encodedParams
								.append(URLEncoder.encode(String.valueOf(entry.getValue()), paramsEncoding));
						encodedParams.append('&');
					}
				}
			}
			return encodedParams.toString();
		} catch (UnsupportedEncodingException uee) {
			// An unknown encoding name is rethrown unchecked, so build fails at once rather than
			// sending a malformed URL.
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}
}
