/*
 * Turns results of a first-page news load into SearchResult objects for the listener.
 * NewsDataSource.load starts this task with a cache query and a remote feed request. Each call to
 * onLoadResultInBackground builds a fresh SearchResult from the one LoadResultBase it receives and
 * hands it to the listener. It notes whether the result came from the cache, maps every ONews to a
 * NewsItem, and picks a layout code from the display flags. Unlike the refresh and load-more
 * tasks, it sets no busy flag on its owner, so first-page loads are never skipped.
 */
package com.cmcm.iswipe.news;

import com.cmcm.onews.loader.CacheQueryResult;
import com.cmcm.onews.loader.LoadRequest;
import com.cmcm.onews.loader.LoadResult;
import com.cmcm.onews.loader.MergedLoadResult;
import com.cmcm.onews.loader.LoadResultBase;
import com.cmcm.onews.loader.NewsLoadTask;
import com.cmcm.onews.model.ONews;
import com.telbenex.business.sdk.ResultCallback;
import com.telbenex.business.sdk.SearchResult;

import android.text.TextUtils;

import java.util.List;

final class FirstPageLoadCallback extends NewsLoadTask {

    final NewsDataSource owner;
    final ResultCallback listener;

    FirstPageLoadCallback(NewsDataSource owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onLoadResultInBackground(LoadRequest loadRequest, LoadResultBase loadResultBase) {
        super.onLoadResultInBackground(loadRequest, loadResultBase);

        SearchResult searchResult = new SearchResult();
        // A null result still reaches the listener, as an empty SearchResult with its default
        // fields.
        if (loadResultBase != null) {
            //check first page result source
            if (loadResultBase instanceof CacheQueryResult) {
                //from cache
                searchResult.isFromCache = (true);
            } else if (loadResultBase instanceof LoadResult) {
                LoadResult lastLoadResult = (LoadResult) loadResultBase;
                // A network result whose payload holds an empty news list is forced to status 2,
                // so the check below reports no more pages.
                if (lastLoadResult.result != null && lastLoadResult.result.news.isEmpty()) {
                    lastLoadResult.status = (2);
                }

                //check if more; state 1: no more pages, state 2: network error
                if (lastLoadResult.status == 2) {
                    searchResult.state = (1);
                }

                // Tested after the status check, so a network error (state 2) overrides "no more
                // pages" (state 1) when both hold.
                if (((LoadResult) loadResultBase).isNetworkError()) {
                    searchResult.state = (2);
                }

                searchResult.isFromCache = (false);
            }
            // Cache and network results both supply items; results of any other type leave
            // isFromCache at its default but still have their news converted, in list order.
            List<ONews> loadedNews = loadResultBase.news;
            if (loadedNews != null) {
                for (int i = 0; i < loadedNews.size(); i++) {
                    ONews temp = loadedNews.get(i);
                    // The ONews kept in extra is what NewsDataSource.wrapAsNews later casts back
                    // when the host list is reordered.
                    com.telbenex.business.sdk.NewsItem newsItem = new com.telbenex.business.sdk.NewsItem();

                    //put the onews as extra to new news
                    newsItem.extra = temp;

                    newsItem.link = (temp.contentid());
                    newsItem.title = (temp.title());
                    newsItem.subtitle = (temp.source());
                    newsItem.source = (temp.url());
                    newsItem.category = (temp.ctype());
                    // Stays empty unless the item has images and one of the four display flags
                    // below is set.
                    newsItem.imageUrl = ("");
                    newsItem.read = (temp.isRead());

                    if (!TextUtils.isEmpty(temp.pubtime())) {
                        // pubtime must be a decimal number; any other text leaves
                        // publishTime unset.
                        try {
                            newsItem.publishTime = (Long.parseLong(temp.pubtime()));
                        } catch (NumberFormatException e) {
                            // keep default publishTime
                        }
                    }

                    List<String> images = temp.imagesList();

                    // Image URLs go into tags; an item without images keeps the empty imageUrl.
                    if (!images.isEmpty()) {
                        newsItem.tags.addAll(images);

                        //analyse display code
                        byte display;
                        try {
                            // substring(2) drops two leading characters, the rest is read as hex,
                            // and the int is cut to its low byte; for example "0x0a" gives "0a",
                            // then 10, which sets flags 0x02 and 0x08. Null, too-short or non-hex
                            // text throws a RuntimeException and leaves display at 0, which
                            // matches no flag.
                            display = (byte) Integer.parseInt(temp.display().substring(2), 16);
                        } catch (RuntimeException e) {
                            display = 0;
                        }
                        // Flags are tested from the lowest bit up and the first match wins, so
                        // display 10 (0x02 and 0x08) yields "102", not "103".
                        if (NewsDataSource.hasFlag(display, (byte) 0x01)) {
                            newsItem.imageUrl = ("100");
                        } else if (NewsDataSource.hasFlag(display, (byte) 0x02)) {
                            newsItem.imageUrl = ("102");
                        } else if (NewsDataSource.hasFlag(display, (byte) 0x04)) {
                            newsItem.imageUrl = ("104");
                        } else if (NewsDataSource.hasFlag(display, (byte) 0x08)) {
                            newsItem.imageUrl = ("103");
                        }
                    }
                    searchResult.items.add(newsItem);
                }
            }
        }
        // Reached on every path, including a null result or a result with no news.
        listener.onResult(searchResult);
    }

    @Override
    public final void onLoadFinishedInBackground(MergedLoadResult loadResult) {
        super.onLoadFinishedInBackground(loadResult);
    }

}
