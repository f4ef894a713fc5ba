/*
 * Passes each scenario report from the news SDK to NewsView.reportSearchEvent with the session id
 * and the scenario's getByte2 value; the owner is only stored.
 */
package com.cmcm.iswipe.news;

import com.cmcm.onews.c.ScenarioReporter;
import com.cmcm.onews.model.ONewsScenario;
import com.telbenex.business.sdk.news.NewsView;

final class DetailInfocCallback implements ScenarioReporter {

    final NewsDataSource owner;

    DetailInfocCallback(NewsDataSource owner) {
        this.owner = owner;
    }

    @Override
    public final void reportScenario(long sessionId, ONewsScenario scenario) {
        NewsView.reportSearchEvent(sessionId, scenario.getByte2());
    }
}
