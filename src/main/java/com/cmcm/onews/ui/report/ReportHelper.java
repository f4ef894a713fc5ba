/*
 * Entry points for single news reports. reportImpression, reportNewsAction and reportAsync wrap
 * their arguments in a Runnable and post it to BackgroundThread. reportWithPack and the two send
 * methods run on the caller's thread. Each path builds one ReportRequest with an upack parameter
 * and one data event, then sends it with the app context. The event is a dwell-time event through
 * sendReport or a completeness event through sendReportWithCache.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DefaultReportAction;
import com.cmcm.onews.report.ReportData;
import com.cmcm.onews.report.ReportRequest;
import com.cmcm.onews.report.event.CompletenessEvent;
import com.cmcm.onews.report.event.DwellTimeEvent;
import com.cmcm.onews.report.event.ReferrerInfo;
import com.cmcm.onews.sdk.NewsSdk;
import com.alterel.base.util.concurrent.BackgroundThread;

public final class ReportHelper {
    public static final void reportImpression(ONews news, ONewsScenario scenario, int impressionType) {
        BackgroundThread.post(new ImpressionTask(scenario, impressionType, news));
    }

    public static final void reportWithPack(ONews news, ONewsScenario scenario, int impressionType, String contentid, String upack) {
        // This runs on the calling thread and passes a variant built from the scenario's getByte1
        // value, not the scenario itself.
        sendReport(upack, impressionType, ReferrerInfo.forContentId(contentid), news, ONewsScenario.createVariant(scenario.getByte1()));
    }

    public static final void reportNewsAction(ONews news, int impressionType, String upack) {
        BackgroundThread.post(new NewsActionTask(upack, impressionType, news));
    }

    public static void reportAsync(ONews news, ONewsScenario scenario, int activityType, String contentid) {
        BackgroundThread.post(new ActionWithPackTask(scenario, contentid, activityType, news));
    }

    static void sendReport(String upack, int impressionType, ReferrerInfo referrerInfo, ONews news, ONewsScenario scenario) {
        ReportRequest rr = new ReportRequest(DefaultReportAction.getInstance());
        rr.addParam("upack", upack);
        // The impression type is sent as its decimal string, so 2 becomes "2".
        rr.addParamList("data", new ReportData[]{new DwellTimeEvent(String.valueOf(impressionType), referrerInfo, news, scenario)});
        rr.send(NewsSdk.INSTAMCE.getAppContext());
    }

    public static void sendReportWithCache(int type, String upack, ReferrerInfo referrerInfo, ONews news, ONewsScenario scenario) {
        ReportRequest rr = new ReportRequest(DefaultReportAction.getInstance());
        rr.addParam("upack", upack);
        rr.addParamList("data", new ReportData[]{new CompletenessEvent(String.valueOf(type), referrerInfo, news, scenario)});
        rr.send(NewsSdk.INSTAMCE.getAppContext());
    }
}
