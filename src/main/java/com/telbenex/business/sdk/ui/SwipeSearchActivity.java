/*
 * Activity that shows the shared search panel full screen. onCreate reuses or inflates the
 * SearchController kept on the SDK's SearchBarInflater, wires a fresh adapter and impression
 * handler to it, and moves it into the ad container. It then opens search from the intent extras,
 * and onNewIntent reopens it with new extras. A back press pauses search and, unless the panel
 * consumes the press, releases the controller and clears the inflater's shared fields so the next
 * launch builds a new one.
 */
package com.telbenex.business.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.IBusinessAdClient;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.c.b.impression.search.SearchImpressionHandler;
import com.telbenex.business.sdk.search.SearchBarInflater;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchListViewAdapter;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.ShowFrom;

public class SwipeSearchActivity extends Activity {

    private MainSearchView searchView;

    //广告相应
    private FrameLayout adContainer;
    /**
     * Set to false whenever a search ad load starts, and to true only if the ad client then
     * reports a search ad ready.
     */
    private boolean adAvailable;

    /**
     * Added to the search view in onCreate and removed during the back-press teardown.
     */
    private FlagAction callback = new SwipeSearchFlagAction(this);

    private ShowFrom showFrom;
    private SearchItem hotString;
    /**
     * Read from the swipe_search_hot_string_from extra, -1 when absent; 3 changes the search
     * flags, and 4 makes back finish at once.
     */
    private int fromType;

    private boolean isOnlySearch;
    private HomeKeyReceiver homeReceiver = null;
    /**
     * Set when onBackPressed has already paused search, so onPause skips a second pause; onResume
     * clears it.
     */
    private boolean paused;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so applySearchIntent reads its extras.
        setIntent(intent);
        BusinessSdkEnv.getInstance().getBusinessAdClient().loadAd(IBusinessAdClient.MODULE_NAME.SEARCH);
        adAvailable = false;

