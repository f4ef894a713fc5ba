/*
 * Builds a report event with action code "5" that records how completely a news item was consumed.
 * It copies the content id, cpack, ctype and display from the ONews at construction, and takes the
 * scenario as ONewsScenario's hex string. toJson adds these, the completeness value and the
 * creation time to the base "act" field, plus the referrer when one was given.
 */
package com.cmcm.onews.report.event;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompletenessEvent extends ReportEvent {

	private String contentId;
	private String cpack;
	private String completeness;
	private String ctype;
	private String scenario;
	private String display;

	private ReferrerInfo referrer;

	private String eventTime;

	public CompletenessEvent(String completeness, ReferrerInfo referrer, ONews news, ONewsScenario scenario) {
		super("5");
		this.completeness = completeness;
		this.referrer = referrer;
		contentId = news.contentid();
		cpack = news.cpack();
		ctype = news.ctype();
		this.scenario = scenario.getHexString();
		// The time is taken once, in whole seconds, when the event is built rather than when it is
		// serialized; for example 12345678 ms becomes "12345".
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
				.put("completeness", completeness)
			    .put("ctype", ctype)
				.put("eventtime", eventTime)
					.put("dispaly", display);
			// With a null referrer the "refer" key is left out rather than written as null.
			if (referrer != null) {
				json.put("refer", referrer.toJson());
			}
		} catch (JSONException e) {
		}
		// If a put throws JSONException, the fields added so far are still returned.
		return json;
	}
}
