/*
 * Runs after a successful games response: it records the request time, parses the array, and then
 * either caches and delivers the fresh games or falls back to the disk cache and signals an error.
 * A JSONException from parsing becomes 20006, and any other exception that reaches the outer catch
 * becomes 20001.
 */
package com.telbenex.business.sdk.task.games;

import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.utils.DiskCache;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class GamesParseTask implements Runnable {

    /** The listener. */
    final GamesResponseListener listener;

    /** The array. */
    final JSONArray array;

    /** Instantiates a new games parse task.
     */
    GamesParseTask(final GamesResponseListener listener, final JSONArray array) {
        this.listener = listener;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            // The time is saved before parsing. So even a response that fails to parse, or yields
            // too few games, makes GamesRequestTask serve the cache for the next three hours.
            DataClientHolder.getInstance().client.writeLong("default", "key_last_request_games_time",
                    System.currentTimeMillis());

            List<Game> games = GamesLoaderManager.parseGames(array);
            // if the size of games list is less than 8, get games data from cache
            if (games.size() >= 8) {
                // The raw array is cached rather than the filtered list, so whoever reads the
                // cache runs parseGames on it again. For example, 10 entries of which 3 lack
                // game_url give 7 games; that takes the else branch and leaves the cache as it
                // was.
                byte[] gamesData = array.toString().getBytes("UTF-8");
                DiskCache.getInstance().put("GamesCache", gamesData);
                if (listener.callback != null) {
                    listener.callback.onLoaded(games, false);
                }
            } else {
                if (listener.callback != null) {
                    // Cache errors are caught here, so they never reach the outer handlers. Error
                    // 20008 follows whether or not cached games were delivered.
                    byte[] gamesData = DiskCache.getInstance().get("GamesCache");
                    try {
                        String json = new String(gamesData, "UTF-8");
                        List<Game> cache_games = GamesLoaderManager.parseGames(new JSONArray(json));
                        if (listener.callback != null) {
                            listener.callback.onLoaded(cache_games, true);
                        }
                    } catch (Exception e) {
                        if (listener.callback != null) {
                            listener.callback.onError(20004);
                        }
                    }
                    listener.callback.onError(20008);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener.callback != null) {
                listener.callback.onError(20006);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener.callback != null) {
                listener.callback.onError(20001);
            }
        }
    }
}
