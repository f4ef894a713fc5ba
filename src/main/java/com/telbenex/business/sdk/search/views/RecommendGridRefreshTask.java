package com.telbenex.business.sdk.search.views;

/**
 * Task that asks the controller of the grid view to refresh.
 *
 */
final class RecommendGridRefreshTask implements Runnable {

    final RecommendGridView view;

    RecommendGridRefreshTask(RecommendGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The controller may not be attached yet; in that case the refresh is skipped.
        if (view.controller != null) {
            ((SearchController) view.controller).refresh();
        }
    }
}
