package com.telbenex.business.sdk.task.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ViewIds;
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
 * (the stand-in); the panel's games card shows what it loaded.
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
        assertNotNull(DiskCache.getInstance().get("GamesCache"));
        // the search panel's games card shows the first eight
        final View gameCard = BusinessSdkEnv.getInstance().getSDKUIMan().searchController
                .findViewById(ViewIds.search_game_layout);
        SearchTestEnv.await(() -> gameCard.getVisibility() == View.VISIBLE);
        GridView grid = (GridView) gameCard.findViewById(ViewIds.search_game_gridview);
        assertEquals(8, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Game 0", ((TextView) cell.findViewById(ViewIds.search_game_app_name)).getText().toString());

        // Opening search again (SearchBar.showSearch refreshes the loader) within three hours
        // reads the cache, not the host.
        loaded.clear();
        TaskManager.getInstance().refreshTask(3);
        SearchTestEnv.await(() -> loaded.contains(3));
        assertEquals(9, pager.getCount());
        assertEquals(1, card.served());
    }
}
