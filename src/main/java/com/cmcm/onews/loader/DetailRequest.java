/*
 * Detail-load parameters read by ONewsDetailLoader: content ids, a type that selects the load
 * path, a count used for body backfill and a flag to skip storing.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

public final class DetailRequest extends LoadRequest {

    public List<String> contentIds = new ArrayList<String>();
    public boolean skipStore = false;
    public int type = 0;
    int count;

    public DetailRequest(ONewsScenario scenario) {
        super(scenario);
    }
}
