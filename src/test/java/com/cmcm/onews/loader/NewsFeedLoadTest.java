package com.cmcm.onews.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmcm.iswipe.news.NewsDataSource;
import com.cmcm.onews.OnewsTestSupport;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsSdk;
import com.telbenex.business.sdk.ResultCallback;
import com.telbenex.business.sdk.SearchResult;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.NewsEndpoint;
import standin.StandInRule;

/**
 * The news cache as the app's news list asks it (its NewsDataSource, whose first page queries
 * ONewsProvider before the news server, the stand-in). The feed's loads from the server run from
 * the search screen's news list (SearchNewsListTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedLoadTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void cachedQueryAnswersBeforeTheServerIsAsked() throws Exception {
        OnewsTestSupport.resetSingletons();
        NewsSdk.INSTAMCE.useOverseas(RuntimeEnvironment.getApplication());
        final NewsEndpoint server = standIn.server().endpoint(NewsEndpoint.class);
        JSONObject[] items = new JSONObject[10];
        for (int i = 10; i >= 1; i--) {
            items[10 - i] = OnewsTestSupport.newsItem(i);
        }
        server.addNews(ONewsScenario.fromType((byte) 0x1d).getHexString(), items);
        NewsDataSource source = new NewsDataSource(true, null, null, null);
        final List<SearchResult> results = Collections.synchronizedList(new ArrayList<SearchResult>());
        final List<Integer> asked = Collections.synchronizedList(new ArrayList<Integer>());
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(SearchResult result) {
                asked.add(server.requests().size());
                results.add(result);
            }
        };
        source.load(callback);
        OnewsTestSupport.await("the first page", () -> results.size() == 2);
        assertEquals(10, results.get(1).items.size());
        results.clear();
        asked.clear();

        source.load(callback);
        OnewsTestSupport.await("the cached page", () -> !results.isEmpty());

        assertTrue(results.get(0).isFromCache);
        assertEquals(10, results.get(0).items.size());
        assertEquals("Headline10", results.get(0).items.get(0).title);
        assertEquals(1, (int) asked.get(0));
    }
}
