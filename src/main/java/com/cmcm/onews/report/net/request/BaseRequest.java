package com.cmcm.onews.report.net.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.t;
import com.cmcm.onews.report.net.policy.ReportRetryPolicy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base request holding headers and params as Object maps, converted to strings on demand.
 */
public abstract class BaseRequest<T> extends Request<T> {

	private Map<String, Object> mHeaders;
	private Map<String, Object> mParams;
	private String mParamsEncoding;
	private r<T> mListener;

	@Override
	public final Request a(t retryPolicy) {
		return setRetryPolicy(retryPolicy);
	}

	public BaseRequest(int method, String url, Map<String, Object> headers, Map<String, Object> params,
                       String paramsEncoding, Boolean shouldCache, r<T> listener,
                       q errorListener) {
		super(method, url, errorListener);
		mHeaders = headers;
		mParams = params;
		mParamsEncoding = paramsEncoding;
		// Null keeps g as the superclass set it.
		if (shouldCache != null) {
			g = shouldCache;
		}
		// Installs ReportRetryPolicy as the default before any builder-supplied policy replaces
		// it.
		setRetryPolicy(null);
		mListener = listener;
	}

	/**
	 * Skips null or empty keys. Values go through String.valueOf, so a null value becomes "null".
	 * Null or empty input yields the immutable empty map.
	 */
	private static Map<String, String> toStringMap(Map<String, Object> map) {
		Map<String, String> stringMap;
		if (map == null || map.isEmpty()) {
			stringMap = Collections.emptyMap();
		} else {
			stringMap = new HashMap<String, String>();
			for (Map.Entry<String, Object> me : map.entrySet()) {
				if (!TextUtils.isEmpty(me.getKey())) {
					stringMap.put(me.getKey(), String.valueOf(me.getValue()));
				}
			}
		}
		return stringMap;
	}

	/**
	 * 会覆写基类接口,参数类型修改为<code>BaseRequest</code>,
	 * 对于具体类型，推荐使用该方法。 <br>
	 * 为null时使用默认的重试策略。 <br>
	 * 返回参数为<code>this</code>.
	 *
	 * @param retryPolicy retry 策略
	 * @return The Request to allow for chaining.
	 */
	public final BaseRequest<?> setRetryPolicy(t retryPolicy) {
		if (retryPolicy != null) {
			super.a(retryPolicy);
		} else {
			super.a(new ReportRetryPolicy());
		}
		return this;
	}

	/**
	 * Gets the {@link Request} cache key.
	 */
	@Override
	public final String a() {
		final StringBuilder cacheKey = new StringBuilder();
		// The key combines super.a() and a with the hash of the string params, so the same URL
		// with different params gets different keys.
		cacheKey.append(super.a()).append(a);

		// If building the params fails, the key is left without the params hash.
		try {
			cacheKey.append(e().hashCode());
		} catch (Exception e) {
		}
		return cacheKey.toString();
	}

	/**
	 * {@inheritDoc} by {@link #mHeaders} <br>
	 * 参数值会转换为String, map为null或空时返回空Map
	 */
	@Override
	public final Map<String, String> b() {
		return toStringMap(mHeaders);
	}

	/**
	 * {@inheritDoc} by {@link #mParams} <br>
	 * 参数值会转换为String, map为null或空时返回空Map
	 */
	@Override
	protected final Map<String, String> e() {
		return toStringMap(mParams);
	}

	/**
	 * {@inheritDoc} by {@link #mParamsEncoding} <br>
	 * 若该参数为空,默认是{@code "UTF-8"}
	 */
	@Override
	protected final String f() {
		return !TextUtils.isEmpty(mParamsEncoding) ? mParamsEncoding : "UTF-8";
	}

	@Override
	protected final void a(T response) {
		// mListener is required and is not null-checked.
		mListener.a(response);
	}
}
