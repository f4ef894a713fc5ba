/*
 * Runs a batch of load requests on an AsyncTaskEx background thread and handles each one according
 * to its concrete type: a cache page query, a remote feed fetch, a remote related-news fetch, a
 * cached album lookup or a remote album fetch. Each branch builds a LoadResultBase from
 * NewsStorage, NewsTransport or both. That result is passed to onLoadResultInBackground and folded
 * into one MergedLoadResult. The remote branches check the network first and give status 3 when it
 * is down, and the feed path can stop with status 4 while the stored header has not expired.
 * Fetched responses are written back to storage either inline or through DBBackgroundThread,
 * depending on asyncWrite, and the merged result goes to onLoadFinishedInBackground and is also
 * returned.
 */
package com.cmcm.onews.loader;

import android.database.Cursor;
import android.util.Log;

import com.cmcm.allapps.task.AsyncTaskEx;
import com.cmcm.onews.loader.vendor.VendorLoader;
import com.cmcm.onews.loader.vendor.VendorTask;
import com.cmcm.onews.model.NewsResponse;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsInsertTask;
import com.cmcm.onews.storage.NewsReplaceTask;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.transport.NewsTransport;
import com.cmcm.onews.util.DBBackgroundThread;
import com.cmcm.onews.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻异步加载器
 */
public class NewsLoadTask extends AsyncTaskEx implements VendorLoader {

    @Deprecated
    String placeholderSource = "N/A";
    String pendingKey = null;
    String pendingTag = null;
    String pendingSource = null;

    /**
     * Runs the requests, which must all be LoadRequests, once on a pool thread.
     */
    @Override
    public final void load(VendorTask... params) {
        execute((Object[]) params);
    }

