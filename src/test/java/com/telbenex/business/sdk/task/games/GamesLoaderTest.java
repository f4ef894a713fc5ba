package com.telbenex.business.sdk.task.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telbenex.business.sdk.task.PagedList;
import com.telbenex.business.sdk.utils.DiskCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GamesCardEndpoint;
import standin.StandInRule;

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
        Application app = RuntimeEnvironment.getApplication();

        PagedList<Game> pager = new PagedList<Game>(3);
        new GamesPeriodicLoader<Game>(app, pager).start();
        for (int i = 0; i < 100 && pager.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(9, pager.getCount());
        assertEquals("Game 0", pager.getPage().get(0).name);
        assertNotNull(DiskCache.getInstance().get("GamesCache"));

        // within three hours the next load reads the cache, not the host
        PagedList<Game> again = new PagedList<Game>(3);
        new GamesPeriodicLoader<Game>(app, again).refresh();
        for (int i = 0; i < 100 && again.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(9, again.getCount());
        assertEquals(1, card.served());
    }
}
