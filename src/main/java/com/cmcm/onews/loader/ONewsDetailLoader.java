/*
 * Loads news detail bodies for each DetailRequest in the background and merges each request's
 * LoadResult into one MergedLoadResult. The request's type picks a path. Type 3 asks the server
 * for the listed ids. Type 2 first collects stored news whose body is empty, then fetches their
 * details and stores them. Any other type looks up the first id in storage and goes to the network
 * only when the body is missing. Each network path checks connectivity first and yields status 3
 * when offline. Fetched details can be written to storage, posted through EventPoster and have
 * their images queued through ImageLoaderManager.
 */
package com.cmcm.onews.loader;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.model.NewsResponse;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.storage.NewsUpdateTask;
import com.cmcm.onews.transport.NewsTransport;
import com.cmcm.onews.util.DBBackgroundThread;
import com.cmcm.onews.util.NetworkUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @description: 新闻详情内容加载器
 * @thread: 独立工作线程
 */
public class ONewsDetailLoader extends AsyncTask {

    @Override
    protected Object doInBackground(Object... requests) {
        // The cast requires callers to pass an array created as DetailRequest[]; an Object[]
        // holding DetailRequests throws ClassCastException here.
        DetailRequest[] detailRequests = (DetailRequest[]) requests;
        final long start = System.currentTimeMillis();
        //compose result
        MergedLoadResult result = new MergedLoadResult();

        for (DetailRequest request : detailRequests) {
            // Type 3 sets list and type 2 sets builder; every other value falls through to the
            // single-id cache path.
            boolean list = request.type == 3;
            boolean builder = request.type == 2;
            LoadResult cached = null;
            if (list) {
                //直接请求列表内对应内容
                boolean canAccessRemote = NetworkUtil.isWifiOrMobileConnected(NewsSdk.INSTAMCE.getAppContext());
                if (!canAccessRemote) {
                    cached = new LoadResult();
                    // no network
                    cached.status = 3;
                } else {
                    final long requestStart = System.currentTimeMillis();
                    NewsResponse response = null;
                    List<String> detailList = request.contentIds;
                    // With no ids nothing is sent; setResult(null) then leaves an empty news list
                    // with the default status 1.
                    if (detailList != null && !detailList.isEmpty()) {
                        // All ids go out as one comma-joined string, for example [a, b] becomes
                        // "a,b".
                        String ids = TextUtils.join(",", detailList);
                        response = NewsTransport.getInstance().requestNewsDetail(ids, request.scenario, false);
                    }
                    //log result
                    if (NewsLog.DEBUG) NewsLog.e(response != null ? response.toString() : "");
                    //compose result
                    cached = new LoadResult();
                    cached.setResult(response);
                    final long requestEnd = System.currentTimeMillis();
                }
            } else if (builder) {
                boolean canAccessRemote = NetworkUtil.isWifiOrMobileConnected(NewsSdk.INSTAMCE.getAppContext());
                if (!canAccessRemote) {
                    cached = new LoadResult();
                    // no network
                    cached.status = 3;
                } else {
                    final long requestStart = System.currentTimeMillis();
                    //select stored news whose body still needs loading
                    NewsResponse response = null;
                    NewsStorage mNewsStorage = NewsStorage.getInstance();
                    // Selects up to request.count stored rows of this scenario whose body is
                    // empty, ordered by x_seq ascending; the limit "0," + count starts at offset
                    // 0, so count 5 gives "0,5".
                    List<ONews> updateList =
                        mNewsStorage.queryNews(request.scenario, "body=?",
                            new String[] { "" }, "x_seq ASC",
                            "0," + request.count);
                    for (ONews news : updateList) {
                        String contentId = news.contentid();
                        // Found ids are appended to the caller's own contentIds, so ids given up
                        // front are requested together with them and the request object keeps the
                        // additions.
                        request.contentIds.add(contentId);
                    }

                    List<String> detailList = request.contentIds;
                    if (detailList != null && !detailList.isEmpty()) {
                        String ids = TextUtils.join(",", detailList);
                        response =
                            NewsTransport.getInstance().requestNewsDetail(ids, request.scenario, false);

                        // With skipStore set, the details are only returned: there is no storage
                        // update, no event and no image caching.
                        if (!request.skipStore) {
                            //struck to storage
                            NewsStorage.getInstance().updateNews(response);
                            EventPoster.postNewsBody(request.scenario, response.news);

                            if (response.news != null && !response.news.isEmpty()) {
                                // Each fetched item has its head image, the first entry of images
                                // and every body image queued.
                                for (ONews news : response.news) {
                                    cacheImages(news.images(), news.bodyimages(), news.headimage(), news.contentid());
                                }
                            }
                        }
                    }
                    //log result
                    if (NewsLog.DEBUG) NewsLog.e(response != null ? response.toString() : "");
                    //compose result
                    cached = new LoadResult();
                    cached.setResult(response);
                    final long requestEnd = System.currentTimeMillis();
                }
            } else {
                NewsStorage mNewsStorage = NewsStorage.getInstance();
                final String where = "contentid=?";
                // This path reads only the first id, so contentIds must be non-empty; an empty
                // list throws IndexOutOfBoundsException.
                final String args[] = new String[]{ request.contentIds.get(0) };
                List<ONews> cacheResult =
                    mNewsStorage.queryNews(request.scenario, where, args, null, null);
                // Goes remote when nothing is stored for the id or when the first match has an
                // empty body; otherwise the stored rows become the result.
                if (cacheResult.size() <= 0 || TextUtils.isEmpty(cacheResult.get(0).body())) {
                    boolean canAccessRemote = NetworkUtil.isWifiOrMobileConnected(NewsSdk.INSTAMCE.getAppContext());
                    if (!canAccessRemote) {
                        cached = new LoadResult();
                        // no network
                        cached.status = 3;
                    } else {
                        //try to fetch from network
                        final long requestStart = System.currentTimeMillis();
                        NewsResponse response = null;
                        List<String> detailList = request.contentIds;
                        // The fetch sends every id in contentIds, even though only the first one
                        // was checked in storage.
                        if (detailList != null && !detailList.isEmpty()) {
                            String ids = TextUtils.join(",", detailList);
                            response =
                                NewsTransport.getInstance().requestNewsDetail(ids, request.scenario,
                                    false);

                            // asyncWrite chooses between updating storage on this thread and
                            // queuing a NewsUpdateTask on DBBackgroundThread; the event is posted
                            // in both cases.
                            if (!(request.asyncWrite)) {
                                //struck to storage
                                NewsStorage.getInstance().updateNews(response);
                            } else {
                                NewsStorage storage = NewsStorage.getInstance();
                                NewsUpdateTask task = new NewsUpdateTask(storage, response);
                                DBBackgroundThread.postTask(task);
                            }
                            EventPoster.postNewsBody(request.scenario, response.news);
                        }
                        //log result
                        if (NewsLog.DEBUG) NewsLog.e(response != null ? response.toString() : "");
                        //compose result
                        cached = new LoadResult();
                        cached.setResult(response);
                        final long requestEnd = System.currentTimeMillis();
                    }
                } else {
                    //cache hit
                    NewsResponse response = new NewsResponse();
                    response.news = cacheResult;
                    cached = new LoadResult();
                    cached.scenario = request.scenario;
                    cached.result = response;
                }
            }
            // Results are merged in request order, and each one is logged after its merge.
            result.mergeFrom(cached);
            logDone(cached);
        }
        // Elapsed time for the whole batch, in milliseconds.
        result.timestamp = System.currentTimeMillis() - start;

        //log result
        if (NewsLog.DEBUG) NewsLog.e(" * FINISCHED    : ");
        return null;
    }

