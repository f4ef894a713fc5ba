/*
 * Posted runnable that hands a loaded games list to the LoadCallback of the owning
 * GamesPeriodicLoader. The callback is read when the task runs, not when it is built, so if it is
 * null at that moment the list is dropped; the raw List is passed on unchecked.
 */
package com.telbenex.business.sdk.task.games;

import java.util.List;

final class GamesDeliverTask implements Runnable {

    /** The games. */
    final List games_list;

    /** The from cache. */
    final boolean fromCache;

    /** The owner. */
    final GamesPeriodicLoader owner;

    /** Instantiates a new games deliver task.
     */
    @SuppressWarnings("rawtypes")
    GamesDeliverTask(final GamesPeriodicLoader owner,
            final boolean fromCache, final List games) {
        this.owner = owner;
        this.fromCache = fromCache;
        this.games_list = games;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        if (owner.callback != null) {
            owner.callback.onLoaded(games_list);
        }
    }
}
