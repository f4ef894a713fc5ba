/*
 * Runnable that carries one news response so NewsStorage.updateNews can refresh the stored
 * articles' fields on the executing thread.
 */
package com.cmcm.onews.storage;

import com.cmcm.onews.model.NewsResponse;

public final class NewsUpdateTask implements Runnable {
    final NewsResponse batch;
    final NewsStorage storage;

    public NewsUpdateTask(NewsStorage storage, NewsResponse batch) {
        this.storage = storage;
        this.batch = batch;
    }

    @Override
    public final void run() {
        NewsStorage.updateNews(this.batch);
    }
}
