package com.telbenex.business.sdk.search;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.common.StatsReporter;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.views.SearchController$SearchFrom;
import com.telbenex.business.sdk.search.views.SearchListView;
import com.telbenex.business.sdk.utils.ShowFrom;

/**
 * Statistics of the search panel (table launcher_search_behavior): searches, the time the home
 * cards stay on screen, which modules were shown when the panel closed. Nothing is sent while
 * BusinessSdkEnv.ENABLE_REPORT is off.
 */
public final class SearchBehaviorUtils {
    private static final String TABLE = "launcher_search_behavior";

    /**
     * When the home cards last came on screen, 0 while they are hidden.
     */
    private static long homeShownAt;
    /**
     * Milliseconds the home cards were on screen since the panel opened.
     */
    private static long homeStay;

    private SearchBehaviorUtils() {
    }

    private static void report(String... columns) {
        if (BusinessSdkEnv.ENABLE_REPORT) {
            StatsReporter.report(false, TABLE, columns);
        }
    }

    public static String getFromCode(ShowFrom from) {
        return ShowFrom.getUserLogSource(from);
    }

    public static void reset() {
        homeShownAt = 0;
        homeStay = 0;
    }

    public static void onHomeShown() {
        if (homeShownAt == 0) {
            homeShownAt = System.currentTimeMillis();
        }
    }

    public static void onHomeHidden() {
        if (homeShownAt != 0) {
            homeStay += System.currentTimeMillis() - homeShownAt;
            homeShownAt = 0;
        }
    }

    public static void reportHomeShown() {
        report("action", "home_show");
    }

    public static void reportHomeStay(String from) {
        onHomeHidden();
        report("action", "home_stay", "ufrom", from, "stay", String.valueOf(homeStay));
        homeStay = 0;
    }

    public static void reportSearch(String keyword, SearchController$SearchFrom from,
            SearchEngineInfo engine, String typed) {
        report("action", "search", "keyword", keyword, "from", from.name(), "engine", engine.name,
                "input", typed);
    }

    public static void reportModuleShow(String from, String module, String clicked) {
        report("action", "module_show", "ufrom", from, "module", module, "click", clicked);
    }

    /**
     * How far the news list was read: the last row on screen.
     */
    public static void reportListShow(String from, SearchListView list, String clicked) {
        int last = list == null ? 0 : list.getRefreshableView().getLastVisiblePosition();
        report("action", "list_show", "ufrom", from, "position", String.valueOf(last), "click", clicked);
    }

    public static void reportHide(ShowFrom from, boolean touched, String module) {
        report("action", "hide", "ufrom", getFromCode(from), "touched", touched ? "1" : "0",
                "module", module);
    }

    public static void reportPageVisible(boolean homeVisible) {
        report("action", "page_visible", "home", homeVisible ? "1" : "0");
    }

    public static void reportSearchBarState(boolean homeOpen) {
        report("action", "bar_state", "home", homeOpen ? "1" : "0");
    }
}
