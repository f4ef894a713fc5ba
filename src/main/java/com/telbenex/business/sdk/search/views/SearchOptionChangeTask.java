/*
 * Runs on the UI thread for each option-change notification, and only acts on
 * "search_option_changed". It first re-syncs the selected engine with the default engine id and
 * notifies the controller if the selection changed. While search is active it then refreshes the
 * cards and views that depend on configuration: suggestion cards, history, weather, games, the ad
 * card, a state reset when the news setting differs from isSearchViewsShown, and the engine icon
 * on page 3.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.views.games.SearchGameController;

final class SearchOptionChangeTask implements Runnable {
    final SearchOptionListener listener;
    final String option;

    SearchOptionChangeTask(SearchOptionListener listener, String option) {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public final void run() {
        // Any other option string makes the task do nothing.
        if (this.option.equals("search_option_changed")) {
            boolean needRefreshUI = false;
            SearchEngineManager engineManager = SearchEngineManager.getInstance();
            if (engineManager.engines.size() != 0) {
                int defaultEngineId = SearchEngineManager.getDefaultEngineId();
                // Selection is left alone when no engines are loaded or when getDefaultEngineId
                // returns -999.
                if (defaultEngineId != -999) {
                    // An engine's rank is compared with the default id; the selection is replaced
                    // when nothing is selected or the ranks differ, and only then is the UI
                    // refreshed.
                    if (engineManager.selectedEngine == null || engineManager.selectedEngine.rank != defaultEngineId) {
                        needRefreshUI = true;
                        engineManager.selectedEngine = SearchEngineManager.findEngineById(engineManager.engines, defaultEngineId);
                    }
                }
            }

            if (needRefreshUI) {
                // The engine is read back from the singleton after it is assigned above.
                this.listener.controller.onEngineSelected(SearchEngineManager.getInstance().selectedEngine);
            }

            // All view updates below are skipped while search is inactive.
            if (this.listener.controller.isSearchActive) {
                this.listener.controller.updateCardState();
                // News, recent apps, trending and go/cancel are updated only while the suggestion
                // container is visible.
                if (this.listener.controller.views.suggestionContainer.getVisibility() == View.VISIBLE) {
                    if (DataClientHolder.getInstance().client.isRecentEnabled()) {
                        this.listener.controller.refreshNewsCard();
                    } else if (this.listener.controller.views.recentAppView != null) {
                        this.listener.controller.views.recentAppView.setVisibility(View.GONE);
                    }

                    this.listener.controller.updateTrendingView();
                    this.listener.controller.updateGoOrCancel();
                }

                this.listener.controller.views.historyView.refreshVisibility();
                if (this.listener.controller.views.weatherCard != null) {
                    if (!SearchWeatherCard.isWeatherEnabled()) {
                        this.listener.controller.views.weatherCard.setVisibility(View.GONE);
                    } else if (this.listener.controller.views.weatherCard.getVisibility() != View.VISIBLE) {
                        this.listener.controller.views.weatherCard.refresh();
                    }
                }

                //update game view status
                SearchGameController gameController = this.listener.controller.gameView.controller;
                // When games can be shown, the game view is made visible and its grid refreshed;
                // otherwise the controller refreshes games and then hides the view.
                if (SearchGameController.canShowGames()) {
                    gameController.view.setVisibility(View.VISIBLE);
                    gameController.gameGrid.refreshGames();
                } else {
                    gameController.refreshGames();
                    gameController.view.setVisibility(View.GONE);
                }

                this.listener.controller.updateAdCard();
                // The non-short-circuit & calls both getters; isEnable is true only when cloud and
                // local news are both enabled.
                boolean isEnable = DataClientHolder.getInstance().client.isNewsCloudEnabled() & DataClientHolder.getInstance().client.isNewsLocalEnabled();
                if (this.listener.controller.isSearchViewsShown != isEnable) {
                    this.listener.controller.resetState();
                }

                // The engine icon is updated only when the current page is 3 and that page exists.
                if (this.listener.controller.getPage(this.listener.controller.currentPage) != null && this.listener.controller.currentPage == 3) {
                    this.listener.controller.updateEngineIcon();
                }

            }
        }

    }
}
