/*
 * Volley error listener for the games request. It does no work itself: it posts a GamesErrorTask
 * carrying the error to DelayedTaskPoster under id 2, the same id GamesResponseListener uses for
 * successful responses.
 */
package com.telbenex.business.sdk.task.games;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

final class GamesErrorListener implements Response.ErrorListener {

    /** The loader. */
    final GamesLoaderManager loader;

    /** The callback. */
    final GamesCallback callback;

    /** Instantiates a new games error listener.
     */
    GamesErrorListener(final GamesLoaderManager loader,
            final GamesCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        DelayedTaskPoster.post(2, new GamesErrorTask(this, error));
    }
}
