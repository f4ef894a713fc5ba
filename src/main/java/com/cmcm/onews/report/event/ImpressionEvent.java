package com.cmcm.onews.report.event;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a report event with action code "2", created for an impression of a news item (see
 * ReportEvent.createImpressionEvent). The news fields and the scenario hex string are copied in
 * the constructor. toJson appends them, with the time and any referrer, to the base "act" field.
 */
public final class ImpressionEvent extends ReportEvent {

	private String cpack;
	private String contentId;
	private String ctype;
	private String scenario;
	private String display;

	private ReferrerInfo referrer;

	/**
	 * The field initializer runs just before the constructor body, so this still records the
	 * creation second, e.g. 12345678 ms gives "12345".
	 */
	private String eventTime = String.valueOf(System.currentTimeMillis() / 1000);

	public ImpressionEvent(ReferrerInfo refer, ONews news, ONewsScenario scenario) {
		super("2");
		referrer = refer;
		cpack = news.cpack();
		contentId = news.contentid();
		ctype = news.ctype();
		this.scenario = scenario.getHexString();
		display=news.display();
	}

	@Override
	public final JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("scenario", scenario)
			    .put("contentid", contentId)
			    .put("cpack", cpack)
				.put("eventtime", eventTime)
				.put("ctype", ctype)
					.put("dispaly", display);
			// "refer" is written only when a referrer exists.
			if (referrer != null) {
				json.put("refer", referrer.toJson());
			}
		} catch (JSONException e) {
		}
		return json;
	}
}
