/*
 * Builds a related-content NewsRequest. configure sets a variant scenario created from id, count
 * 10, the base scenario's ctype and the title argument as content id, then returns this for
 * chaining.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.transport.NewsRequest;

public final class RemoteRequestBuilder extends LoadRequest {

    NewsRequest request = null;

    public RemoteRequestBuilder(ONewsScenario scenarios) {
        super(scenarios);
    }

    public final RemoteRequestBuilder configure(final String title, byte id) {
        request = NewsRequest.forRelated();
        request.setScenario(ONewsScenario.createVariant(id).getHexString());
        request.setCount(10);
        request.setCtype(scenario.getCType());
        request.setContentId(title);
        return this;
    }
}