    /**
     * Protected hook that subclasses can override; by default it logs each per-request result only
     * in debug builds.
     */
    protected void logDone(LoadResult result) {
        if (NewsLog.DEBUG) NewsLog.e(" * DONE         : " + result);
    }

    /**
     * images and bodyimages are JSON array strings, and a parse failure skips only that group. For
     * example, images ["u1","u2"] queues only u1, while the same array in bodyimages queues both.
     */
    private static void cacheImages(String imagesStr, String bodyImagesStr, String headImage,
                                    String contentId) {
        if (!TextUtils.isEmpty(headImage)) {
            cacheImage(headImage, contentId);
        }
        if (!TextUtils.isEmpty(imagesStr)) {
            try {
                JSONArray imagsArray = new JSONArray(imagesStr);
                if (imagsArray.length() > 0) {
                    cacheImage(imagsArray.get(0).toString(), contentId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(bodyImagesStr)) {
            try {
                JSONArray bodyImagsArray = new JSONArray(bodyImagesStr);
                for (int i = 0; i < bodyImagsArray.length(); i++) {
                    cacheImage(bodyImagsArray.get(i).toString(), contentId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // This log covers only an empty bodyimages; an empty head image or images string is
            // skipped silently.
            if (NewsLog.DEBUG) NewsLog.debug(String.format("新闻id %s， bodyimages 没有数据", contentId));
        }
    }

    /**
     * Logs the id and URL in debug builds, then hands the URL to ImageLoaderManager.loadImage.
     */
    private static void cacheImage(String imageUrl, String contentId) {
        if (NewsLog.DEBUG) NewsLog.debug(String.format("新闻id %s，图片链接 %s", contentId, imageUrl));
        ImageLoaderManager.getInstance().loadImage(imageUrl);
    }
}