        if (searchView != null) {
            applySearchIntent();
        }
        if (BusinessSdkEnv.getInstance()
                .getBusinessAdClient()
                .isAdAvailable(IBusinessAdClient.MODULE_NAME.SEARCH)) {
            adAvailable = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(SdkLayoutIds.activity_swipe_search_layout);

        BusinessSdkEnv.getInstance().getBusinessAdClient().loadAd(IBusinessAdClient.MODULE_NAME.SEARCH);
        adAvailable = false;

        BusinessSdkEnv.getInstance().getSDKUIMan().getSearchBar();
        fromType = getIntent().getIntExtra("swipe_search_hot_string_from", -1);

        SearchBarInflater searchBarInflater = BusinessSdkEnv.getInstance().getSDKUIMan();

        SearchFlags searchFlag;
        if (fromType == 3) {
            searchFlag = new SearchFlags((byte) 12);
        } else {
            searchFlag = new SearchFlags((byte) 8);
        }
        SdkListenerImpl sdkListener = new SdkListenerImpl();

        // 复用已有的SearchController，没有时才创建
        if (searchBarInflater.searchController == null) {
            // Stored back on the shared inflater, so later code and the back-press teardown act on
            // this same controller.
            searchBarInflater.searchController = (SearchController) searchBarInflater.getInflater()
                    .inflate(SdkLayoutIds.search_controller_layout, null);
        }
        SearchController controller = searchBarInflater.searchController;
        controller.scenario = searchFlag;
        // A new adapter is built on each create, even for a reused controller.
        SearchListViewAdapter adapter = new SearchListViewAdapter(controller.getContext(), controller, searchFlag, sdkListener);
        controller.views.resultList.setSearchListViewAdapter(adapter);
        controller.views.resultList.setAdapter(adapter);
        controller.searchHelper = new SearchImpressionHandler(controller.scenario, controller);
        searchView = searchBarInflater.searchController;

        adContainer = (FrameLayout) findViewById(ViewIds.swipe_adv_container);

        if (searchView != null && adContainer != null) {
            searchView.setVisibility(View.VISIBLE);
            // A view can have only one parent, so a controller still attached elsewhere is
            // detached before being added here.
            if (searchView.getParent() != null) {
                ((ViewGroup) searchView.getParent()).removeView(searchView);
            }

            adContainer.removeAllViews();
            adContainer.addView(searchView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            adContainer.setVisibility(View.VISIBLE);
            searchView.addSearchListener(callback);

            // Runs only when both views exist; otherwise this create never opens search.
            applySearchIntent();
        }
        if (BusinessSdkEnv.getInstance()
                .getBusinessAdClient()
                .isAdAvailable(IBusinessAdClient.MODULE_NAME.SEARCH)) {
            adAvailable = true;
        }

        // Registered once here; onBackPressed or onDestroy unregisters it and clears the field.
        if (homeReceiver == null) {
            homeReceiver = new HomeKeyReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        if (homeReceiver != null) {
            unregisterReceiver(homeReceiver);
            homeReceiver = null;
        }
        super.onDestroy();
    }

    private void applySearchIntent() {

        isOnlySearch = getIntent().getBooleanExtra("is_only_search", false);
        hotString = getIntent().getParcelableExtra("swipe_search_hot_string");
        fromType = getIntent().getIntExtra("swipe_search_hot_string_from", -1);
        // Types 2 and 3 pick their own ShowFrom; 11 and any other value, -1 included, fall to
        // from_cm_iswipe.
        switch (fromType) {
            case 2:
                showFrom = ShowFrom.from_cm_charging_screen_protecter;
                break;
            case 3:
                showFrom = ShowFrom.from_cm_result_page;
                break;
            case 11:
                showFrom = ShowFrom.from_cm_iswipe;
                break;
            default:
                showFrom = ShowFrom.from_cm_iswipe;
                break;
        }

        if (searchView != null) {
            // openSearch is used when search-only is asked for or no hot string came in. For
            // example, is_only_search false with a hot string present calls openSearchOnly.
            if (isOnlySearch || hotString == null) {
                searchView.openSearch(showFrom, hotString);
            } else {
                searchView.openSearchOnly(showFrom, hotString);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Type 4 finishes without pausing or teardown; onDestroy still unregisters the receiver.
        if (fromType == 4){
            finish();
        } else {
            if (searchView != null) {
                searchView.pauseSearch();
                paused = true;
            }

            // While search is active, results are collapsed first. If handleBack then consumes the
            // press, the activity stays and paused remains true until onResume.
            if (searchView != null && searchView.isSearchActive()) {
                searchView.collapseResults();
                if (searchView.handleBack()) {
                    return;
                }
            }
            // isSearchActive is asked again after any collapse, so a panel that has become
            // inactive finishes here.
            if (searchView != null && !searchView.isSearchActive()) {
                finish();
            }

            if (searchView == null) {
                finish();
            }

            // The teardown below runs on every path that did not return, including when finish was
            // not called; super.onBackPressed at the end finishes the activity in that case.
            if (searchView != null) {
                searchView.removeSearchListener(callback);
            }

            if (adContainer != null) {
                adContainer.removeAllViews();
            }

            if (searchView != null) {
                searchView.release();
            }

            if (homeReceiver != null) {
                unregisterReceiver(homeReceiver);
                homeReceiver = null;
            }

            SearchBarInflater searchBarInflater = BusinessSdkEnv.getInstance().getSDKUIMan();

            if (searchBarInflater.searchController != null) {
                // The impression handler is unregistered from EventCenter before the controller is
                // released.
                EventCenter.getInstance().unregister(2, searchBarInflater.searchController.searchHelper);
                searchBarInflater.searchController.release();
            }

            // Clearing these shared fields makes the next onCreate inflate a new controller
            // instead of reusing the released one.
            searchBarInflater.searchBar = null;
            searchBarInflater.searchController = null;
            searchBarInflater.inflater = null;

            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (searchView != null) {
            searchView.resumeSearch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (searchView != null && !paused) {
            searchView.pauseSearch();
        }
    }
}
