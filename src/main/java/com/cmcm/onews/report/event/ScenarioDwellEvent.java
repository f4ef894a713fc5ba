/*
 * Builds a report event with action code "3" for time spent in a scenario. Unlike the per-item
 * events it takes the scenario as a plain string, not an ONewsScenario, and carries no news fields
 * or referrer.
 */
package com.cmcm.onews.report.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScenarioDwellEvent extends ReportEvent {

	private String scenario;
	private String dwellTime;

	private String eventTime;

	public ScenarioDwellEvent(String scenario, String dwellTime) {
		super("3");
		this.scenario = scenario;
		this.dwellTime = dwellTime;
		// Captured in seconds at construction.
		eventTime = String.valueOf(System.currentTimeMillis() / 1000);
	}

	@Override
	public final JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("scenario", scenario).put("dwelltime", dwellTime).put("eventtime", eventTime);
		} catch (JSONException e) {
		}
		return json;
	}
}
