package com.cmcm.onews.ui.report;

import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.report.DefaultReportAction;
import com.cmcm.onews.report.ReportData;
import com.cmcm.onews.report.ReportRequest;
import com.cmcm.onews.report.event.ReferrerInfo;
import com.cmcm.onews.report.event.ReportEvent;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one request that holds a load event for each queued NewsReportItem and sends it as a show
 * report. The first item's scenario drives the header lookup and the send. With an empty pack
 * there is no referrer, and upack comes from that scenario's stored header. Otherwise pack becomes
 * a content-id referrer, and the header is looked up under fromType of the scenario's getByte1
 * value.
 */
public final class BatchReportTask implements Runnable {
    final List items;
    final String pack;

    public BatchReportTask(List items, String pack) {
        this.items = items;
        this.pack = pack;
    }

    @Override
    public final void run() {
        ResponseHeader responseHeader;
        List items = this.items;
        String pack = this.pack;
        ReportRequest rr = new ReportRequest(DefaultReportAction.getInstance());
        // The list must hold at least one item, because element 0 is read before any emptiness
        // check.
        ONewsScenario scenario = ((NewsReportItem) items.get(0)).scenario;
        ReferrerInfo referrerInfo = null;
        if (TextUtils.isEmpty(pack)) {
            responseHeader = NewsStorage.getInstance().queryHeader(scenario);
        } else {
            referrerInfo = ReferrerInfo.forContentId(pack);
            responseHeader = NewsStorage.getInstance().queryHeader(ONewsScenario.fromType(scenario.getByte1()));
        }
        rr.addParam("upack", responseHeader.upack);
        List<String> usedContentList = new ArrayList();
        for (NewsReportItem it : (List<NewsReportItem>) items) {
            // Each event uses the item's own scenario, while the send uses the first item's.
            rr.addParamList("data", new ReportData[]{ReportEvent.createLoadEvent(referrerInfo, it.news, it.scenario)});
            usedContentList.add(it.news.contentid());
        }
        // This matches a check on items, since exactly one id is added per item.
        if (!usedContentList.isEmpty()) {
            rr.sendShowReport(NewsSdk.INSTAMCE.getAppContext(), scenario, usedContentList);
        }
    }
}
