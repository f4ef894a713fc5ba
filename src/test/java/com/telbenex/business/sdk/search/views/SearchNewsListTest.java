package com.telbenex.business.sdk.search.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cmcm.onews.OnewsTestSupport;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.service.LocalServiceSdk;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.SearchTestEnv;
import com.telbenex.business.sdk.ui.SwipeSearchActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import standin.NewsEndpoint;
import standin.NewsReportEndpoint;
import standin.StandInRule;

/**
 * The news list under the search box, loaded through the app's news listener (NewsSdkConfig's
 * NewsDataSource) from the news server and kept in ONewsProvider; an opened row is stored as read,
 * and the rows shown and opened are reported to the news report host as exposures and a click.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsListTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** The scenario of the search screen's news (SearchFlags 8: ctype 1, action 0, display 8). */
    private final ONewsScenario scenario = ONewsScenario.fromBytes((byte) 1, (byte) 0, (byte) 8);
    private NewsEndpoint server;

    @Before
    public void setUp() throws Exception {
        server = standIn.server().endpoint(NewsEndpoint.class);
        SearchTestEnv.start();
        SearchEngineManager.getInstance();
        SearchTestEnv.drain();
    }

    private void serverHolds(int from, int to) throws Exception {
        JSONObject[] items = new JSONObject[to - from + 1];
        for (int i = to; i >= from; i--) {
            items[to - i] = OnewsTestSupport.newsItem(i);
        }
        server.addNews(scenario.getHexString(), items);
    }

    /** The news the list's loads keep in ONewsProvider, newest first. */
    private List<ONews> stored() {
        return NewsStorage.queryNews(scenario, null, null, "x_seq ASC", null);
    }

    @Test
    public void theNewsListLoadsRefreshesAndLoadsMore() throws Exception {
        serverHolds(1, 25);
        Robolectric.buildActivity(SwipeSearchActivity.class).setup();
        final SearchController controller =
                (SearchController) BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
        final SearchListViewAdapter adapter = controller.views.resultList.getSearchListViewAdapter();

        SearchTestEnv.await(() -> adapter.getCount() == 10);
        assertEquals("Headline25", ((com.telbenex.business.sdk.NewsItem) adapter.getItem(0)).title);
        assertEquals(10, stored().size());

        serverHolds(26, 27);
        // What the list's pull gesture calls on release.
        controller.views.resultList.onRefresh(controller.views.resultList);
        SearchTestEnv.await(() -> adapter.getCount() == 12);
        assertEquals("Headline27", ((com.telbenex.business.sdk.NewsItem) adapter.getItem(0)).title);
        assertEquals(12, stored().size());

        ListView rows = controller.views.resultList.getRefreshableView();
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 11, null, rows);
        SearchTestEnv.await(() -> adapter.getCount() == 22);
        // The next to last row: reading the last one would ask for another page, still loading
        // when the test ends.
        assertEquals("Headline7", ((com.telbenex.business.sdk.NewsItem) adapter.getItem(20)).title);
        assertEquals(22, stored().size());
    }

    /** The content ids of the events the news report host holds for an act. */
    private List<String> reported(String act) {
        List<String> ids = new ArrayList<String>();
        for (JSONObject event : standIn.server().endpoint(NewsReportEndpoint.class).events(act)) {
            ids.add(event.optString("contentid"));
        }
        return ids;
    }

    @Test
    public void aNewsRowOpensItsArticlePageAndTheListReportsExposuresAndTheClick() throws Exception {
        serverHolds(1, 12);
        ActivityController<SwipeSearchActivity> screen = Robolectric.buildActivity(SwipeSearchActivity.class).setup();
        final SearchController controller =
                (SearchController) BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
        final SearchListViewAdapter adapter = controller.views.resultList.getSearchListViewAdapter();
        SearchTestEnv.await(() -> adapter.getCount() == 10);

        ListView rows = controller.views.resultList.getRefreshableView();
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();

        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Headline12", ((ONews) article.getSerializableExtra(":news")).title());
        Robolectric.buildIntentService(LocalServiceSdk.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).handleIntent();
        List<ONews> stored = stored();
        assertEquals(Arrays.asList(true, false), Arrays.asList(stored.get(0).isRead(), stored.get(1).isRead()));

        // The article page covers the search screen, whose news session then sends its reports:
        // an exposure (act 2) for each row on screen, a click (act 1) for the tapped one.
        List<String> shown = new ArrayList<String>();
        for (int row = rows.getFirstVisiblePosition(); row <= rows.getLastVisiblePosition(); row++) {
            if (rows.getItemAtPosition(row) instanceof com.telbenex.business.sdk.NewsItem) {
                shown.add(((ONews) ((com.telbenex.business.sdk.NewsItem) rows.getItemAtPosition(row)).extra).contentid());
            }
        }
        screen.pause();
        SearchTestEnv.await(() -> reported("1").size() == 1 && reported("2").size() == shown.size());
        assertEquals(Arrays.asList("n12", "n11"), shown.subList(0, 2));
        assertEquals(new TreeSet<String>(shown), new TreeSet<String>(reported("2")));
        assertEquals(Arrays.asList("n12"), reported("1"));
    }
}
