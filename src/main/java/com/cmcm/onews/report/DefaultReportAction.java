/*
 * Default report action: takes the report host from NewsSdk, uses POST for both domestic and
 * overseas modes, and assembles the parameter map. The map merges a device and app description,
 * built once and kept in commonParams, with the request's own fields and its list fields turned
 * into JSON arrays. One shared instance is handed out through SingletonHolder.
 */
package com.cmcm.onews.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.system.NET_STATUS;
import com.cmcm.onews.util.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/** 默认上报请求处理 */
public final class DefaultReportAction extends AbstractReportAction {
	private static final Method domesticMethod = Method.POST;  // 国内上报方式
	private static final Method overseasMethod = Method.POST;  // 国外上报方式

	DefaultReportAction() {
	}

	@Override
	protected final String getHost() {
		return NewsSdk.INSTAMCE.getNewsReportHost();
	}

	@Override
	protected final Method getMethodForMode(Mode mode) {
		switch (mode) {
			case DOMESTIC: return domesticMethod;
			case OVERSEAS: return overseasMethod;
			// Any Mode other than DOMESTIC or OVERSEAS is rejected with an
			// IllegalArgumentException.
			default: throw new IllegalArgumentException("Unknow Mode!");
		}
	}

	@Override
	protected final Map<String, Object> buildParams(Context context, Map<String, Object> params, Map<String, List<ReportData>> arrayParams) {
		Map<String, Object> interParams = new HashMap<String, Object>();
		Map<String, Object> p = new HashMap<String, Object>();
		p.putAll(interParams);
		// The device fields are gathered only while commonParams is null; later calls reuse the
		// stored map.
		if (commonParams == null) {
			HashMap<String, Object> common = new HashMap<String, Object>();
			final Context appContext = NewsSdk.INSTAMCE.getAppContext();
			common.put("v", "4");
			common.put("pid", NewsSdk.INSTAMCE.getProductId());
			common.put("ch", NewsSdk.INSTAMCE.getChannelId());
			common.put("pf", "android");
			common.put("lan", DeviceInfo.getLocale(context)); 
			common.put("aid", DeviceInfo.getAndroidId(context));
			common.put("brand", Build.BRAND);
			common.put("model", Build.MODEL);
			common.put("osv", Build.VERSION.RELEASE);
			NewsSdk.INSTAMCE.OS();
			common.put("appv", DeviceInfo.getAppVersion(appContext));
			common.put("mcc", DeviceInfo.getSimMcc(context));
			common.put("mnc", DeviceInfo.getSimMnc(context));
			common.put("nmcc", DeviceInfo.getNetworkMcc(context));
			common.put("nmnc", DeviceInfo.getNetworkMnc(context));
			commonParams = common;
		}
		if (commonParams != null) {
			// Network type, app language and uuid are rewritten on every call; uuid is only put
			// when non-empty, so an earlier uuid stays in the map if it later comes back empty.
			commonParams.put("net", NET_STATUS.getCurrentNetworkShortName(context));
			commonParams.put("app_lan", NewsSdk.INSTAMCE.getONewsLanguage());
			String uuid = NewsSdk.INSTAMCE.getUUID();
			if(!TextUtils.isEmpty(uuid)){
				commonParams.put("uuid", uuid);
			}
		}
		// The order sets precedence: request params overwrite common keys of the same name, and
		// list params overwrite both.
		p.putAll(commonParams);
		if (params != null) p.putAll(params);
		if (arrayParams != null) {
			for (Map.Entry<String, List<ReportData>> entry : arrayParams.entrySet()) {
				JSONArray array = new JSONArray();
				for (ReportData record : entry.getValue()) {
					// Null records are skipped, so each key still becomes one JSONArray, empty if
					// every record was null.
					if (record != null) array.put(record.toJson());
				}
				p.put(entry.getKey(), array);
			}
		}
		return p;
	}

	public static DefaultReportAction getInstance() {
		return SingletonHolder.instance;
	}
}
