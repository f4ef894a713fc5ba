package com.telbenex.business.sdk.searchad;

/**
 * The search ad schedule's task: one ad request per run.
 */
final class SearchAdLoadTask implements Runnable {
    final SearchAdManager manager;

    SearchAdLoadTask(SearchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.requestAds();
    }
}
