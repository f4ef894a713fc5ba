package com.cmcm.onews.storage;

import com.cmcm.onews.model.NewsResponse;

/**
 * Runnable that applies NewsStorage.updateNews to one batch.
 */
public final class NewsUpdateTask implements Runnable {
    final NewsResponse batch;
    final NewsStorage storage;

    public NewsUpdateTask(NewsStorage storage2, NewsResponse batch2) {
        this.storage = storage2;
        this.batch = batch2;
    }

    @Override
    public final void run() {
        NewsStorage.updateNews(this.batch);
    }
}
