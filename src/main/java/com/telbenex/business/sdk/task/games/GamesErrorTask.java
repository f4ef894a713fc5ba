/*
 * Handles a failed games request by first trying to deliver the cached games JSON and then
 * reporting an error code. If the listener's callback is null, nothing happens.
 */
package com.telbenex.business.sdk.task.games;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.telbenex.business.sdk.utils.DiskCache;

import java.util.List;

import org.json.JSONArray;

final class GamesErrorTask implements Runnable {

    /** The listener. */
    final GamesErrorListener listener;

    /** The error. */
    final VolleyError error;

    /** Instantiates a new games error task.
     */
    GamesErrorTask(final GamesErrorListener listener, final VolleyError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        if (listener.callback != null) {
            byte[] gamesData = DiskCache.getInstance().get("GamesCache");
            // Any exception in this block, such as missing cache bytes or malformed JSON, becomes
            // error 20004 and no games are delivered.
            try {
                String json = new String(gamesData, "UTF-8");
                List<Game> games = GamesLoaderManager.parseGames(new JSONArray(json));
                if (listener.callback != null) {
                    listener.callback.onLoaded(games, true);
                }
            } catch (Exception e) {
                if (listener.callback != null) {
                    listener.callback.onError(20004);
                }
            }
            // An error code is reported whether or not cached games were delivered. It is the HTTP
            // status when the error carries a network response, so a 404 reports 404; otherwise it
            // is 20002, for example when no response came back at all.
            int code = -1;
            NetworkResponse response = null;
            if (error != null) {
                response = error.networkResponse;
                if (response != null) {
                    code = response.statusCode;
                }
            }
            if (code == -1) {
                listener.callback.onError(20002);
            } else {
                listener.callback.onError(code);
            }
        }
    }
}
