/*
 * Runnable that carries one news response and a parent content id so NewsStorage.replaceNews can
 * swap that parent's album rows on the executing thread.
 */
package com.cmcm.onews.storage;

import com.cmcm.onews.model.NewsResponse;

public final class NewsReplaceTask implements Runnable {
    final NewsResponse batch;
    final String parentCid;
    final NewsStorage storage;

    public NewsReplaceTask(NewsStorage storage, NewsResponse batch, String parentCid) {
        this.storage = storage;
        this.batch = batch;
        this.parentCid = parentCid;
    }

    @Override
    public final void run() {
        NewsStorage.replaceNews(this.batch, this.parentCid);
    }
}
