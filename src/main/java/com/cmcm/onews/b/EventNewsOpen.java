/*
 * Holds a URL and a scenario, both private and used only by toString, whose text starts with
 * EventNewsRead rather than the class name.
 */
package com.cmcm.onews.b;

import com.cmcm.onews.model.ONewsScenario;

public final class EventNewsOpen extends BaseEvent {
    private String url;
    private ONewsScenario scenario;

    public EventNewsOpen(String url, ONewsScenario scenario) {
        this.url = url;
        this.scenario = scenario;
    }

    public final String toString() {
        return String.format("EventNewsRead %s %s -> %s", super.toString(), scenario.getHexString(), url);
    }
}
