/*
 * Base class for report events. It stores the action code given by each subclass and writes it as
 * "act", which subclass toJson methods extend with their own fields. The two factories return load
 * and impression events behind this base type.
 */
package com.cmcm.onews.report.event;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.ReportData;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportEvent implements ReportData {
	public static ReportEvent createLoadEvent(ReferrerInfo referrerInfo, ONews news, ONewsScenario scenario) {
		return new LoadEvent(referrerInfo, news, scenario);
	}

	public static ReportEvent createImpressionEvent(ReferrerInfo referrerInfo, ONews news, ONewsScenario scenario) {
		return new ImpressionEvent(referrerInfo, news, scenario);
	}

	private String mAction;

	public ReportEvent(String action) {
		mAction = action;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("act", mAction);
		} catch (JSONException e) {
		}
		return json;
	}

	@Override
	public String toString() {
		// The string form is the JSON text, so subclasses that override toJson change it too.
		return toJson().toString();
	}
}
