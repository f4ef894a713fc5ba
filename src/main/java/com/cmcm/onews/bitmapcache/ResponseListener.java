/*
 * Default image listener for ImageLoaderManager.loadImage that only writes debug logs. The
 * response line always shows 0 ms, while the error line shows Volley's network time.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.sdk.NewsLog;

final class ResponseListener implements ImageLoader.ImageListener {
    final ImageLoaderManager cache;

    ResponseListener(ImageLoaderManager mgr) {
        cache = mgr;
    }

    /**
     * Volley can call this once during get before the bitmap is ready and again when it arrives;
     * the boolean tells the two calls apart.
     */
    public final void onResponse(ImageLoader.ImageContainer response, boolean isSyn) {
        if (NewsLog.DEBUG) {
            NewsLog.logVolley((String.format("ON RESPONSE( %4dms ) : %s", 0, response.getRequestUrl())));
        }
    }

    public final void onErrorResponse(VolleyError error) {
        if (NewsLog.DEBUG) {
            NewsLog.logVolley((String.format("ON ERROR   ( %4dms ) : ", error.getNetworkTimeMs())));
        }
    }
}
