/*
 * Adapts one news scenario to the NewsListener interface: it builds the requests for the first
 * page, a refresh and the next page, opens a news detail page, and reorders the host's item lists
 * so a sticky item leads. Each load path hands its requests to a NewsLoadTask subclass that
 * converts results into SearchResults. The refresh and next-page tasks toggle isRefreshing and
 * isLoadingMore on this object, which loadRefresh and loadMore check to skip overlapping calls.
 * updateItems and refreshItems wrap host items in NewsItemWrapper objects that share a map, and
 * reorder uses that map to rebuild the host list in the new order.
 */
package com.cmcm.iswipe.news;

import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.loader.CacheQuery;
import com.cmcm.onews.loader.LoadRequest;
import com.cmcm.onews.loader.RemoteFeedRequest;
import com.cmcm.onews.loader.StickyNewsUtil;
import com.cmcm.onews.model.NewsItemSource;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.DetailsPageStyle;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.transport.NewsRequest;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News data source: loads, orders and opens news of one scenario
 */
public final class NewsDataSource implements NewsListener {

    /**
     * Fixed at construction and used by every request, by the detail page and, through
     * getScenario, by NewsReportTracker.
     */
    private ONewsScenario scenario;

    /**
     * Set and cleared by RefreshLoadCallback and LoadMoreCallback; loadRefresh and loadMore return
     * early while the matching flag is set.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore = false;

    /**
     * In default mode the three bytes are ignored and may be null; otherwise each is unboxed, so
     * all three must be non-null.
     */
    public NewsDataSource(boolean useDefaultScenario, Byte ctype, Byte action, Byte display) {
        if(useDefaultScenario) {
            scenario = ONewsScenario.fromType((byte) 0x1d);
        } else {
            scenario = ONewsScenario.fromBytes(ctype.byteValue(), action.byteValue(), display.byteValue());
        }
    }

    @Override
    public final void load(ResultCallback callback) {
        // Uses a default limit of 10.
        load(callback, 10);
    }

    @Override
    public final void load(ResultCallback callback, int limit) {
        // The cache query asks for 20 entries and the remote request for 10 items; both go to one
        // FirstPageLoadCallback, which reports each result separately.
        CacheQuery cacheQuery = new CacheQuery(scenario);
        cacheQuery.count = 20;
        RemoteFeedRequest feedRequest = new RemoteFeedRequest(scenario);
        // action "1" loads the first page, "2" the next one
        feedRequest.action = "1";
        feedRequest.request = NewsRequest.forRefresh();
        feedRequest.request.setAct("1");
        feedRequest.request.setScenario(feedRequest.scenario.getHexString());
        feedRequest.request.setCount(10);
        feedRequest.request.setMode(feedRequest.mode);
        feedRequest.request.setCtype(feedRequest.scenario.getCType());
        // The limit argument only reaches setLimit; the request count stays at 10 whatever limit
        // is passed.
        feedRequest.setLimit(limit);
        // No busy flag is checked or set on this path, so repeated load calls each start a new
        // task.
        new FirstPageLoadCallback(this, callback).load(new LoadRequest[]{cacheQuery, feedRequest});
    }

    @Override
    public final void loadRefresh(ResultCallback callback) {
        // While a refresh runs, a new callback is dropped and never called.
        if (isRefreshing) {
            return;
        }
        RemoteFeedRequest feedRequest = new RemoteFeedRequest(scenario);
        // A refresh sends only a remote update request, with no cache query.
        feedRequest.setUpdate().setLimit(10);
        new RefreshLoadCallback(this, callback).load(new LoadRequest[]{feedRequest});
    }

