/*
 * Runnable that sends one scenario dwell event. Its upack comes from the header stored for the
 * given scenario. The event carries the scenario's hex string and the type as a decimal string, so
 * type 5 is sent as "5".
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DefaultReportAction;
import com.cmcm.onews.report.ReportData;
import com.cmcm.onews.report.ReportRequest;
import com.cmcm.onews.report.event.ScenarioDwellEvent;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsStorage;

public final class ReportCountTask implements Runnable {
    final ONewsScenario scenario;
    final int type;

    public ReportCountTask(ONewsScenario scenario, int type) {
        this.scenario = scenario;
        this.type = type;
    }

    @Override
    public final void run() {
        ReportRequest rr = new ReportRequest(DefaultReportAction.getInstance());
        rr.addParam("upack", NewsStorage.getInstance().queryHeader(this.scenario).upack);
        rr.addParamList("data", new ReportData[]{new ScenarioDwellEvent(this.scenario.getHexString(), String.valueOf(this.type))});
        rr.send(NewsSdk.INSTAMCE.getAppContext());
    }
}
