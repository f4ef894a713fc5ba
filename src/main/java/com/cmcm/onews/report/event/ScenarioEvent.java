/*
 * Builds a report event with action code "10" that records only a scenario string and the creation
 * second. equals and hashCode use the scenario alone. Two events for the same scenario are
 * therefore equal even when created at different times, so a set holds one per scenario.
 */
package com.cmcm.onews.report.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScenarioEvent extends ReportEvent {
	private String scenario;
	private String eventTime;

	public ScenarioEvent(String scenario) {
		super("10");
		this.scenario = scenario;
		eventTime = String.valueOf(System.currentTimeMillis() / 1000);
	}

	@Override
	public final JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("scenario", scenario).put("eventtime", eventTime);
		} catch (JSONException e) {
		}
		return json;
	}

	/** 只计算 Scenario 的唯一性 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ScenarioEvent)) return false;
		ScenarioEvent scenarioEvent=(ScenarioEvent)obj;
		// A null scenario equals only another null scenario.
		return scenario!=null?scenario.equals(scenarioEvent.scenario):scenarioEvent.scenario==null;
	}

	@Override
	public final int hashCode() {
		// Null maps to 0, consistent with equals treating two nulls as equal.
		return scenario!=null?scenario.hashCode():0;
	}
}
