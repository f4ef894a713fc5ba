/*
 * Callback for a tapped game cell, given the Game and its zero-based grid position.
 */
package com.telbenex.business.sdk.search.views.games;

import com.telbenex.business.sdk.task.games.Game;

public interface GameItemClickListener {
    public void onGameItemClick(Game game, int position);
}
