package com.telbenex.business.sdk.search.views;

/**
 * Task that asks the controller of the frame layout to refresh.
 *
 */
final class SearchFrameRefreshTask implements Runnable {

    final SearchFrameLayout layout;

    SearchFrameRefreshTask(SearchFrameLayout layout) {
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
