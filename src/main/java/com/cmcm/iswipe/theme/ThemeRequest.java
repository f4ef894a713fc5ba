package com.cmcm.iswipe.theme;

import com.android.volley.Request;
import com.android.volley.k;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.toolbox.i;

import java.util.Map;

/**
 * volley框架相关接口
 * 
 */
public final class ThemeRequest extends Request<byte[]> {

	private final r<byte[]> listener;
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
	public ThemeRequest(String url, r<byte[]> listener,
			q errorListener) {
		// Method 0 is GET in Volley.
		super(0, url, errorListener);
		this.g = false;
		this.listener = listener;
		// Headers stay null, so e() returns null.
		this.requestHeaders = null;
	}

	@Override
	protected final void a(Object response) {
		byte[] responseArray = (byte[]) response;
		// Passes the body bytes straight to the listener.
		listener.a(responseArray);
	}

	@Override
	protected final Map<String, String> e() {
		return this.requestHeaders;
	}

	@Override
	protected final p<byte[]> a(k response) {
		// Keeps the raw response headers so callers can read them after delivery.
		this.responseHeaders = response.c;
		return p.a(response.b, i.a(response));
	}
}
