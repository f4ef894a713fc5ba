package com.telbenex.business.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alterel.swipe.SwipeHelper;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.SearchTestEnv;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.SearchController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SwipeSearchActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void searchScreenOpensWithTheHotWordOfThePanel() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // the app's news builder, as SwipeNewsSdkConfig configures it
        SearchTestEnv.start();
        TrendingSearchData hotWord = new TrendingSearchData();
        hotWord.query = "weather";

        // the panel's search bar calls the app's swipe API (SwipeSettings) with its hot word
        SwipeHelper.getInstance().swipeApi.startSwipeService(hotWord, 2);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SwipeSearchActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(SwipeSearchActivity.class, intent).setup();
        SearchTestEnv.drain();

        SearchController controller = BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals("weather", String.valueOf(controller.views.searchInput.getHint()));
    }
}
