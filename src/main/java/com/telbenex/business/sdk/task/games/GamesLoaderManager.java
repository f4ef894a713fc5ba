/*
 * Singleton that owns the Volley RequestQueue used for games requests and the shared parser from
 * JSON to Game. loadGames only posts a GamesRequestTask under id 7. That task, GamesErrorTask and
 * GamesParseTask all run parseGames, on either network or cached JSON arrays.
 */
package com.telbenex.business.sdk.task.games;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GamesLoaderManager {

    /** The instance. */
    private static GamesLoaderManager instance;

    /** The enabled. */
    private final boolean enabled = false;

    /** The tag. */
    private final String tag = "GamesLoaderManager";

    /** request queue. */
    RequestQueue requestQueue;

    /** Instantiates a new games loader manager.
     */
    private GamesLoaderManager(final Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    /** Gets single instance of GamesLoaderManager.
     *
     * @return single instance of GamesLoaderManager
     */
    public static synchronized GamesLoaderManager getInstance(final Context context) {
        // The context is used only on the first call; the contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new GamesLoaderManager(context);
        }

        return instance;
    }

    /** load games from the cache or the net.
     */
    public final void loadGames(final GamesCallback callback) {
        DelayedTaskPoster.post(7, new GamesRequestTask(this, callback));
    }

    /** parse game content.
     */
    static List<Game> parseGames(final JSONArray jsonArray)
            throws JSONException {
        // An entry is kept only if name, game_url and img_url are present and not JSON null, and
        // name and the trimmed game_url are both non-empty; id is optional. A JSONException from
        // an element that is not an object propagates to the caller.
        List<Game> games = new ArrayList<Game>();
        int icon_num = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Game game = new Game();
            if (!jsonObject.isNull("id")) {
                game.id = jsonObject.getString("id");
            }
            if (!jsonObject.isNull("name")) {
                game.name = jsonObject.getString("name");
            } else {
                continue;
            }
            if (!jsonObject.isNull("game_url")) {
                game.gameUrl = jsonObject.getString("game_url");
                game.gameUrl = game.gameUrl.trim();
            } else {
                continue;
            }
            if (!jsonObject.isNull("img_url")) {
                game.imageUrl = jsonObject.getString("img_url");
                if (TextUtils.isEmpty(game.imageUrl)) {
                    // icon_num counts empty img_url values across the whole array, including
                    // entries that are later dropped for an empty name. Once the count passes 3,
                    // that entry and every later entry are dropped. For img_url values "", "", "",
                    // "", "x", only the first three entries are kept.
                    icon_num += 1;
                }
            } else {
                continue;
            }
            if (TextUtils.isEmpty(game.name)
                    || TextUtils.isEmpty(game.gameUrl)) {
                continue;
            }
            if (icon_num > 3) {
                continue;
            }
            games.add(game);
        }
        return games;
    }
}
