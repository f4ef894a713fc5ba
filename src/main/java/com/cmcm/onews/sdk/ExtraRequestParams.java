/*
 * Holds a mutable string-to-string map of extra request parameters, starting empty.
 */
package com.cmcm.onews.sdk;

import java.util.HashMap;
import java.util.Map;

public final class ExtraRequestParams {
    public Map<String, String> params;

    public ExtraRequestParams() {
        this.params = new HashMap();
    }
}
