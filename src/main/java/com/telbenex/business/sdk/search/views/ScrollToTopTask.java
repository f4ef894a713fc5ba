/*
 * Runnable that scrolls the controller's result list back to offset (0, 0) when run.
 */
package com.telbenex.business.sdk.search.views;

final class ScrollToTopTask implements Runnable {

    final SearchController controller;

    ScrollToTopTask(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.views.resultList.scrollTo(0,0);
    }
}
