/*
 * Builds a report event with action code "4" that carries how long a news item was viewed. It
 * snapshots the item's content id, cpack, ctype and display, plus the scenario's hex string, when
 * constructed. toJson layers them, the dwell time and the creation second onto the base "act"
 * field, with an optional "refer" object.
 */
package com.cmcm.onews.report.event;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public final class DwellTimeEvent extends ReportEvent {

	private String scenario;
	private String contentId;
	private String cpack;
	private String dwellTime;
	private String ctype;
	private String display;

	private ReferrerInfo referrer;

	private String eventTime;

	public DwellTimeEvent(String dwellTime, ReferrerInfo referrer, ONews news, ONewsScenario scenario) {
		super("4");
		this.dwellTime = dwellTime;
		this.referrer = referrer;
		this.scenario = scenario.getHexString();
		contentId = news.contentid();
		cpack = news.cpack();
		ctype = news.ctype();
		// Stored as seconds since the epoch at construction, so serializing later does not change
		// it.
		eventTime = String.valueOf(System.currentTimeMillis() / 1000);
		display=news.display();
	}

	@Override
	public final JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("scenario", scenario)
			    .put("contentid", contentId)
			    .put("cpack", cpack)
				.put("dwelltime", dwellTime)
			    .put("ctype", ctype)
				.put("eventtime", eventTime)
					.put("dispaly", display);
			// The referrer is optional; without one no "refer" entry appears.
			if (referrer != null) {
				json.put("refer", referrer.toJson());
			}
		} catch (JSONException e) {
		}
		return json;
	}
}
