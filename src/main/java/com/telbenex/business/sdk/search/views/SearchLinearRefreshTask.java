package com.telbenex.business.sdk.search.views;

/**
 * Task that asks the controller of the linear layout to refresh.
 *
 */
final class SearchLinearRefreshTask implements Runnable {

    final SearchLinearLayout layout;

    SearchLinearRefreshTask(SearchLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The refresh is skipped when no controller is attached yet.
        if (layout.controller != null) {
            layout.controller.refresh();
        }
    }
}
