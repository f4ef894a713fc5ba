package com.telbenex.business.sdk.task.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.telbenex.business.sdk.search.SearchTestEnv;
import com.telbenex.business.sdk.task.PagedList;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.ui.SwipeSearchActivity;
import com.telbenex.business.sdk.utils.DiskCache;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.EventObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GamesCardEndpoint;
import standin.StandInRule;

/**
 * The games card's loader as the search screen starts it on its first show (its pager under key 3
 * in TaskManager) and refreshes it at each later opening of search, fetching from the games host
 * (the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class GamesLoaderTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void gamesCardIsFetchedCachedAndServedFromTheCacheWithinThreeHours() throws Exception {
        GamesCardEndpoint card = standIn.server().endpoint(GamesCardEndpoint.class);
        StringBuilder games = new StringBuilder("[");
        for (int i = 0; i < 9; i++) {
            games.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"Game ").append(i)
                    .append("\",\"game_url\":\"http://play.example/").append(i).append("\",\"img_url\":\"http://play.example/")
                    .append(i).append(".png\"}");
        }
        card.setCard(games.append(']').toString());
        final List<Object> loaded = Collections.synchronizedList(new ArrayList<Object>());
        SearchTestEnv.start();
        EventCenter.getInstance().register(1, new EventObserver() {
            @Override
            public void onEvent(int eventId, Object type) {
                loaded.add(type);
            }
        });

        Robolectric.buildActivity(SwipeSearchActivity.class).setup();
        @SuppressWarnings("unchecked")
        final PagedList<Game> pager = (PagedList<Game>) TaskManager.getInstance().pagers.get(3);
        SearchTestEnv.await(() -> loaded.contains(3));
        assertEquals(9, pager.getCount());
        assertEquals("Game 0", pager.getPage().get(0).name);
        assertNotNull(DiskCache.getInstance().get("GamesCache"));

        // Opening search again (SearchBar.showSearch refreshes the loader) within three hours
        // reads the cache, not the host.
        loaded.clear();
        TaskManager.getInstance().refreshTask(3);
        SearchTestEnv.await(() -> loaded.contains(3));
        assertEquals(9, pager.getCount());
        assertEquals(1, card.served());
    }
}
