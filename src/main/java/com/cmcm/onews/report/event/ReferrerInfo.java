/*
 * Holds the type and id of whatever led to a report event and writes them as a small JSON object.
 * Report events embed it under "refer". The only way to create one is forContentId, which fixes
 * the type to "contentid".
 */
package com.cmcm.onews.report.event;

import com.cmcm.onews.report.ReportData;

import org.json.JSONObject;

public final class ReferrerInfo implements ReportData {
	public static ReferrerInfo forContentId(String contentId) {
		return new ReferrerInfo("contentid", contentId);
	}

	private String type;
	private String id;

	private ReferrerInfo(String type, String id) {
		this.type = type;
		this.id = id;
	}

	@Override
	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		// Any exception is swallowed, so a failure yields an object holding whatever was put
		// before it.
		try {
			json.put("type", type)
			    .put("id", id);
		} catch (Exception e) {
		}
		return json;
	}

	@Override
	public final String toString() {
		return toJson().toString();
	}
}
