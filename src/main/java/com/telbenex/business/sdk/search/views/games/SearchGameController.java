/*
 * Decides whether the game card is shown and handles taps on it. updateVisibility shows the card
 * and refills the grid only when the network is up, the task manager's pager under key 3 holds
 * games, and both game switches in the data client are on; otherwise it hides the card. Taps on a
 * game or on the more button open a URL in SearchWebViewActivity and pass result, location and
 * keyword values to reportEvent. SearchGameView sets the gameGrid field after inflation, and it
 * must be in place before updateVisibility or refreshGames run.
 */
package com.telbenex.business.sdk.search.views.games;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.webview.SearchWebViewActivity;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.task.games.Game;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventObserver;
import com.telbenex.business.sdk.utils.NetworkUtils;

public class SearchGameController implements View.OnClickListener, GameItemClickListener, EventObserver {

    public GameGridView gameGrid;

    public SearchGameView view;

    /**
     * Set through SearchGameView.setSearchController and may stay null, which openUrl allows for.
     */
    SearchController searchController;

    public SearchGameController(SearchGameView view) {
        this.view = view;
    }

    private static boolean hasGames() {
        TaskManager taskManager = TaskManager.getInstance();
        DelayedTaskPoster.checkThread();
        // A missing pager map or key counts as zero games.
        int count =
                taskManager.pagers != null && taskManager.pagers.containsKey(Integer.valueOf(3))
                        ? taskManager.pagers.get(Integer.valueOf(3)).getCount()
                        : 0;
        return count != 0 ? true : false;
    }

    public final void updateVisibility() {
        if (NetworkUtils.isConnected(NetworkUtils
                .getActiveNetworkInfo(view.getContext()))
                && hasGames()
                && !isGameDisabled()) {
            view.setVisibility(View.VISIBLE);
            gameGrid.refreshGames();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same check as updateVisibility, without the network test.
     */
    public static boolean canShowGames() {
        return hasGames() && !isGameDisabled();
    }

    private static boolean isGameDisabled() {
        // Games count as disabled unless both the cloud switch and the local switch are on.
        return !(DataClientHolder.getInstance().client.isGameCloudEnabled()
                && DataClientHolder.getInstance().client.isGameLocalEnabled());
    }

    public final void refreshGames() {
        // Empties the grid instead of reloading it; updateVisibility is the path that refills it.
        if (hasGames()) {
            GameGridView grid = this.gameGrid;
            grid.gameList.clear();
            grid.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onEvent(int event, Object arg) {
        switch (event) {
            // Event 1 arrives only after SearchGameView.refreshGameCard has registered this
            // controller.
            case 1:
                updateVisibility();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.search_game_more_button) {
            openUrl("http://play.example/?f=launcher");
            SearchGameController.this.reportEvent("2",
                    "null", "null");
        }
    }

    private void openUrl(String url) {
        if (searchController != null) {
            searchController.setWillReportClickModule("6");
        }
        Intent intent = new Intent(view.getContext(), SearchWebViewActivity.class);
        intent.setData(Uri.parse(url));
        BusinessSdkEnv.getInstance().getClient().startActivity(intent);
    }

    @Override
    public final void onGameItemClick(Game game, int position) {
        // Games without a URL ignore the tap.
        if (!TextUtils.isEmpty(game.gameUrl)) {
            openUrl(game.gameUrl);
            // Location is one-based: the first cell (position 0) reports "1".
            reportEvent("1", String.valueOf(position + 1), game.name);
        }
    }

    private static void reportEvent(String result, String location, String keyword) {
        if (BusinessSdkEnv.ENABLE_REPORT) {
            String[] params = {"result", result, "location", location, "keyword", keyword};
        }
    }


}
