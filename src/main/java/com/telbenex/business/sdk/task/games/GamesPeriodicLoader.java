/*
 * Repeating task that loads games every 2,700,000 ms (45 minutes) and on each refresh, and passes
 * GamesCallback results on to a LoadCallback. run() and refresh() both request through
 * GamesLoaderManager with this object as the callback. Loaded lists are posted under id 0 as a
 * GamesDeliverTask, while error codes go straight to the LoadCallback on the calling thread.
 */
package com.telbenex.business.sdk.task.games;

import android.content.Context;

import com.telbenex.business.sdk.task.LoadCallback;
import com.telbenex.business.sdk.task.RepeatingTask;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.List;

public final class GamesPeriodicLoader<T> extends RepeatingTask implements
        GamesCallback {

    /** The callback. */
    LoadCallback<T> callback;

    /** The context. */
    private Context context;

    /** Instantiates a new games periodic loader.
     */
    public GamesPeriodicLoader(Context context,
            final LoadCallback<T> callback) {
        super(2700000L);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        GamesLoaderManager.getInstance(context).loadGames(this);
    }

    @Override
    public final void onLoaded(List<Game> games, final boolean fromCache) {
        // A null list is dropped without notifying the callback.
        if (games != null) {
            DelayedTaskPoster.post(0, new GamesDeliverTask(this, fromCache, games));
        }
    }

    @Override
    public final void onError(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    @Override
    public final void refresh() {
        GamesLoaderManager.getInstance(context).loadGames(this);
    }
}
