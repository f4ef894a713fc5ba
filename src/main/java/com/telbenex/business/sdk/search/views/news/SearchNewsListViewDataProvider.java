/*
 * Holds the news list behind a search news view and drives its loading. loadNews requests the
 * first page with an InitialLoadCallback. getNewsItem serves items and asks for the next page with
 * a LoadMoreCallback once the requested position reaches the last counted item.
 * RefreshLoadCallback handles refreshes. Each callback adds filtered items through addNewsItems or
 * hands them to the search builder's NewsListener, then ends in notifySuccess or a
 * NewsLoadListener failure, after which the observer registered with SearchAdManager is
 * unregistered. Articles in category "0x40" stay in the list but are left out of counts and
 * removed when getNewsItem reaches them.
 */
package com.telbenex.business.sdk.search.views.news;

import android.content.Context;
import android.text.TextUtils;

import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.SearchOptionMarker;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.searchad.SearchAdListener;
import com.telbenex.business.sdk.searchad.SearchAdManager;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadCallbackB;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadCallbackC;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadCallbackD;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadListener;
import com.telbenex.business.sdk.c.b.impression.request.AdRequestHolder;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchNewsListViewDataProvider {
    /**
     * Set by loadNews and null until then; every report checks it for null.
     */
    NewsLoadListener listener;
    /**
     * Highest index getNewsItem has served; -1 after construction, after clearNews and after a
     * refresh.
     */
    public int lastShownPosition;
    public List<NewsItem> newsList;

    public AdRequestHolder dataLoader;
    SearchAdListener observer;
    /**
     * Last success task posted by InitialLoadCallback, kept so a network batch can cancel it.
     */
    Runnable pendingNotify;
    SearchAdManager manager;

    /**
     * Blocks a second load-more request while one is running; LoadMoreCallback clears it.
     */
    boolean loadingMore;
    /**
     * Set when a non-empty first-page batch arrives and reset by loadNews; once set, later empty
     * results and errors leave the list alone.
     */
    boolean hasLoadedData;

    private SearchOptionMarker searchConfig;

    /**
     * Appends only the entries that pass isValidItem, keeping their order.
     */
    final void addNewsItems(List<com.telbenex.business.sdk.NewsItem> list) {
        Iterator<com.telbenex.business.sdk.NewsItem> it = list.iterator();
        while (it.hasNext()) {
            com.telbenex.business.sdk.NewsItem newsItem = it.next();
            if (isValidItem(newsItem)) {
                newsList.add(newsItem);
            }
        }
    }

    /**
     * Example: null, "" and "  " all count as blank.
     */
    public static boolean isBlank(String str) {
        return (TextUtils.isEmpty(str) || str.trim().length() == 0);
    }

    /**
     * Ads need a non-blank title or description and a show type, and multi-image ads also need at
     * least 3 image URLs. Articles in category "0x40" always pass; other articles need a non-empty
     * title and source. Any other type is rejected.
     */
    static boolean isValidItem(NewsItem newsItem) {
        boolean valid = true;
        if (newsItem instanceof INativeAd) {
            INativeAd iNativeAd = (INativeAd) newsItem;
            if (!isBlank(iNativeAd.getTitle()) || !isBlank(iNativeAd.getDescription())) {
                if (iNativeAd.getShowType() == null) {
                    valid = false;
                } else {
                    if (iNativeAd.getShowType() == INativeAd.SHOW_TYPE.NEWS_FLOW_MULTI_IMAGE) {
                        if (iNativeAd.getImageUrls() == null || iNativeAd.getImageUrls().size() < 3) {
                            valid = false;
                        }
                    }
                }
            } else {
                valid = false;
            }
        } else if (newsItem instanceof com.telbenex.business.sdk.NewsItem) {
            com.telbenex.business.sdk.NewsItem article = (com.telbenex.business.sdk.NewsItem) newsItem;
            if (article.category == null || !article.category.equals("0x40")) {
                if (TextUtils.isEmpty(article.title) || TextUtils.isEmpty(article.source)) {
                    String[] strArr = new String[3];
                    strArr[0] = article.link;
                    strArr[1] = "reason";
                    strArr[2] = TextUtils.isEmpty(article.title) ? "1" : "2";
                    valid = false;
                }
            }
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Counts list entries minus the articles in category "0x40". Example: 5 entries with one such
     * article give 4.
     */
    private int countValidItems() {
        int size = this.newsList.size();
        Iterator<NewsItem> it = this.newsList.iterator();
        while (true) {
            int count = size;
            if (!it.hasNext()) {
                return count;
            }
            NewsItem newsItem = it.next();
            if (newsItem instanceof com.telbenex.business.sdk.NewsItem) {
                com.telbenex.business.sdk.NewsItem article = (com.telbenex.business.sdk.NewsItem) newsItem;
                if (article.category != null) {
                    if (article.category.equals("0x40")) {
                        count--;
                    }
                }
            }
            size = count;
        }
    }

    /**
     * Reports the count from countValidItems as the first count and variationCount as the second;
     * the observer is unregistered even when there is no listener.
     */
    final void notifySuccess(SuccessType successType, int variationCount) {
        if (listener != null) {
            listener.onSuccess(countValidItems(), variationCount, successType);
        }
        manager.unRegister(observer);
    }

    /**
     * A missing builder, request flags or NewsListener is reported through the callback's
     * onError(2), which fails with LOAD_FAIL because hasLoadedData was just reset. A positive
     * eventTimeStamp is passed on to the load call; zero or less uses the load without it.
     */
    public final void loadNews(NewsLoadListener listener, int eventTimeStamp) {
        this.manager.register(this.observer);
        DataClientHolder.getInstance().client.readInt("default", "key_searchsdk_ad_count", 3);
        this.listener = listener;
        this.hasLoadedData = false;
        AdRequestHolder adRequestHolder = this.dataLoader;
        AdLoadListener adLoadListener = new InitialLoadCallback(this);
        DelayedTaskPoster.checkThread();
        SearchBuilder builder = AdContextHolder.getInstance().provider.getSearchBuilder();
        if (builder == null) {
            adLoadListener.onError(2);
            return;
        }
        SearchFlags searchFlags = adRequestHolder.request;
        if (searchFlags == null) {
            adLoadListener.onError(2);
            return;
        }
        NewsListener newsListener = builder.getNewsListener(searchFlags);
        if (newsListener == null) {
            adLoadListener.onError(2);
        } else if (eventTimeStamp <= 0) {
            newsListener.load(new AdLoadCallbackB(adRequestHolder, adLoadListener));
        } else {
            newsListener.load(new AdLoadCallbackC(adRequestHolder, adLoadListener), eventTimeStamp);
        }
    }

    public final NewsItem getNewsItem(int position) {
        if (!this.loadingMore) {
            // Near the end of the list: request the next page once.
            int validItems = position - (countValidItems() - 1);
            // Example: with 10 counted items, position 9 gives 0 and starts a request, while
            // position 8 gives -1 and does not.
            if (validItems >= 0) {
                this.loadingMore = true;
                AdRequestHolder adRequestHolder = this.dataLoader;
                com.telbenex.business.sdk.NewsItem newsItem = null;
                // The newest article is found by scanning backward past ads, and its extra value
                // is passed to loadMore; with no article the request fails at once.
                int i = this.newsList.size() - 1;
                while (true) {
                    if (i < 0) {
                        break;
                    }
                    NewsItem item = this.newsList.get(i);
                    if (item instanceof com.telbenex.business.sdk.NewsItem) {
                        newsItem = (com.telbenex.business.sdk.NewsItem) item;
                        break;
                    }
                    i--;
                }

                AdLoadListener adLoadListener = new LoadMoreCallback(this);
                DelayedTaskPoster.checkThread();
                DelayedTaskPoster.checkThread();
                SearchBuilder builder = AdContextHolder.getInstance().provider.getSearchBuilder();
                if (!(builder == null || newsItem == null)) {
                    SearchFlags searchFlags = adRequestHolder.request;
                    if (searchFlags == null) {
                        adLoadListener.onError(2);
                    } else {
                        NewsListener newsListener = builder.getNewsListener(searchFlags);
                        if (newsListener == null) {
                            adLoadListener.onError(2);
                        } else {
                            newsListener.loadMore(newsItem.extra, new AdLoadCallbackD(adRequestHolder, adLoadListener));
                        }
                    }
                } else {
                    // Failing here clears loadingMore again, so the next call retries.
                    adLoadListener.onError(2);
                }
            }
        }
        // Articles in category "0x40" reached here are removed in place, so the next entry moves
        // into index i and is checked without advancing i.
        int i = position;
        while (i < this.newsList.size()) {
            if (i > this.lastShownPosition) {
                this.lastShownPosition = i;
            }
            NewsItem item = this.newsList.get(i);
            if (item instanceof INativeAd) {
                return item;
            }
            // addNewsItems admits only ads and articles, so a non-ad entry it added is an article.
            com.telbenex.business.sdk.NewsItem article = (com.telbenex.business.sdk.NewsItem) item;
            if (article.category == null || !article.category.equals("0x40")) {
                return item;
            }
            this.newsList.remove(i);
        }
        // Reached when position is at or past the end of the list after removals.
        throw new RuntimeException("getNewsDataByPostion error pos = " + i + " newData size = " + this.newsList.size());
    }

    /**
     * Also unregisters the observer; both steps skip a null field.
     */
    public final void clearNews() {
        if (this.newsList != null) {
            this.newsList.clear();
            this.lastShownPosition = -1;
        }
        if (this.manager != null) {
            this.manager.unRegister(this.observer);
        }
    }

    /**
     * dataLoader wraps the flags, and loading stops with an error whenever its request is null.
     */
    public SearchNewsListViewDataProvider(SearchFlags flags, SearchOptionMarker config) {
        this.lastShownPosition = -1;
        this.observer = new ProviderObserver(this);
        this.manager = SearchAdManager.getInstance();
        this.dataLoader = new AdRequestHolder(flags);
        this.newsList = new ArrayList<NewsItem>();
        this.searchConfig = config;
    }

    /**
     * The task reads newsList when it runs, so it reports the list state at that moment, not at
     * this call.
     */
    public final void reportLoad(int i, Context context) {
        DelayedTaskPoster.post(6, new ReportTask(this, i, context));
    }

    /**
     * Failure kinds passed to NewsLoadListener.onFail; refresh failures use FRESH_FALL.
     */
    public enum FailType {
        LOAD_FAIL,
        NO_DATA,
        FRESH_FALL,
        REPLACE_FALL
    }

    /**
     * FRESH_SUCCESS comes with the number of valid refreshed items, and DEFAULT_SUCCESS comes with
     * 0.
     */
    public enum SuccessType {
        DEFAULT_SUCCESS,
        FRESH_SUCCESS,
        REPLACE_SUCCESS;
    }
}
