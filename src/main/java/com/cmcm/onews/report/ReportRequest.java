/*
 * Builds one report request from single and list parameters and queues it on ReportSender's Volley
 * queue. The action, DefaultReportAction unless one is passed in, supplies the URL, HTTP method
 * and final parameter map. The three send methods differ only in listener: show and click reports
 * mark the given ids in local storage after a response, while send() ignores it.
 */
package com.cmcm.onews.report;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.net.request.StringRequestBuilder;
import com.cmcm.onews.sdk.NewsLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 上报请求 */
public final class ReportRequest {
	/**
	 * Shared by every request built with the no-argument constructor.
	 */
	private static final AbstractReportAction defaultAction = DefaultReportAction.getInstance();
	private AbstractReportAction action;
	private Map<String, Object> params;		// 独立参数
	private Map<String, List<ReportData>> arrayParams;	// List参数

	public ReportRequest() {
		this(defaultAction);
	}
	public ReportRequest(AbstractReportAction action) {
		this.action = action;
		params = new HashMap<String, Object>();
		arrayParams = new HashMap<String, List<ReportData>>();
	}

	/** 添加设置值
	 * @param key 参数键值
	 * @param value 对应的值
	 * @return ReportRequest对象
	 */
	public final ReportRequest addParam(String key, Object value) {
		// Null or empty keys are dropped silently; a repeated key replaces the earlier value.
		if (!TextUtils.isEmpty(key)) params.put(key, value);
		return this;
	}

	/** 添加列表参数
	 * @param key 参数键值
	 * @param value 对应的值
	 * @return ReportRequest对象
	 */
	public final ReportRequest addParamList(String key, ReportData... value) {
		if (!TextUtils.isEmpty(key)) {
			// Values accumulate per key: adding two records and then one more under the same key
			// gives a list of three.
			if (!arrayParams.containsKey(key)) arrayParams.put(key, new ArrayList<ReportData>());
			arrayParams.get(key).addAll(Arrays.asList(value));
		}
		return this;
	}
	
	public final void sendShowReport(Context context, ONewsScenario news, List<String> ids) {
		ReportSender sender = ReportSender.getInstance(context);
		String url = action.getUrl();
		int method = action.getMethod().getCode();
		Map<String, Object> params = action.getParams(context, this.params, arrayParams);
		// Nothing is queued when the action gives an empty URL or no parameters.
		if (!TextUtils.isEmpty(url) && params != null && params.size() > 0) {
			StringRequestBuilder builder = new StringRequestBuilder()
					.setUrl(url).setMethod(method)
					.setParams(params).setListener(new ShowReportListener(sender,news,ids));
			// The listener gets the scenario and ids, which its task uses to set x_stimes on those
			// rows.
			sender.requestQueue.add(builder.build());
		}
	}

	public final void sendClickReport(Context context, ONewsScenario news, List<String> ids) {
		ReportSender sender = ReportSender.getInstance(context);
		String url = action.getUrl();
		int method = action.getMethod().getCode();
		Map<String, Object> params = action.getParams(context, this.params, arrayParams);
		if (!TextUtils.isEmpty(url) && params != null && params.size() > 0) {
			StringRequestBuilder builder = new StringRequestBuilder()
					.setUrl(url).setMethod(method)
					.setParams(params).setListener(new ClickReportListener(sender,news,ids));
			// Same as the show report, but the listener's task sets x_ctimes instead.
			sender.requestQueue.add(builder.build());
		}
	}

	/** 执行上报 */
	public final void send(Context context) {
		ReportSender sender = ReportSender.getInstance(context);
		String url = action.getUrl();
		int method = action.getMethod().getCode();
		Map<String, Object> params = action.getParams(context, this.params, arrayParams);
		if (!TextUtils.isEmpty(url) && params != null && params.size() > 0) {
			// In debug builds the URL is logged before the request is queued.
			if(NewsLog.DEBUG){
				NewsLog.logDebug(url);
			}
			StringRequestBuilder builder = new StringRequestBuilder()
					.setUrl(url).setMethod(method)
					.setParams(params).setListener(new EmptyReportListener(sender));
			sender.requestQueue.add(builder.build());
		}
	}
}
