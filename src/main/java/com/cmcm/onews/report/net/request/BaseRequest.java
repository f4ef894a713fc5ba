package com.cmcm.onews.report.net.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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
	private Response.Listener<T> mListener;

	public BaseRequest(int method, String url, Map<String, Object> headers, Map<String, Object> params,
                       String paramsEncoding, Boolean shouldCache, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mHeaders = headers;
		mParams = params;
		mParamsEncoding = paramsEncoding;
		// Null keeps shouldCache as the superclass set it.
		if (shouldCache != null) {
			setShouldCache(shouldCache);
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
	@Override
	public final BaseRequest<?> setRetryPolicy(RetryPolicy retryPolicy) {
		if (retryPolicy != null) {
			super.setRetryPolicy(retryPolicy);
		} else {
			super.setRetryPolicy(new ReportRetryPolicy());
		}
		return this;
	}

	/**
	 * Gets the {@link Request} cache key.
	 */
	@Override
	public final String getCacheKey() {
		final StringBuilder cacheKey = new StringBuilder();
		// The key combines the URL key and the method with the hash of the string params, so the
		// same URL with different params gets different keys.
		cacheKey.append(super.getCacheKey()).append(getMethod());

		// If building the params fails, the key is left without the params hash.
		try {
			cacheKey.append(getParams().hashCode());
		} catch (Exception e) {
		}
		return cacheKey.toString();
	}

	/**
	 * {@inheritDoc} by {@link #mHeaders} <br>
	 * 参数值会转换为String, map为null或空时返回空Map
	 */
	@Override
	public final Map<String, String> getHeaders() {
		return toStringMap(mHeaders);
	}

	/**
	 * {@inheritDoc} by {@link #mParams} <br>
	 * 参数值会转换为String, map为null或空时返回空Map
	 */
	@Override
	protected final Map<String, String> getParams() {
		return toStringMap(mParams);
	}

	/**
	 * {@inheritDoc} by {@link #mParamsEncoding} <br>
	 * 若该参数为空,默认是{@code "UTF-8"}
	 */
	@Override
	protected final String getParamsEncoding() {
		return !TextUtils.isEmpty(mParamsEncoding) ? mParamsEncoding : "UTF-8";
	}

	@Override
	protected final void deliverResponse(T response) {
		// mListener is required and is not null-checked.
		mListener.onResponse(response);
	}
}
