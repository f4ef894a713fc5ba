/*
 * Starts GET requests through HttpRequest with the default connect and read timeouts. In debug
 * builds each URL is hashed to an MD5 hex key, and requestCounts tallies how often that key was
 * requested for the log line; any exception there is ignored so the request still goes ahead.
 */
package com.cmcm.onews.transport;

import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsLog;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单WEB请求处理器
 */
public final class HttpRequestHelper {

	/*
	 * WEB请求次数统参，仅调试使用。 Map<URL的MD5, 请求次数>
	 */
	static Map<String, Integer> requestCounts = new HashMap<String, Integer>();

	/**
	 * 向指定URL地址发送GET请求,并返回请求结果
	 * 
	 * @param url
	 *            请求URL地址
	 * @return 返回的请求结果
	 */
	public static String fetchText(final String url) {
		// An empty or null URL returns an empty string without a request, whereas openGet throws
		// for the same input.
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		if (NewsLog.DEBUG) {
			try {
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.update(url.getBytes());
				byte[] digestBytes = messageDigest.digest();

				if (digestBytes != null) {
					String COS_TABLE = "0123456789abcdef";
					int totalBytes = digestBytes.length;
					StringBuilder builder = new StringBuilder(totalBytes * 2);

					// Each digest byte becomes two lowercase hex digits, high nibble first, so the
					// 16-byte MD5 yields 32 characters.
					for (int i = 0; i < totalBytes; ++i) {
						builder.append(COS_TABLE.charAt((digestBytes[i] & 0xF0) >>> 4));
						builder.append(COS_TABLE.charAt(digestBytes[i] & 0xF));
					}
					String key = builder.toString();

					Integer counts = requestCounts.get(key);
					if (counts == null) {
						counts = 0;
					}
					requestCounts.put(key, ++counts);

					NewsLog.log(String.format("HTTP GET: [%s/%d]  %s", key, counts, url));
				}
			} catch (Exception e) {
				// 忽略所有异常
			}
		}
		// Unlike openGet, this also calls getBody and returns its text.
		return HttpRequest.get(url).setDefaultConnectTimeout().setDefaultReadTimeout().getBody();
	}

	public static HttpRequest openGet(final String url) {
		if (TextUtils.isEmpty(url)) {
			throw new RuntimeException("url is Empty");
		}

		if (NewsLog.DEBUG) {
			try {
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.update(url.getBytes());
				byte[] digestBytes = messageDigest.digest();

				if (digestBytes != null) {
					String COS_TABLE = "0123456789abcdef";
					int totalBytes = digestBytes.length;
					StringBuilder builder = new StringBuilder(totalBytes * 2);

					for (int i = 0; i < totalBytes; ++i) {
						builder.append(COS_TABLE.charAt((digestBytes[i] & 0xF0) >>> 4));
						builder.append(COS_TABLE.charAt(digestBytes[i] & 0xF));
					}
					String key = builder.toString();

					Integer counts = requestCounts.get(key);
					if (counts == null) {
						counts = 0;
					}
					requestCounts.put(key, ++counts);

					NewsLog.log(String.format("HTTP GET: [%s/%d]  %s", key, counts, url));
				}
			} catch (Exception e) {
				// 忽略所有异常
			}
		}
		// Returns the request without calling getBody, so the caller reads the response.
		return HttpRequest.get(url).setDefaultConnectTimeout().setDefaultReadTimeout();
	}

}
