/*
 * Passes scenario reports to NewsView.reportSearchEvent and keeps the reported getByte2 value in
 * the owning config's lastScenario field, read back and cast to byte for the report.
 */
package com.cmcm.iswipe.news;

import com.cmcm.onews.c.ScenarioReporter;
import com.cmcm.onews.model.ONewsScenario;
import com.telbenex.business.sdk.news.NewsView;

final class ScenarioInfocCallback implements ScenarioReporter {

    final SwipeNewsSdkConfig owner;

    ScenarioInfocCallback(SwipeNewsSdkConfig owner) {
        this.owner = owner;
    }

    @Override
    public final void reportScenario(long sessionId, ONewsScenario scenario) {
        owner.lastScenario = scenario.getByte2();
        NewsView.reportSearchEvent(sessionId, (byte) owner.lastScenario);
    }
}
