package com.telbenex.business.sdk.search.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alterel.swipe.SwipeHelper;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.SearchTestEnv;
import com.telbenex.business.sdk.search.db.LauncherSearchProvider;
import com.telbenex.business.sdk.search.model.IconItem;
import com.telbenex.business.sdk.search.model.NameValuePair;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.webview.SearchWebView;
import com.telbenex.business.sdk.ui.SwipeSearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;
import standin.SuggestionEndpoint;
import standin.TrendingEndpoint;

/**
 * The search panel of the search screen (SwipeSearchActivity): typing, going, history, trending
 * words, with the suggestion and trending servers as stand-ins (the games card: GamesLoaderTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPanelTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private SearchController controller;

    @Before
    public void setUp() throws Exception {
        SearchTestEnv.start();
        SearchEngineManager.getInstance();
        SearchTestEnv.drain();
    }

    private void openScreen() {
        // as a tap on the panel's search bar opens it, through the app's swipe API
        SwipeHelper.getInstance().swipeApi.startSwipeService(null, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(SwipeSearchActivity.class, intent).setup();
        SearchTestEnv.drain();
        controller = (SearchController) BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
    }

    private String webPageUrl() {
        SearchWebPage page = (SearchWebPage) controller.getPage(3);
        return shadowOf((SearchWebView) page.findViewById(ViewIds.search_web_view)).getLastLoadedUrl();
    }

    private static void installApp(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
    }

    @Test
    public void typingShowsSuggestionsAndMatchingAppsAndATapStartsOne() throws Exception {
        standIn.server().endpoint(SuggestionEndpoint.class).addWords("calculator", "calendar", "news");
        installApp("Calculator Plus", "com.example.calc");
        installApp("Maps", "com.example.maps");
        openScreen();

        controller.views.searchInput.setText("cal");

        SearchResultPage page = (SearchResultPage) controller.getPage(2);
        final SearchEngineKeywordResultView suggestions =
                (SearchEngineKeywordResultView) page.findViewById(ViewIds.engine_keyword_result);
        final SearchLocalAppResultView apps =
                (SearchLocalAppResultView) page.findViewById(ViewIds.local_app_result);
        final GridView appGrid = (GridView) apps.findViewById(ViewIds.local_app_grid);
        SearchTestEnv.await(() -> suggestions.adapter.getCount() == 2 && appGrid.getAdapter().getCount() == 1);
        assertEquals("calculator", ((NameValuePair) suggestions.adapter.getItem(0)).key);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("Calculator Plus", ((IconItem) appGrid.getAdapter().getItem(0)).getText());
        assertEquals(View.VISIBLE, apps.getVisibility());

        appGrid.getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.calc.Main", started.getComponent().getClassName());
    }

    @Test
    public void goOpensTheResultPageOfTheEngineAndKeepsTheWord() throws Exception {
        openScreen();
        SearchEngineManager.getInstance().selectEngine(1);

        controller.views.searchInput.setText("weather");
        controller.views.titleText.performClick();

        assertEquals("https://www.bing.com/search?q=weather", webPageUrl());
        assertEquals(View.VISIBLE, controller.getPage(3).getVisibility());
        SearchTestEnv.drain();
        assertEquals("weather", LauncherSearchProvider.getInstance().getSearchHistory().get(0).query);
    }

    @Test
    public void aHistoryEntryReopensTheSearchAndCanBeDeleted() throws Exception {
        for (String word : new String[] {"pizza", "sushi"}) {
            TrendingSearchData entry = new TrendingSearchData();
            entry.query = word;
            LauncherSearchProvider.getInstance().addSearchHistory(entry);
        }
        openScreen();
        controller.views.searchInput.requestFocus();
        assertEquals(View.VISIBLE, controller.views.frameLayout.getVisibility());
        SearchHistoryView history = controller.views.historyView;
        final GridView grid = (GridView) history.findViewById(ViewIds.history_gridview);
        SearchTestEnv.await(() -> grid.getChildCount() == 2);

        grid.performItemClick(null, 1, 1);
        assertEquals("https://www.google.com/search?q=pizza", webPageUrl());

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(ViewIds.item_delete).performClick();
        SearchTestEnv.drain();

        assertFalse(menu.isShowing());
        assertEquals(1, history.history.size());
        assertEquals("pizza", history.history.get(0).query);
        List<String> stored = new ArrayList<>();
        for (TrendingSearchData data : LauncherSearchProvider.getInstance().getSearchHistory()) {
            stored.add(data.query);
        }
        assertEquals(1, stored.size());
        assertEquals("pizza", stored.get(0));
    }

    @Test
    public void trendingWordsLoadFromTheServerAndATapSearchesOne() throws Exception {
        TrendingEndpoint trending = standIn.server().endpoint(TrendingEndpoint.class);
        trending.addWord("world cup", "", 9);
        trending.addWord("new phone", "http://deals.example/phone", 5);
        openScreen();

        final View chips = controller.views.trendingView;
        SearchTestEnv.await(() -> chips.getVisibility() == View.VISIBLE);
        assertEquals(1, trending.served());
        List<TextView> words = new ArrayList<>();
        collectChips(chips, words);
        assertEquals(2, words.size());
        assertEquals("world cup", words.get(0).getText().toString());

        words.get(0).performClick();
        assertEquals("https://www.google.com/search?q=world+cup", webPageUrl());
    }

    private static void collectChips(View view, List<TextView> found) {
        if (view.getTag() instanceof TrendingSearchData) {
            found.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectChips(group.getChildAt(i), found);
            }
        }
    }
}