    /**
     * Runs the requests in array order and merges their news into one MergedLoadResult. Every param
     * must be a LoadRequest or the cast throws. A request of no matching type leaves result null,
     * adds nothing, and is still passed to onLoadResultInBackground.
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        LoadRequest[] requests = (LoadRequest[]) params;
        MergedLoadResult tag = new MergedLoadResult();
        // One start time serves the whole batch, so every timestamp below is measured from the
        // start of the batch, not from the start of its own request.
        long start = System.currentTimeMillis();
        if (NewsLog.DEBUG) NewsLog.e("doInBackground: " + start);
        for (LoadRequest item : requests) {
            LoadResultBase result = null;
            if (item instanceof CacheQuery) {
                if (NewsLog.DEBUG) NewsLog.e("doInBackground: LOAD_CACHED");
                // Query from Cache
                CacheQuery query = (CacheQuery) item;
                if (NewsLog.DEBUG) NewsLog.e("[从缓存获取新闻]");
                if (NewsLog.DEBUG) NewsLog.log(String.valueOf(query), 2);
                final NewsStorage instance = NewsStorage.getInstance();
                List<ONews> list = instance.queryNewsBySeq(query.scenario, query.offset, query.count);
                // Sticky candidates come from a separate query: every stored row of the scenario
                // with stick=1, in x_seq ascending order, handed to buildStickyResult together
                // with the page.
                final CacheQueryResult cacheQueryResult = CacheQueryResult.buildStickyResult(list, NewsStorage.getInstance().queryNews(query.scenario, "stick=?", new String[]{"1"}, "x_seq ASC", null));
                cacheQueryResult.scenario = query.scenario;
                if (NewsLog.DEBUG) NewsLog.log(String.valueOf(cacheQueryResult), 2);
                // Read Header
                ResponseHeader header = NewsStorage.getInstance().queryHeader(query.scenario);
                // Without a stored header, hasSticky keeps whatever buildStickyResult set; with
                // one, it mirrors whether that header has expired.
                if (header != null) {
                    cacheQueryResult.hasSticky = header.isExpired();
                }
                result = cacheQueryResult;

            } else if (item instanceof RemoteFeedRequest) {
                if (NewsLog.DEBUG) NewsLog.e("doInBackground: LOAD_REMOTE");
                final RemoteFeedRequest request = (RemoteFeedRequest) item;
                // loadRemote may answer from cache, stop with status 3 or 4, or fetch and store;
                // it always returns a non-null LoadResult.
                result = loadRemote(request);
                System.currentTimeMillis();
                // Elapsed time since the batch began, so a remote request that runs after a slow
                // cache query also counts that query's time.
                result.timestamp = System.currentTimeMillis() - start;

            } else if (item instanceof RemoteRequestBuilder) {
                if (NewsLog.DEBUG) NewsLog.e("doInBackground: LOAD_RELATED");
                // Load Remote Related News
                RemoteRequestBuilder request = (RemoteRequestBuilder) item;
                LoadResult tempResult = new LoadResult();
                tempResult.scenario = request.scenario;
                // Check Network
                boolean connected = NetworkUtil.isNetworkAvailable(NewsSdk.INSTAMCE.getAppContext());
                if (NewsLog.DEBUG) NewsLog.e("[从服务端获取新闻] 网络: " + connected);
                // Offline, the result is a fresh LoadResult with status 3 and no news, and the
                // scenario set just above is not copied onto it.
                if (!connected) {
                    tempResult = new LoadResult();
                    if (NewsLog.DEBUG) NewsLog.e("#再见,没有网络#");
                    tempResult.status = 3;
                } else {
                    NewsTransport transport = NewsTransport.getInstance();
                    ONewsScenario scenario = request.scenario;
                    NewsLog.e("[LOAD_RELATED] : " + request.request);
                    NewsResponse response = transport.fetchNews(scenario, request.request); // 请求
                    tempResult.setResult(response);
                    // pageInfo keeps the response header next to the news; this branch writes
                    // nothing to storage.
                    tempResult.pageInfo = response.header;
                    if (NewsLog.DEBUG) NewsLog.log(String.valueOf(tempResult), 2);
                }
                result = tempResult;
                System.currentTimeMillis();
                result.timestamp = System.currentTimeMillis() - start;
            } else if (item instanceof CacheLoadRequest) {
                if (NewsLog.DEBUG) NewsLog.e("doInBackground: LOAD_CACHED_ALBUM");
                // Album-Case: Query from Cache
                CacheLoadRequest query = (CacheLoadRequest) item;
                if (NewsLog.DEBUG) NewsLog.e("[从缓存获取新闻]");
                if (NewsLog.DEBUG) NewsLog.log(String.valueOf(query), 2);
                final NewsStorage instance = NewsStorage.getInstance();
                // Album news is looked up by label as parent id, and no sticky list is passed,
                // unlike the plain cache query.
                List<ONews> list = instance.queryNewsByParentCid(query.scenario, query.label);
                result = CacheQueryResult.buildStickyResult(list, null);
                result.scenario = query.scenario;
                if (NewsLog.DEBUG) NewsLog.log(String.valueOf(result), 2);

            } else if (item instanceof RemoteLoadRequest) {
                if (NewsLog.DEBUG) NewsLog.e("doInBackground: LOAD_ALBUM");
                // Load Remote Album News
                RemoteLoadRequest request = (RemoteLoadRequest) item;
                LoadResult tempResult = new LoadResult();
                tempResult.scenario = request.scenario;
                // Check Network
                boolean connected = NetworkUtil.isNetworkAvailable(NewsSdk.INSTAMCE.getAppContext());
                if (NewsLog.DEBUG) NewsLog.e("[从服务端获取新闻] 网络: " + connected);
                if (!connected) {
                    tempResult = new LoadResult();
                    if (NewsLog.DEBUG) NewsLog.e("#再见,没有网络#");
                    tempResult.status = 3;
                    result = tempResult;
                } else {
                    // The first cached item's lastupdatetime for this label goes to setLastUpdateTime,
                    // or "0" when the label has no cached news.
                    NewsStorage instance = NewsStorage.getInstance();
                    List<ONews> news = instance.queryNewsByParentCid(request.scenario, request.label);
                    if (news != null && !news.isEmpty()) {
                        ONews firstNews = news.get(0);
                        request.setLastUpdateTime(firstNews.lastupdatetime());
                    } else {
                        request.setLastUpdateTime("0");
                    }
                    final NewsTransport transport = NewsTransport.getInstance();
                    NewsResponse response = transport.fetchNews(request.scenario, request.request);
                    // Storage is touched only when fromCache is set; the fetched response then
                    // replaces the stored news for this label, either queued on the DB thread or
                    // written before the result is built.
                    if (request.fromCache) {
                        if (request.asyncWrite) {
                            DBBackgroundThread.postTask(new NewsReplaceTask(
                                    NewsStorage.getInstance(),
                                    response,
                                    request.label));
                        } else {
                            NewsStorage.getInstance().replaceNews(response, request.label);
                        }
                    }
                    tempResult.setResult(response);
                    if (NewsLog.DEBUG) NewsLog.log(String.valueOf(tempResult), 2);
                    result = tempResult;
                }
            }
            if (NewsLog.DEBUG) NewsLog.e("doInBackground: result");
            // A cacheHit result drops everything merged so far instead of appending. For example,
            // 10 cached items followed by a cacheHit result of 5 leave 5, and a later ordinary
            // result of 3 makes 8.
            if (result != null && result.news != null) {
                if (result.cacheHit) {
                    tag.news.clear();
                    tag.news.addAll(result.news);
                } else {
                    tag.news.addAll(result.news);
                }
            }
            if (NewsLog.DEBUG) NewsLog.e("doInBackground: onLoadResultInBackground==>");
            // Called once per request in array order, on the background thread, even when result
            // is null because no branch matched.
            onLoadResultInBackground(item, result);
        }

        // Total time for the whole batch, measured after every per-request callback has returned.
        tag.timestamp = System.currentTimeMillis() - start;
        if (NewsLog.DEBUG) NewsLog.e("doInBackground: onLoadFinishedInBackground==>");
        onLoadFinishedInBackground(tag);
        return tag;
    }

    /**
     * Hook run on the background thread after each request; the default does nothing, so
     * subclasses override it to see per-request results.
     */
    protected void onLoadResultInBackground(LoadRequest request, LoadResultBase result) {
    }

