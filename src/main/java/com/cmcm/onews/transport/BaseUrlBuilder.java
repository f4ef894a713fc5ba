/*
 * Builds request URLs from a path, a query fragment and a map of key=value pairs. Device and SDK
 * parameters are gathered once into a shared static map under a class lock and copied into each
 * new builder; subclass setters then add or override entries through putParam. toUrl joins
 * everything, while toPathUrl turns the query into path segments.
 */
package com.cmcm.onews.transport;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BaseUrlBuilder {
	/**
	 * url参数列表，公参
	 */
	static private Map<String, String> commonParams = new HashMap<String, String>();

	protected String path = "";

	/** 端口号 默认80 */
	protected int port = 80;

	protected String query = "";

	protected Map<String, String> params = new HashMap<String, String>();
	
	/**
	 * params is still empty at this point, so combined becomes a copy of commonParams; later
	 * putParam calls on this builder replace same-named common entries without touching the shared
	 * map.
	 */
	public BaseUrlBuilder() {
		synchronized (BaseUrlBuilder.class) {
		if (commonParams.isEmpty()) {
			Context context = NewsSdk.INSTAMCE.getAppContext();
			putEncodedParam(commonParams, "pf", "android");
			NewsSdk.INSTAMCE.OS();
			putEncodedParam(commonParams, "aid", DeviceInfo.getAndroidId(context));
			NewsSdk.INSTAMCE.OS();
			putEncodedParam(commonParams, "brand", Build.BRAND);
			NewsSdk.INSTAMCE.OS();
			putEncodedParam(commonParams, "model", Build.MODEL);
			NewsSdk.INSTAMCE.OS();
			putEncodedParam(commonParams, "osv", Build.VERSION.RELEASE);
			NewsSdk.INSTAMCE.OS();
			putEncodedParam(commonParams, "appv", DeviceInfo.getAppVersion(context));
			putEncodedParam(commonParams, "v", "4");
			putEncodedParam(commonParams, "pid", NewsSdk.INSTAMCE.getProductId());
			putEncodedParam(commonParams, "display", NewsSdk.INSTAMCE.display());
			putEncodedParam(commonParams, "action", NewsSdk.INSTAMCE.getSupportedActionAsString());
		}
		
		Map<String, String> combined = new HashMap<String, String>();
		combined.putAll(params);
		combined.putAll(commonParams);
		params = combined;
		}
	}
	

	public final void setAppLanguage(String lan) {
		putParam("app_lan", lan);
	}

	protected final void setChannel(String ch) {
		putParam("ch", ch);
	}
	public final void setLanguage(String lan) {
		putParam("lan", lan);
	}

	protected final void setMcc(String mcc) {
		putParam("mcc", mcc);
	}

	protected final void setMnc(String mnc) {
		putParam("mnc", mnc);
	}
	protected final void setNetworkMcc(String mcc) {
		putParam("nmcc", mcc);
	}

	protected final void setNetworkMnc(String mnc) {
		putParam("nmnc", mnc);
	}

	protected final void setNetwork(String net) {
		putParam("net", net);
	}
	

	protected final BaseUrlBuilder putParam(String key, String value) {
		if (value == null) {
			value = "";
		}
		putEncodedParam(params, key, value);
		return this;
	}

	/**
	 * Stores the whole "key=encodedValue" string under key, so joining the values yields a query
	 * string: value "a b" for model becomes "model=a+b". Only the value is encoded, and null
	 * becomes an empty value.
	 */
	private static Map<String, String> putEncodedParam(Map<String, String> container, String key, String value) {
		if (value == null) {
			value = "";
		}

		StringBuilder param = new StringBuilder();
		param.append(key).append("=");
		try {
			param.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 编码一定支持
			e.printStackTrace();
		}
		container.put(key, param.toString());
		return container;
	}

	/**
	 * Puts one slash after the trimmed path, then appends query and the &-joined params. With path
	 * "/api" and query "list?", the result looks like "/api/list?pf=android&v=4", with params in
	 * HashMap order, which is not fixed.
	 */
	public String toUrl() {
		StringBuilder url = new StringBuilder();

		String trim_path = path.trim();
		url.append(trim_path);
		if (!trim_path.endsWith("/")) {
			url.append("/");
		}

		// 再拼接query
		url.append(query);
		if (!params.isEmpty()) {
			// 最后拼接params
			url.append(TextUtils.join("&", params.values()));
		}
		return url.toString();
	}

	public String toPathUrl() {
		StringBuilder url = new StringBuilder();
		String trim_path = path.trim();
		url.append(trim_path);
		if (!trim_path.endsWith("/")) {
			url.append("/");
		}

		// 再拼接query
		url.append(query.replaceAll("\\?", "/"));

		return url.toString();
	}
}
