/*
 * Decides between cached and network games for a single load. With no active connection it returns
 * without calling the callback at all. With a connection, a load within three hours of the last
 * recorded request is answered from the disk cache; otherwise a JSON array request is queued, and
 * its success and failure go to GamesResponseListener and GamesErrorListener.
 */
package com.telbenex.business.sdk.task.games;

import android.content.Context;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonArrayRequest;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.utils.DiskCache;
import com.telbenex.business.sdk.utils.NetworkUtils;

import java.util.List;

import org.json.JSONArray;

final class GamesRequestTask implements Runnable {

    /** The loader. */
    final GamesLoaderManager loader;

    /** The use cache. */
    final boolean useCache = true;

    /** The callback. */
    final GamesCallback callback;

    /** Instantiates a new games request task.
     */
    GamesRequestTask(final GamesLoaderManager loader,
            final GamesCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = BusinessSdkEnv.getInstance().getApplicationContext();
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
        if (NetworkUtils.isConnected(networkInfo)) {
            // get current time
            long currentTime = System.currentTimeMillis();
            // get last update time
            long lastRequestGamesTime = DataClientHolder.getInstance().client
                    .readLong("default", "key_last_request_games_time", 0L);
            // 3 * 60 * 60 * 1000 is 10,800,000 ms. The stored time defaults to 0, so the first
            // load always goes to the network. Because of Math.abs, a stored time up to three
            // hours ahead of the clock also counts as recent. For example, with the last request
            // at 10:00, a load at 12:00 serves the cache and one at 14:00 goes to the network.
            // Only GamesParseTask writes this time, so a failed request does not start the window.
            // useCache is always true, so only the time decides.
            if (Math.abs(lastRequestGamesTime - currentTime) < 3 * 60 * 60 * 1000
                    && useCache) {
                if (useCache) {
                    byte[] gamesData = DiskCache.getInstance().get("GamesCache");
                    try {
                        String json = new String(gamesData, "UTF-8");
                        List<Game> games = GamesLoaderManager.parseGames(new JSONArray(json));
                        if (callback != null) {
                            callback.onLoaded(games, true);
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(20004);
                        }
                    }
                }
                return;
            }
            if (BusinessSdkEnv.ENABLE_REPORT) {
                String[] reportParams = new String[] { "class", "3",
                    "code", "22222" };
            }
            JsonArrayRequest jsonreq = new JsonArrayRequest(
                    "http://static.games.example/json/card.json",
                    new GamesResponseListener(loader, callback),
                    new GamesErrorListener(loader, callback));

            // Volley's own response cache is turned off, so the only stored copy is the
            // "GamesCache" entry in DiskCache.
            jsonreq.setShouldCache(false);

            // The request gets a 30-second initial timeout, one retry and a backoff multiplier of
            // 1.0.
            jsonreq.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1,
                    1.0F));

            loader.requestQueue.add(jsonreq);
        }
    }
}