    /**
     * Hook run once after every request has been handled and before the merged result is returned;
     * by default it only writes debug logs.
     */
    public void onLoadFinishedInBackground(MergedLoadResult tag) {
        if (NewsLog.DEBUG) NewsLog.e("-----");
        if (NewsLog.DEBUG) NewsLog.e("");
    }

    // -------------------------------------- Remote Request ---------------------------------------
    private static LoadResult loadRemote(final RemoteFeedRequest request) {
        // With useCached, a non-empty cached page is returned at once with no network check or
        // write. Otherwise the network is checked, the fetch may be skipped while the stored
        // header is still fresh, and the response is filtered, stored and marked cacheHit when its
        // header reports a reset.
        LoadResult result = new LoadResult();
        result.scenario = request.scenario;
        if (request.useCached) {
            if (NewsLog.DEBUG) NewsLog.e("[优先获取本地缓存]");
            final NewsStorage instance = NewsStorage.getInstance();
            if (NewsLog.DEBUG) NewsLog.log(String.valueOf(request), 2);
            final List<ONews> list = instance.queryNewsBySeq(request.scenario, request.start, request.limit);
            // queryNewsBySeq must return a non-null list here, since isEmpty is called on it
            // directly; an empty page falls through to the network.
            if (!list.isEmpty()) {
                int size = list.size();
                result.news = list;
                if (NewsLog.DEBUG) NewsLog.log("* 从缓存中获得 : " + size, 2);
                return result;
            }
            if (NewsLog.DEBUG) NewsLog.e("#缓存用尽#");
        }
        // Check network availability
        boolean connected = NetworkUtil.isNetworkAvailable(NewsSdk.INSTAMCE.getAppContext());
        if (NewsLog.DEBUG) NewsLog.e("[从服务端获取新闻] 网络: " + connected);
        if (!connected) {
            if (NewsLog.DEBUG) NewsLog.e("#再见,没有网络#");
            // As in the related-news branch, the offline result is a new object with status 3, so
            // the scenario set earlier is not kept.
            result = new LoadResult();
            result.status = 3;
        } else { // Read from Server
            NewsStorage ref = NewsStorage.getInstance();
            ResponseHeader responseHeader = ref.queryHeader(request.scenario);
            // A first load with a stored, unexpired header does not fetch unless loading is set:
            // it returns status 4 and no news. With loading set, setUpdate is called and the fetch
            // goes ahead.
            if (request.isFirstLoad() &&
                    (responseHeader != null && !responseHeader.isExpired())) {
                if (NewsLog.DEBUG) NewsLog.e("#TTL没过期: ");
                if (!request.loading) {
                    result = new LoadResult();
                    result.status = 4;
                    return result;
                }
                request.setUpdate();
            }
            // A stored header's offset is sent on every fetch, first load or not.
            if (responseHeader != null) {
                String offset = responseHeader.offset;
                request.request.setOffset(offset);
            }
            if (NewsLog.DEBUG) NewsLog.log(String.valueOf(request), 2);
            NewsResponse response = NewsTransport.getInstance().fetchNews(request.scenario, request.request);
            // For every load but the first, the response header's reset is overwritten with "0"
            // before storage and before cacheHit is read from isReset.
            if (!request.isFirstLoad()) {
                response.header.reset = "0";
            }
            // The read-status filter applies only to first loads and to responses inserted ahead
            // of existing news.
            if (request.isFirstLoad() || request.insertAhead) {
                removeUnwantedNews(response);
            }
            // Only valid requests are stored. An exception thrown by an inline insert, or by
            // posting the task, is logged and swallowed so the result is still returned; failures
            // inside the posted task are not caught here.
            if (request.valid) {
                try {
                    if (request.asyncWrite) {
                        DBBackgroundThread.postTask(new NewsInsertTask(
                                NewsStorage.getInstance(),
                                response,
                                request.insertAhead));
                    } else {
                        NewsStorage.getInstance().insertNews(response, request.insertAhead);
                    }
                } catch (Exception e) {
                    NewsLog.logStackTrace(e.getStackTrace());
                }
            }
            result.setResult(response);
            // A reset response sets cacheHit, which makes doInBackground replace the merged news
            // rather than append to it.
            result.cacheHit = response.header.isReset();
            if (NewsLog.DEBUG) NewsLog.log(String.valueOf(result), 2);
        }
        return result;
    }

    // Drops news of content type "0x40" when the read-status query returns at least two rows
    private static void removeUnwantedNews(NewsResponse response) {
        // The cursor is used only for its row count and is closed at once; a null cursor leaves
        // the response untouched.
        Cursor c = NewsStorage.getInstance().queryReadStatus(response.scenario, response.news);
        if (c != null) {
            int count = c.getCount();
            c.close();
            if (count >= 2) {
                Log.e("CONTENTID", "DELETE !!! c.getCount" + count);
                List<ONews> list = response.news;
                List<ONews> news = new ArrayList<ONews>();
                for (ONews ex : list) {
                    if (!"0x40".equals(ex.ctype())) {
                        news.add(ex);
                    }
                }
                // The response gets a new filtered list, and the old list is not modified. For
                // example, with a count of 3 and 5 news of which 2 have ctype "0x40", 3 news
                // remain.
                response.news = news;
            }
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
