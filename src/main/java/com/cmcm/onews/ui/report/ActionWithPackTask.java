/*
 * Runnable posted by ReportHelper.reportAsync that sends one dwell-time report for a news item,
 * with a referrer built from contentid. It takes upack from a stored response header and hands
 * everything to ReportHelper.sendReport.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.event.ReferrerInfo;
import com.cmcm.onews.storage.NewsStorage;

final class ActionWithPackTask implements Runnable {
    final ONewsScenario scenario;
    final String contentid;
    final int activityType;
    final ONews news;

    ActionWithPackTask(ONewsScenario onewsScenario, String contentid, int activityType, ONews news) {
        this.scenario = onewsScenario;
        this.contentid = contentid;
        this.activityType = activityType;
        this.news = news;
    }

    @Override
    public final void run() {
        // The header is looked up under fromType(getByte1()), not under the scenario itself as
        // ImpressionTask does. The event still carries the original scenario.
        String upack = NewsStorage.getInstance().queryHeader(ONewsScenario.fromType(this.scenario.getByte1())).upack;
        ReportHelper.sendReport(upack, this.activityType, ReferrerInfo.forContentId(this.contentid), this.news, this.scenario);
    }
}
