/*
 * Sends up to two separate reports for a pack of news: load events for newsList and impression
 * events for secondList. A list that is null or empty is skipped, so zero, one or two requests go
 * out. Both requests use the same upack and a referrer built from packDetail. Every event gets a
 * scenario variant made from the given scenario's getByte1 value.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DefaultReportAction;
import com.cmcm.onews.report.ReportData;
import com.cmcm.onews.report.ReportRequest;
import com.cmcm.onews.report.event.ReferrerInfo;
import com.cmcm.onews.report.event.ReportEvent;
import com.cmcm.onews.sdk.NewsSdk;

import java.util.Iterator;
import java.util.List;

public final class BulkReportTask implements Runnable {
    final ONewsScenario scenario;
    final List newsList;
    final String pack;
    final String packDetail;
    final List secondList;

    public BulkReportTask(ONewsScenario onewsScenario, List newsList, String pack, String packDetail, List secondList) {
        this.scenario = onewsScenario;
        this.newsList = newsList;
        this.pack = pack;
        this.packDetail = packDetail;
        this.secondList = secondList;
    }

    @Override
    public final void run() {
        ONewsScenario scenario = this.scenario;
        List newsList = this.newsList;
        String pack = this.pack;
        String packDetail = this.packDetail;
        List secondList = this.secondList;
        if (!(newsList == null || newsList.isEmpty())) {
            ReportRequest rr = new ReportRequest(DefaultReportAction.getInstance());
            // upack is the caller's pack string as given. There is no header lookup, unlike in the
            // batch tasks.
            rr.addParam("upack", pack);
            ReferrerInfo referrerInfo = ReferrerInfo.forContentId(packDetail);
            Iterator it = newsList.iterator();
            while (it.hasNext()) {
                // createVariant is called once per item, not once per request.
                rr.addParamList("data", new ReportData[]{ReportEvent.createLoadEvent(referrerInfo, (ONews) it.next(), ONewsScenario.createVariant(scenario.getByte1()))});
            }
            // This is a plain send, not the show or click send that the batch tasks use.
            rr.send(NewsSdk.INSTAMCE.getAppContext());
        }
        if (secondList != null && !secondList.isEmpty()) {
            ReportRequest rr2 = new ReportRequest(DefaultReportAction.getInstance());
            rr2.addParam("upack", pack);
            // A second referrer is built from the same packDetail for the impression request.
            ReferrerInfo referrerInfo2 = ReferrerInfo.forContentId(packDetail);
            Iterator it2 = secondList.iterator();
            while (it2.hasNext()) {
                rr2.addParamList("data", new ReportData[]{ReportEvent.createImpressionEvent(referrerInfo2, (ONews) it2.next(), ONewsScenario.createVariant(scenario.getByte1()))});
            }
            rr2.send(NewsSdk.INSTAMCE.getAppContext());
        }
    }
}
