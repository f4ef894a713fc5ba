/*
 * Sends news API requests built by NewsRequest as HTTP GETs and hands the body to a parser. The
 * singleton keeps one TransportDependency, created once from the SDK dependence; fetchNews passes
 * it to the static httpGet, which reports success and parses only on HTTP 200. The detail, video
 * URL and city helpers each build their own request, read the body only on HTTP 200, and then call
 * parse themselves even when the body was not read. Every method returns its response object
 * whether or not the request worked.
 */
package com.cmcm.onews.transport;

import com.cmcm.onews.d.StopwatchRecord;
import com.cmcm.onews.model.DetailResponse;
import com.cmcm.onews.model.GroupListParser;
import com.cmcm.onews.model.NewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseCallback;
import com.cmcm.onews.sdk.NewsDependence;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.system.NET_STATUS;

import java.net.HttpURLConnection;

/**
 * News请求数据的封装
 */
public class NewsTransport {
	
	/**
	 * volatile is needed by the double-checked locking in getInstance, so a thread that sees a
	 * non-null reference also sees the finished object.
	 */
	private static volatile NewsTransport instance = null;
	 
	/**
	 * Stays null when the SDK had no dependence when the singleton was built; this class sets it
	 * only in that single construction.
	 */
	public TransportDependency dependence = null;

	private NewsTransport() {
		NewsDependence dependence = NewsSdk.INSTAMCE.getDependence();
		if (null != dependence) {
			this.dependence = dependence.createTransport(); 
		}
	}

	public static NewsTransport getInstance() {
		// The first check skips locking once the instance exists; the second, under the class
		// lock, stops two threads that both saw null from each creating one.
		if (null == instance) {
			synchronized (NewsTransport.class) {
				if (null == instance) {
					instance = new NewsTransport();
				}
			}
		} 
		return instance;
	}
	
	/**
	 * 同步获取News
	 */
	public final NewsResponse fetchNews(ONewsScenario onewsScenario, NewsRequest request) {
		// The success flag from httpGet is dropped, so a failed request returns a response that
		// parse never touched.
		NewsResponse response = new NewsResponse();
		response.scenario = onewsScenario;
		httpGet(request, response, dependence);
		return response;
	}
	
