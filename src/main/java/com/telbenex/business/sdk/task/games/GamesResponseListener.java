/*
 * Raw Volley success listener for the games request. It casts the delivered Object to JSONArray,
 * which throws ClassCastException for any other type, and posts a GamesParseTask with the array to
 * DelayedTaskPoster under id 2; parsing, caching and callbacks all happen in that task.
 */
package com.telbenex.business.sdk.task.games;

import com.android.volley.Response;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import org.json.JSONArray;

final class GamesResponseListener implements Response.Listener {

    /** The loader. */
    final GamesLoaderManager loader;

    /** The callback. */
    final GamesCallback callback;

    /** Instantiates a new games response listener.
     */
    GamesResponseListener(final GamesLoaderManager loader,
            final GamesCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        JSONArray array = (JSONArray) response;
        final JSONArray jsonArray = array;
        DelayedTaskPoster.post(2, new GamesParseTask(this, jsonArray));
    }
}
