/*
 * Carries a scenario and the news list for it, posted by EventPoster.postNewsBody. Only the
 * scenario is public, and toString prints the list's size rather than its contents.
 */
package com.cmcm.onews.b;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public final class EventNewsBody extends BaseEvent {
    public ONewsScenario scenario;
    private List<ONews> newsList;

    public EventNewsBody(ONewsScenario scenario, List<ONews> newsList) {
        this.scenario = scenario;
        this.newsList = newsList;
    }

    public final String toString() {
        return String.format("EventNewsBody %s %s -> %s", super.toString(), scenario.getHexString(),
                String.valueOf(newsList.size()));
    }
}
