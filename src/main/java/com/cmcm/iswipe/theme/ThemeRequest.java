package com.cmcm.iswipe.theme;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * volley框架相关接口
 * 
 */
public final class ThemeRequest extends Request<byte[]> {

	private final Response.Listener<byte[]> listener;
	private Map<String, String> requestHeaders;
	public Map<String, String> responseHeaders;

	/**
	 * 构造函数
	 * 
	 * @param url
	 *            下载服务器地址
	 * @param listener
	 *            网络请求接口
	 * @param errorListener
	 *            网络错误接口
	 */
	public ThemeRequest(String url, Response.Listener<byte[]> listener,
			Response.ErrorListener errorListener) {
		// Method 0 is GET in Volley.
		super(0, url, errorListener);
		setShouldCache(false);
		this.listener = listener;
		// No extra headers: Volley adds each entry of getHeaders() to the request, so the map is empty, not null.
		this.requestHeaders = new HashMap<String, String>();
	}

	@Override
	protected final void deliverResponse(byte[] responseArray) {
		// Passes the body bytes straight to the listener.
		listener.onResponse(responseArray);
	}

	@Override
	public final Map<String, String> getHeaders() {
		return this.requestHeaders;
	}

	@Override
	protected final Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// Keeps the raw response headers so callers can read them after delivery.
		this.responseHeaders = response.headers;
		return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	}
}
