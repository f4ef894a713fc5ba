/*
 * Runnable that carries one news response and a prepend flag so NewsStorage.insertNews can run
 * later on whichever thread executes it.
 */
package com.cmcm.onews.storage;

import com.cmcm.onews.model.NewsResponse;

public final class NewsInsertTask implements Runnable {
    final NewsResponse batch;
    final boolean before;
    final NewsStorage storage;

    public NewsInsertTask(NewsStorage storage, NewsResponse batch, boolean before) {
        this.storage = storage;
        this.batch = batch;
        this.before = before;
    }

    @Override
    public final void run() {
        NewsStorage.insertNews(this.batch, this.before);
    }
}