    @Override
    public final void loadMore(Object lastItem, ResultCallback callback) {
        // lastItem must be the ONews a NewsItem carries in extra; anything else, including null,
        // makes the call a silent no-op and the callback is never invoked.
        if (!(lastItem instanceof ONews)) {
            return;
        }
        if (isLoadingMore) {
            return;
        }

        RemoteFeedRequest feedRequest = new RemoteFeedRequest(scenario);
        // The next page is requested from the last item's x_seq value, which is set as start
        // below.
        int seq = ((ONews) lastItem).x_seq();
        // Same request shape as the first page, but with action "2" and useCached enabled.
        feedRequest.action = "2";
        feedRequest.request = NewsRequest.forRefresh();
        feedRequest.request.setAct("2");
        feedRequest.request.setScenario(feedRequest.scenario.getHexString());
        feedRequest.request.setCount(10);
        feedRequest.request.setMode(feedRequest.mode);
        feedRequest.request.setCtype(feedRequest.scenario.getCType());
        feedRequest.setLimit(10);
        feedRequest.useCached = true;
        feedRequest.start = seq;
        feedRequest.limit = 20;
        new LoadMoreCallback(this, callback).load(new LoadRequest[]{feedRequest});
    }

    @Override
    public final void openDetail(Context ctx, Object obj) {
        if (!(obj instanceof ONews)) {
            return;
        }
        ONews news = (ONews) obj;

        // These calls change the NewsSdk.INSTAMCE singleton on every open; setInfocCallBack is the
        // same setter SwipeNewsSdkConfig.configure uses for ScenarioInfocCallback.
        NewsSdk.INSTAMCE.addCustomIntentFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        DetailsPageStyle detailsStyle = new DetailsPageStyle();
        detailsStyle.color = 0xff4480f7;
        detailsStyle.topOffset = 0;
        detailsStyle.bottomOffset = 0;

        NewsSdk.INSTAMCE.setONewsDetailsPageStyle(detailsStyle);
        NewsSdk.INSTAMCE.setInfocCallBack(new DetailInfocCallback(this));
        //open the news
        NewsSdk.INSTAMCE.openOnews(ctx, scenario, news);
    }

    @Override
    public final void updateItems(final List<com.telbenex.business.sdk.search.views.news.NewsItem> items) {
        // Every host item is wrapped with one shared map; getNews on a wrapper writes that
        // wrapper's pair into imap.
        List<NewsItemSource> content = new ArrayList<NewsItemSource>();
        Map<Object, com.telbenex.business.sdk.search.views.news.NewsItem> imap = new HashMap<Object, com.telbenex.business.sdk.search.views.news.NewsItem>();
        for(int i = 0; i < items.size(); i ++) {
            com.telbenex.business.sdk.search.views.news.NewsItem item = items.get(i);
            NewsItemSource repl = wrapAsNews(imap, item);
            content.add(repl);
        }
        // Skipped for an empty list, where reorder would also return without touching items.
        if(!content.isEmpty()) {
            ONews sticky = StickyNewsUtil.pickStickyNews(content);
            StickyNewsUtil.moveToTop(content, sticky);
        }
        // Clears and refills items in place, so the caller sees the new order through the list it
        // passed in.
        reorder(content, imap, items);
    }

