package com.cmcm.onews.storage;

import com.cmcm.onews.model.NewsResponse;

/**
 * Runnable that replaces the rows under parentCid with one batch through NewsStorage.replaceNews.
 */
public final class NewsReplaceTask implements Runnable {
    final NewsResponse batch;
    final String parentCid;
    final NewsStorage storage;

    public NewsReplaceTask(NewsStorage storage2, NewsResponse batch2, String parentCid2) {
        this.storage = storage2;
        this.batch = batch2;
        this.parentCid = parentCid2;
    }

    @Override
    public final void run() {
        NewsStorage.replaceNews(this.batch, this.parentCid);
    }
}
