/*
 * Runnable posted by ReportHelper.reportNewsAction that sends one dwell-time report. It uses the
 * caller's upack, no referrer and a freshly created default scenario.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

final class NewsActionTask implements Runnable {
    final String pack;
    final int type;
    final ONews news;

    NewsActionTask(String pack, int type, ONews news) {
        this.pack = pack;
        this.type = type;
        this.news = news;
    }

    @Override
    public final void run() {
        ReportHelper.sendReport(this.pack, this.type, null, this.news, ONewsScenario.createDefault());
    }
}
