/*
 * Runnable posted by ReportHelper.reportImpression that sends one dwell-time report for a news
 * item. Its upack comes from the header stored for the exact scenario given, and it has no
 * referrer.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

final class ImpressionTask implements Runnable {
    final ONewsScenario scenario;
    final int type;
    final ONews news;

    ImpressionTask(ONewsScenario onewsScenario, int type, ONews news) {
        this.scenario = onewsScenario;
        this.type = type;
        this.news = news;
    }

    @Override
    public final void run() {
        ReportHelper.sendReport(NewsStorage.getInstance().queryHeader(this.scenario).upack, this.type, null, this.news, this.scenario);
    }
}
