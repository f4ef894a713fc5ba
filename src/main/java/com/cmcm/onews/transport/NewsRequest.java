/*
 * Builds the GET URL for news API calls: each static factory makes a request and points query at
 * one endpoint from NewsSdk.INSTAMCE. The constructor fills the parameters common to every call,
 * such as product id, SIM and network operator codes, channel, locale, network type, uuid, app
 * language and the SDK's extra parameters. Callers add call-specific values through the setters,
 * which all go through putParam into the inherited params, and then call toUrl. toPathUrl appends
 * only act, count and ctype to the base path form.
 */
package com.cmcm.onews.transport;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.system.NET_STATUS;
import com.cmcm.onews.util.DeviceInfo;

import java.util.Locale;

/**
 * 封装完整的一个请求,带请求参数的 url
 */
public final class NewsRequest extends BaseUrlBuilder {

	
	/**
	 * build an news request
	 */
	public static NewsRequest forRefresh() {
		NewsRequest request = new NewsRequest();
		// The factories differ only in the endpoint assigned to query; path and the common
		// parameters are already set by the constructor.
		request.query = NewsSdk.INSTAMCE.API_FESRSH();
		return request;
	}
	public static NewsRequest forDetails() {
		NewsRequest request = new NewsRequest();
		request.query = NewsSdk.INSTAMCE.API_DETAILS();
		return request;
	}
	public static NewsRequest forInterest() {
		NewsRequest request = new NewsRequest();
		request.query = NewsSdk.INSTAMCE.API_INTEREST();
		return request;
	}
	public static NewsRequest forRelated() {
		NewsRequest request = new NewsRequest();
		request.query = NewsSdk.INSTAMCE.API_RELATED();
		return request;
	}
	public static NewsRequest forVideo() {
		NewsRequest request = new NewsRequest();
		request.query = NewsSdk.INSTAMCE.API_VIDEO();
		return request;
	}
	public static NewsRequest forCity() {
		NewsRequest request = new NewsRequest();
		request.query = NewsSdk.INSTAMCE.API_CITY();
		return request;
	}

	/**
	 * The SDK's extra parameters are copied in last with putAll, so for a map any key they share
	 * with the values set here replaces the earlier value.
	 */
	public NewsRequest() {
		// default url
		path = NewsSdk.INSTAMCE.getNewsHost();
		Context context = NewsSdk.INSTAMCE.getAppContext();
		putParam("pid", NewsSdk.INSTAMCE.getProductId());
		NewsSdk.INSTAMCE.OS();
		setMnc(DeviceInfo.getSimMnc(context));
		NewsSdk.INSTAMCE.OS();
		setMcc(DeviceInfo.getSimMcc(context));
		NewsSdk.INSTAMCE.OS();
		setNetworkMcc(DeviceInfo.getNetworkMcc(context));
		NewsSdk.INSTAMCE.OS();
		setNetworkMnc(DeviceInfo.getNetworkMnc(context));
		setChannel(String.valueOf(NewsSdk.INSTAMCE.getChannelId()));
		Locale locale = context.getResources().getConfiguration().locale;
		// Formats the device locale as language_country, e.g. English in the US gives en_US, and a
		// locale with no country gives en_; Locale.US keeps the formatting itself independent of
		// the device locale.
		String language = String.format(Locale.US, "%s_%s", locale.getLanguage(), locale.getCountry());
		
		setLanguage(language);
		NewsSdk.INSTAMCE.OS();
		setNetwork(NET_STATUS.getCurrentNetworkShortName(context));

		String uuid = NewsSdk.INSTAMCE.getUUID();
		// uuid is sent only when the SDK has a non-empty one; otherwise the key is left out rather
		// than sent blank.
		if (!TextUtils.isEmpty(uuid)) {
			putParam("uuid", uuid);
		}
		String onewsLanguage = NewsSdk.INSTAMCE.getONewsLanguage();
		// The language variable is reused here, since the locale string was already passed to
		// setLanguage; a null or empty SDK language falls back to en.
		language = TextUtils.isEmpty(onewsLanguage) ? "en" : onewsLanguage;
		setAppLanguage(language);

		params.putAll(NewsSdk.INSTAMCE.getExtraRequestParamsBuilder().params);
	}

	/** 场景参数 */
	public final void setScenario(String scenario) {
		putParam("scenario", scenario);
	}
	/** 资讯类型 */
	public final void setCtype(String ctype) {
		putParam("ctype", ctype);
	}
	/** 请求动作 */
	public final void setAct(String act) {
		putParam("act", act);
	}
	/** 数据个数 */
	public final void setCount(int count) {
		// Stored as decimal text, e.g. 10 becomes "10".
		putParam("count", String.valueOf(count));
	}
	/** 偏移量 */
	public final void setOffset(String offset) {
		putParam("offset", offset);
	}
	/** 请求模式 */
	public final void setMode(String mode) {
		putParam("mode", mode);
	}
	/** 详情中唯一标识 */
	public final void setContentId(String contentid) {
		putParam("contentid", contentid);
	}
	/** 链接 */
	public final void setUrl(String shareurl) {
		putParam("url", shareurl);
	}
	/** 兴趣字段 */
	public final void setInterest(String interest) {
		putParam("interest", interest);
	}
	/** 最后更新时间 */
	public final void setLastUpdateTime(String lastUpdateTime) {
		putParam("lastupdatetime", lastUpdateTime);
	}

	/**
	 * 完整的请求url
	 */
	@Override
	public final String toUrl() {
		// The SDK's parameter string is appended verbatim with no separator added here, so any
		// needed separator has to be part of that string; null appends nothing.
		StringBuilder builder = new StringBuilder(super.toUrl());
		String onewsRequestParams = NewsSdk.INSTAMCE.getOnewsRequestParams();
		builder.append(onewsRequestParams == null ? "" : onewsRequestParams);
		return builder.toString();
	}

	@Override
	public final String toPathUrl() {
		StringBuilder builder = new StringBuilder(super.toPathUrl());
		try {

			// Values follow each name directly with no separator between pairs, e.g. act 1, count
			// 10 and ctype 5 give act=1count=10ctype=5; a value that params.get returns as null is
			// written as the text null.
			builder.append(
					"act="
							+ params.get("act") + "count="
							+ params.get("count") + "ctype="
							+ params.get("ctype")
					
					);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return builder.toString();
	}
	
	/**
	 * Public and not final, so a change made by any caller is seen by every later reader.
	 */
	public static String protocolVersion = "11";
	public static int defaultCount = 10;

}
