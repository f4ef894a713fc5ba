package com.cmcm.onews.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.service.LocalServiceSdk;
import com.cmcm.onews.storage.NewsDatabase;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.storage.ONews_DbHelper;
import com.cmcm.onews.transport.NewsRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.NewsEndpoint;
import standin.StandInRule;

/**
 * The news feed as the app loads it: NewsSdk pointed at the news server (the stand-in), requests
 * run by NewsLoadTask, news kept in ONewsProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedLoadTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private final ONewsScenario scenario = ONewsScenario.fromType((byte) 0x1d);
    private Application app;
    private NewsEndpoint server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store's helpers are process-wide singletons; each test has a new app and database.
        for (Class<?> type : new Class<?>[]{ONews_DbHelper.class, NewsDatabase.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        NewsSdk.INSTAMCE.useOverseas(app);
        server = standIn.server().endpoint(NewsEndpoint.class);
    }

    /** Puts nFROM..nTO on the server on top of what it holds, nTO the newest. */
    private void serverHolds(int from, int to) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = to; i >= from; i--) {
            items.add(new JSONObject().put("contentid", "n" + i).put("title", "Title " + i).put("action", "0x02")
                    .put("ctype", "0x01").put("display", "0x01").put("body", "<p>Body " + i + "</p>")
                    .put("originalurl", "http://source.example/n" + i));
        }
        server.addNews(scenario.getHexString(), items.toArray(new JSONObject[0]));
    }

    /** A feed request as the app's news list builds it: act 1 first page, act 2 more. */
    private RemoteFeedRequest feedRequest(String act) {
        RemoteFeedRequest request = new RemoteFeedRequest(scenario);
        request.action = act;
        request.request = NewsRequest.forRefresh();
        request.request.setAct(act);
        request.request.setScenario(scenario.getHexString());
        request.request.setCount(10);
        request.request.setMode(request.mode);
        request.request.setCtype(scenario.getCType());
        return request;
    }

    private static List<ONews> load(LoadRequest... requests) throws Exception {
        NewsLoadTask task = new NewsLoadTask();
        task.load(requests);
        return ((LoadResult2) task.future.get(20, TimeUnit.SECONDS)).news;
    }

    private List<ONews> stored() {
        return NewsStorage.queryNews(scenario, null, null, "x_seq ASC", null);
    }

    private static List<String> ids(List<ONews> news) {
        List<String> ids = new ArrayList<>();
        for (ONews item : news) {
            ids.add(item.contentid());
        }
        return ids;
    }

    private static List<String> range(int newest, int oldest) {
        List<String> ids = new ArrayList<>();
        for (int i = newest; i >= oldest; i--) {
            ids.add("n" + i);
        }
        return ids;
    }

    @Test
    public void firstPageIsFetchedStoredAndReturned() throws Exception {
        serverHolds(1, 15);

        List<ONews> news = load(feedRequest("1"));

        assertEquals(range(15, 6), ids(news));
        assertEquals("Title 15", news.get(0).title());
        assertEquals(range(15, 6), ids(stored()));
        assertTrue(server.requests().get(0).startsWith("/news/fresh?"));
    }

    @Test
    public void refreshPutsNewerItemsOnTop() throws Exception {
        serverHolds(1, 10);
        load(feedRequest("1"));
        serverHolds(11, 12);

        List<ONews> news = load(new RemoteFeedRequest(scenario).setUpdate().setLimit(10));

        assertEquals(range(12, 11), ids(news));
        assertEquals(range(12, 1), ids(stored()));
    }

    @Test
    public void loadMorePagesOlderItems() throws Exception {
        serverHolds(1, 15);
        List<ONews> firstPage = load(feedRequest("1"));
        RemoteFeedRequest more = feedRequest("2");
        more.useCached = true;
        more.start = firstPage.get(firstPage.size() - 1).x_seq();
        more.limit = 20;

        List<ONews> news = load(more);

        assertEquals(range(5, 1), ids(news));
        assertEquals(range(15, 1), ids(stored()));
    }

    @Test
    public void cachedQueryAnswersWithoutTheServer() throws Exception {
        serverHolds(1, 10);
        load(feedRequest("1"));
        int asked = server.requests().size();

        List<ONews> news = load(new CacheQuery(scenario));

        assertEquals(range(10, 1), ids(news));
        assertEquals(asked, server.requests().size());
    }

    @Test
    public void openedItemIsStoredAsRead() throws Exception {
        serverHolds(1, 3);
        load(feedRequest("1"));
        ONews item = stored().get(1);
        assertFalse(item.isRead());

        assertTrue(NewsSdk.INSTAMCE.openOnews(app, scenario, item));
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(LocalServiceSdk.class, started).handleIntent();

        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(stored().get(0).isRead(), stored().get(1).isRead(), stored().get(2).isRead()));
    }
}
