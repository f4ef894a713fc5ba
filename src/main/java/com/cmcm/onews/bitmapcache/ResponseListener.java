package com.cmcm.onews.bitmapcache;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.s;
import com.android.volley.toolbox.t;
import com.cmcm.onews.sdk.NewsLog;

final class ResponseListener implements t {
    final ImageLoaderManager cache;

    ResponseListener(ImageLoaderManager mgr) {
        cache = mgr;
    }

    /**
     * Logs only when debugging. The time slot is always 0, so it shows no real latency.
     */
    public final void a(s response, boolean isSyn) {
        if (NewsLog.DEBUG) {
            NewsLog.logVolley((String.format("ON RESPONSE( %4dms ) : %s", 0, response.c)));
        }
    }

    public final void a(VolleyError error) {
        if (NewsLog.DEBUG) {
            NewsLog.logVolley((String.format("ON ERROR   ( %4dms ) : ", error.getNetworkTimeMs())));
        }
    }
}