	/**
	 * 发送GET请求, 成功时把结果交给receiver解析, 返回是否成功
	 */
	public static boolean httpGet(NewsRequest request,
			ResponseCallback receiver, TransportDependency dependence) {
	
		// err covers both a non-200 status and any exception while building the URL, opening the
		// connection or reading the body; in either case receiver is not called.
		boolean err = false;
		String json = null;
		try {
			if (NewsLog.DEBUG)
				NewsLog.log("[httpGetRequest start]", 2);
			String url = request.toUrl();
			HttpRequest httpRequest = HttpRequestHelper.openGet(url);
			
			if(NewsLog.DEBUG)
				NewsLog.log("[httpGetRequest end]",2);
			
			int retCode = httpRequest.getResponseCode();
			if(NewsLog.DEBUG)
				NewsLog.log("[httpGetRequest retCode=="+retCode,2);
			
			// Only exactly 200 counts; any other code, other 2xx codes included, sets err.
			if (retCode == HttpURLConnection.HTTP_OK) {
				json = httpRequest.getBody();
				if(NewsLog.DEBUG)
					NewsLog.log("[httpGetRequest json ok", 2);
			}else
				err = true;

		} catch (Exception e) {
			
			if(NewsLog.DEBUG)
				NewsLog.log("[httpGetRequest end==>failed]"+e.getMessage(), 2);
			
			err = true;
			
		}
		
		if (err) {
			
			if (null != dependence) 
			{
				if(NewsLog.DEBUG)
					NewsLog.log("[httpGetRequest end==>failed call back]", 2);
				
			}
		} else {
			try {
				if (null != dependence) 
				{
					if(NewsLog.DEBUG)
						NewsLog.log("[httpGetRequest end==>ok call back]", 2);
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			// parse runs outside the try, so an exception thrown by the receiver reaches the
			// caller instead of becoming a false return.
			receiver.parse(json);
		}

		// E.g. a 404 returns false without parsing; a 200 returns true after parsing, even when
		// the body is empty.
		return !err;
	}
	

	public static NewsResponse requestNewsDetail(String contentId,
			ONewsScenario onewsScenario,
			boolean keepRaw) {

		Exception exception = null;
		NewsRequest request = NewsRequest.forDetails();
		// The scenario supplies both the hex scenario code and the ctype; contentId picks the
		// article.
		request.setScenario(onewsScenario.getHexString());
		request.setCtype(onewsScenario.getCType());
		request.setContentId(contentId);

		NewsResponse response = new NewsResponse();
		response.scenario = onewsScenario;
		// keepRaw is set on the response before parse is called.
		response.keepRaw = keepRaw;

		StopwatchRecord stopwatchRecord = new StopwatchRecord(
				"requestNewsDetail");

		// elapsed starts out holding the start time in milliseconds; stop is reached only when the
		// SDK has a dependence.
		stopwatchRecord.elapsed = System.currentTimeMillis();

		boolean requeestErr = false;
		String json = null;
		try {
			String url = request.toUrl();
			HttpRequest httpRequest = HttpRequestHelper.openGet(url);
			int retCode = httpRequest.getResponseCode();
			if (retCode == HttpURLConnection.HTTP_OK) {
				json = httpRequest.getBody();
			} else
				requeestErr = true;
			// Unlike httpGet, parse runs on a non-200 status too, with json still null, while the
			// status still marks the request failed; an exception from parse is caught and also
			// marks it failed.
			response.parse(json);

		} catch (Exception e) {

			exception = e;
			e.printStackTrace();

			requeestErr = true;

		}

		if (requeestErr) {

			if (null != NewsSdk.INSTAMCE.getDependence())

			{
			
				NewsSdk.INSTAMCE.getDependence();
				request.toPathUrl();

				stopwatchRecord.stop();

				if (null != exception) {
					exception.getMessage();
				}

				NewsSdk.INSTAMCE.OS();
				NET_STATUS.getCurrentNetworkShortName(NewsSdk.INSTAMCE.getAppContext());

				if (null != NewsSdk.INSTAMCE.getDependence().createTransport()) {
					NewsSdk.INSTAMCE.getDependence();
				}

			}

		} else {

			// The full URL is logged in debug builds only for requests that did not fail.
			if (NewsLog.DEBUG)
				NewsLog.logRequest("[Request] " + request.toUrl());

			if (null != NewsSdk.INSTAMCE.getDependence()) 
			{
				NewsSdk.INSTAMCE.getDependence();
				request.toPathUrl();

				stopwatchRecord.stop();

				NewsSdk.INSTAMCE.OS();
				NET_STATUS
						.getCurrentNetworkShortName(NewsSdk.INSTAMCE.getAppContext());

				if (null != NewsSdk.INSTAMCE.getDependence().createTransport()) {
					NewsSdk.INSTAMCE.getDependence();
				}

			}
		}
		return response;
	}

	/**
	 * Sends the content id and url to the video endpoint; a non-200 status passes null to parse,
	 * and any exception, including one from parse, is printed and the response is still returned.
	 */
	public static DetailResponse requestVideoUrl(String contentId, String url) {

		NewsRequest request = NewsRequest.forVideo();

		request.setContentId(contentId);
		request.setUrl(url);

		DetailResponse response = new DetailResponse();

		String json = null;
		try {
			String reqUrl = request.toUrl();
			HttpRequest httpRequest = HttpRequestHelper.openGet(reqUrl);
			int retCode = httpRequest.getResponseCode();
			if (retCode == HttpURLConnection.HTTP_OK) {
				json = httpRequest.getBody();
			}
			response.parse(json);

		} catch (Exception e) {

			e.printStackTrace();

		}
		return response;
	}
	
	/**
	 * Same flow as requestVideoUrl against the city endpoint with only the common parameters; the
	 * parser object is returned whether or not the request or the parse succeeded.
	 */
	public static GroupListParser requestCity() {

		NewsRequest request = NewsRequest.forCity();
		GroupListParser response = new GroupListParser();

		String json = null;
		try {
			String reqUrl = request.toUrl();
			HttpRequest httpRequest = HttpRequestHelper.openGet(reqUrl);
			int retCode = httpRequest.getResponseCode();
			if (retCode == HttpURLConnection.HTTP_OK) {
				json = httpRequest.getBody();
			}
			response.parse(json);

		} catch (Exception e) {

			e.printStackTrace();

		}
		return response;
	}
}
