package com.cmcm.onews.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcm.onews.OnewsTestSupport;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.service.LocalServiceSdk;
import com.cmcm.onews.storage.NewsStorage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        OnewsTestSupport.resetSingletons();
        NewsSdk.INSTAMCE.useOverseas(app);
        server = standIn.server().endpoint(NewsEndpoint.class);
    }

    /** Puts nFROM..nTO on the server on top of what it holds, nTO the newest. */
    private void serverHolds(int from, int to) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = to; i >= from; i--) {
            items.add(OnewsTestSupport.newsItem(i));
        }
        server.addNews(scenario.getHexString(), items.toArray(new JSONObject[0]));
    }

    private RemoteFeedRequest feedRequest(String act) {
        return OnewsTestSupport.feedRequest(scenario, act);
    }

    private static List<ONews> load(LoadRequest... requests) throws Exception {
        return OnewsTestSupport.load(requests);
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
        assertEquals("Headline15", news.get(0).title());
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
