/*
 * A record that turns itself into a JSONObject for the list parameters of a report.
 */
package com.cmcm.onews.report;

import org.json.JSONObject;

public interface ReportData {
	JSONObject toJson();
}
