/*
 * Runnable that sends one completeness report for a news item through sendReportWithCache, with a
 * referrer built from contentid. Its upack comes from the header stored under fromType of the
 * scenario's getByte1 value, while the event keeps the original scenario.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.event.ReferrerInfo;
import com.cmcm.onews.storage.NewsStorage;

public final class ReportTask implements Runnable {
    final int activityType;
    final String contentid;
    final ONews news;
    final ONewsScenario scenario;

    public ReportTask(ONewsScenario onewsScenario, String contentid, int activityType, ONews news) {
        this.scenario = onewsScenario;
        this.contentid = contentid;
        this.activityType = activityType;
        this.news = news;
    }

    @Override
    public final void run() {
        String upack = NewsStorage.getInstance().queryHeader(ONewsScenario.fromType(this.scenario.getByte1())).upack;
        ReportHelper.sendReportWithCache(this.activityType, upack, ReferrerInfo.forContentId(this.contentid), this.news, this.scenario);
    }
}
