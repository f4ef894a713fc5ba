/*
 * Volley success listener for a click report: any response posts a ClickReportTask to
 * BackgroundThread, which reads the scenario and content ids kept here.
 */
package com.cmcm.onews.report;

import com.android.volley.Response;
import com.cmcm.onews.model.ONewsScenario;
import com.alterel.base.util.concurrent.BackgroundThread;

import java.util.List;

final class ClickReportListener implements Response.Listener {

	final ReportSender sender;final List ids;
	final ONewsScenario scenario;

	ClickReportListener(ReportSender sender, ONewsScenario scenario, List ids) {
		this.sender = sender;this.scenario = scenario;this.ids = ids;
	}

	@Override
	public final void onResponse(Object response) {
		BackgroundThread.post(new ClickReportTask(this));
	}
}
