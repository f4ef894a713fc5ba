/*
 * Builds a report event with action code "1", created when a news item loads (see
 * ReportEvent.createLoadEvent). Unlike the other per-item events it also carries the item's server
 * time from stime(). Equality and hashing use only the scenario hex string and content id. Two
 * loads of the same item in the same scenario therefore count as one in a hash-based collection,
 * whatever their times or referrers.
 */
package com.cmcm.onews.report.event;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadEvent extends ReportEvent {

	private String contentId;
	private String serverTime;
	private String cpack;
	private String ctype;
	private String scenario;
	private String display;

	private ReferrerInfo referrer;

	private String eventTime = String.valueOf(System.currentTimeMillis() / 1000);

	public LoadEvent(ReferrerInfo referrer, ONews news, ONewsScenario scenario) {
		super("1");
		this.referrer = referrer;
		contentId = news.contentid();
		serverTime = news.stime();
		cpack = news.cpack();
		ctype = news.ctype();
		this.scenario = scenario.getHexString();
		display=news.display();
	}

	@Override
	public final JSONObject toJson() {
		// Begins from the base object so "act" is already set to "1".
		JSONObject json = super.toJson();
		try {
			json.put("scenario", scenario)
			    .put("contentid", contentId)
			    .put("servertime", serverTime)
				.put("cpack", cpack)
				.put("eventtime", eventTime)
				.put("ctype", ctype)
				.put("display", display);
			if (referrer != null) {
				json.put("refer", referrer.toJson());
			}
		} catch (JSONException e) {
		}
		return json;
	}

	/** 只计算ScenarioId && ContentId的唯一性 */
	@Override
	public final boolean equals(Object obj) {
		// Null-safe comparison: two null scenarios or two null content ids count as equal.
		if (this == obj) return true;
		if (!(obj instanceof LoadEvent)) return false;
		LoadEvent loadEvent=(LoadEvent)obj;
		if (scenario!=null?!scenario.equals(loadEvent.scenario):loadEvent.scenario!=null) return false;
		return contentId!=null?contentId.equals(loadEvent.contentId):loadEvent.contentId==null;
	}

	@Override
	public final int hashCode() {
		// Hashes the same two fields that equals compares, so equal events hash alike; a null
		// field contributes 0, e.g. both null gives 31*0+0 = 0.
		int result = scenario!=null?scenario.hashCode():0;
		result = 31*result+(contentId!=null?contentId.hashCode():0);
		return result;
	}
}
