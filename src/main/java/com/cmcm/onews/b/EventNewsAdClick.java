/*
 * Holds a news item and a scenario that only toString reads, printing the scenario's hex string
 * and the item's content id; neither field is exposed.
 */
package com.cmcm.onews.b;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

public final class EventNewsAdClick extends BaseEvent {
    private ONews news;
    private ONewsScenario scenario;

    public EventNewsAdClick(ONews news, ONewsScenario scenario) {
        this.news = news;
        this.scenario = scenario;
    }

    public final String toString() {
        return String.format("EventNewsAdClick %s -> %s", scenario.getHexString(), news.contentid());
    }
}
