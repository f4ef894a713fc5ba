/*
 * Runnable that reports a single scenario event. It reads upack from the header stored for the
 * given scenario and sends one ScenarioEvent with the scenario's hex string. No news item,
 * referrer or type value is attached, unlike ReportCountTask, which adds a type.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DefaultReportAction;
import com.cmcm.onews.report.ReportData;
import com.cmcm.onews.report.ReportRequest;
import com.cmcm.onews.report.event.ScenarioEvent;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsStorage;

public final class ScenarioReportTask implements Runnable {
    final ONewsScenario scenario;

    public ScenarioReportTask(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public final void run() {
        ReportRequest rr = new ReportRequest(DefaultReportAction.getInstance());
        rr.addParam("upack", NewsStorage.getInstance().queryHeader(this.scenario).upack);
        rr.addParamList("data", new ReportData[]{new ScenarioEvent(this.scenario.getHexString())});
        rr.send(NewsSdk.INSTAMCE.getAppContext());
    }
}