    @Override
    public final void refreshItems(List<com.telbenex.business.sdk.search.views.news.NewsItem> content, final List<com.telbenex.business.sdk.search.views.news.NewsItem> news) {
        List<NewsItemSource> baseContent = new ArrayList<NewsItemSource>();
        List<NewsItemSource> newContent = new ArrayList<NewsItemSource>();

        final Map<Object, com.telbenex.business.sdk.search.views.news.NewsItem> imap = new HashMap<Object, com.telbenex.business.sdk.search.views.news.NewsItem>();
        for(int i = 0; i < content.size(); i ++) {
            com.telbenex.business.sdk.search.views.news.NewsItem item = content.get(i);
            NewsItemSource repl = wrapAsNews(imap, item);
            baseContent.add(repl);
        }
        for(int i = 0; i < news.size(); i ++) {
            com.telbenex.business.sdk.search.views.news.NewsItem item = news.get(i);
            NewsItemSource repl = wrapAsNews(imap, item);
            newContent.add(repl);
        }


        // With no existing items, the new batch becomes the whole list and its sticky item, if
        // any, moves to the top.
        if(baseContent.isEmpty()) {
            baseContent.addAll(0, newContent);

            //pick sticky from news
            ONews sticky = StickyNewsUtil.pickStickyNews(newContent);
            StickyNewsUtil.moveToTop(baseContent, sticky);
        } else {
            //get the news behind the first base item
            Object firstBase = baseContent.get(0);
            // The ONews behind the current first item is looked up so its sticky state can be
            // dropped or kept below.
            ONews firstONews;
            if (firstBase instanceof ONews) {
                firstONews = (ONews) firstBase;
            } else if (firstBase instanceof NewsItemSource) {
                firstONews = (((NewsItemSource) firstBase).getNews());
            } else {
                firstONews = null;
            }

            //pick sticky from news
            ONews stickyNew = StickyNewsUtil.pickStickyNews(newContent);
            // A sticky item in the new batch takes over: the old first item gets stick(0), the
            // batch goes in front, and the new sticky item moves to the top.
            if (stickyNew != null) {
                firstONews.stick(0);
                baseContent.addAll(0, newContent);
                StickyNewsUtil.moveToTop(baseContent, stickyNew);
            } else if (stickyNew == null) {
                //pick sticky from base
                if (StickyNewsUtil.isStickyValid(firstONews)) {
                    // With no sticky item in the batch, the old first item keeps the top slot only
                    // if isStickyValid accepts it; otherwise the batch is simply placed ahead.
                    baseContent.addAll(0, newContent);
                    StickyNewsUtil.moveToTop(baseContent, firstONews);
                } else {
                    //--no sticky
                    baseContent.addAll(0, newContent);
                }
            }
        }
        reorder(baseContent, imap, content);
    }

    /**
     * Clears target and refills it in orderList order; an empty orderList leaves target untouched.
     * Each NewsItemWrapper's getNews stores its own pair just before the lookup, so containsKey
     * succeeds for every wrapper and each wrapper maps to its own host item, even when two items
     * share one ONews.
     */
    private static void reorder(List<NewsItemSource> orderList, Map<Object, com.telbenex.business.sdk.search.views.news.NewsItem> source, List<com.telbenex.business.sdk.search.views.news.NewsItem> target) {
        if(orderList.isEmpty()) {
            return;
        }
        target.clear();
        for(int i = 0; i < orderList.size(); i ++) {
            ONews news = orderList.get(i).getNews();
            if(source.containsKey(news)) {
                target.add(source.get(news));
            }
        }
    }

    /**
     * Takes the ONews from a NewsItem's extra or a native ad's payload; for any other item type
     * dst stays null and the wrapper keys the map with null. A value of another type in extra or
     * payload makes the cast throw ClassCastException.
     */
    private NewsItemSource wrapAsNews(Map<Object, com.telbenex.business.sdk.search.views.news.NewsItem> imap, com.telbenex.business.sdk.search.views.news.NewsItem source) {
        ONews dst = null;
        if(source instanceof com.telbenex.business.sdk.NewsItem) {
            dst = (ONews)((com.telbenex.business.sdk.NewsItem) source).extra;
        } else if(source instanceof INativeAd) {
            dst = (ONews) ((INativeAd) source).payload;
        }
        return new NewsItemWrapper(this, imap, dst, source);
    }

    /**
     * Check if a bit is set in current byte content
     * @param test the byte to be tested
     * @param flag which bit to check
     * @return is the bit set
     */
    static boolean hasFlag(byte test, byte flag) {
        // Example: hasFlag(10, 0x02) is true because 10 & 2 = 2; a negative byte such as (byte)
        // 0xff matches every flag.
        return (test & flag) != 0;
    }

    @Override
    public final Object getScenario() {
        // Returned as Object; NewsReportTracker builds its report buffer only when this is an
        // ONewsScenario.
        return scenario;
    }
}
