/*
 * Builds a settings screen with on/off switch rows for search features and a list of search
 * engines the user can pick from. onCreate sets each switch from the stored preferences in
 * DataClientHolder's client, hides rows according to the build, the search session, the intent
 * extras and the cloud flags, and registers with SearchEngineManager for both engine loads and
 * engine changes. Loaded engines become rows built by UpdateEnginesTask; later changes re-apply
 * the check marks through RefreshEnginesTask. Every switch toggle arrives at bind, which stores
 * the matching preference. finish clears SearchController.sSearchShowing and broadcasts a change
 * notification, and onDestroy removes the change listener.
 */
package com.telbenex.business.sdk.search.views.search_options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.model.SearchSession;
import com.telbenex.business.sdk.search.views.EnginesChangedListener;
import com.telbenex.business.sdk.search.views.EnginesLoadedCallback;
import com.telbenex.business.sdk.search.views.SearchBar;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.search.views.SearchViewConfig;
import com.telbenex.business.sdk.search.webview.CloseDialogReceiver;
import com.telbenex.business.sdk.ui.KLinearView;
import com.telbenex.business.sdk.ui.KSwitchLinearView;
import com.telbenex.business.sdk.ui.Listener;
import com.telbenex.business.sdk.ui.TitleBar;
import com.telbenex.business.sdk.ui.ViewBinder;
import com.telbenex.business.sdk.utils.ActivityTracker;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.DisplayUtils;
import com.telbenex.business.sdk.utils.KeyValueNotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for choosing the search engine and search options.
 */
public class ChoiceSearchEngineActivity extends Activity
        implements EnginesChangedListener,ViewBinder,Listener {

    /**
     * Parent of the engine rows. Each row is tagged with its SearchEngineInfo, and the selection
     * loops skip any child without such a tag.
     */
    LinearLayout engineContainer;

    /**
     * Replaced as a whole by UpdateEnginesTask and RefreshEnginesTask, each of which clears it and
     * then adds the new list.
     */
    List<SearchEngineInfo> engines = new ArrayList<SearchEngineInfo>();

    /**
     * Holds the rank of the checked engine, not its position in the list. The value -1 means
     * nothing is chosen until UpdateEnginesTask copies the manager's selection or a row is tapped.
     */
    int selectedEngineId = -1;

    /**
     * UpdateEnginesTask adds its logo download requests to this queue.
     */
    RequestQueue requestQueue;

    SearchEngineManager searchManager;
    private TitleBar titleBar;
    /**
     * Taken from an intent extra that defaults to false, so the weather row stays hidden unless
     * the caller passes true.
     */
    private boolean showWeather;

    /**
     * Kept in a field because onCreate hands this same object to addEnginesCallback.
     */
    private EnginesLoadedCallback searchListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engine_layout);
        showWeather  = getIntent().getBooleanExtra( "tagShowWeather", false );
        requestQueue = RequestQueueHolder.getRequestQueue(this);
        searchManager = SearchEngineManager.getInstance();
        engineContainer = (LinearLayout) findViewById(R.id.engine_layout);
        titleBar = (TitleBar) findViewById(R.id.k_title);
        titleBar.setTitle(R.string.search_switcher_setting);
        titleBar.setOnBackListener(this);

        // Every switch below follows the same steps: it starts from its stored preference and
        // sends later changes to bind through setOnKViewChangeListener(this).
        KSwitchLinearView tableTop = (KSwitchLinearView) findViewById(R.id.switcher_desktop);
        tableTop.setChecked(DataClientHolder.getInstance().client.isTableTopEnabled());
        tableTop.setOnKViewChangeListener(this);

        KSwitchLinearView recent = (KSwitchLinearView) findViewById(R.id.switcher_recent);
        recent.setChecked(DataClientHolder.getInstance().client.isRecentEnabled());
        recent.setOnKViewChangeListener(this);

        // When the intent carries "tagShowTrending", that value overrides the stored trending
        // preference, but only for the starting state of the switch.
        boolean trending_enable = getIntent().getBooleanExtra
                ("tagShowTrending",
                        DataClientHolder.getInstance().client.isTrendingEnabled());
        KSwitchLinearView trending = (KSwitchLinearView) findViewById(R.id.switcher_trending);
        trending.setChecked(trending_enable);
        trending.setOnKViewChangeListener(this);

        KSwitchLinearView weather = (KSwitchLinearView) findViewById(R.id.switcher_weather);
        weather.setChecked(DataClientHolder.getInstance().client.isWeatherEnabled());
        weather.setOnKViewChangeListener(this);

        KSwitchLinearView ad = (KSwitchLinearView) findViewById(R.id.switcher_ad);
        ad.setChecked(DataClientHolder.getInstance().client.isFirstPageAdLocal());
        ad.setOnKViewChangeListener(this);

        KSwitchLinearView games = (KSwitchLinearView) findViewById(R.id.switcher_show_game);
        games.setChecked(DataClientHolder.getInstance().client.isGameLocalEnabled());
        games.setOnKViewChangeListener(this);

        KSwitchLinearView news = (KSwitchLinearView) findViewById(R.id.switcher_show_news);
        news.setChecked(DataClientHolder.getInstance().client.isNewsLocalEnabled());
        news.setOnKViewChangeListener(this);

        KSwitchLinearView history = (KSwitchLinearView) findViewById(R.id.switcher_search_history);
        history.setChecked(DataClientHolder.getInstance().client.isHistoryEnabled());
        history.setOnKViewChangeListener(this);


        // There are three fixed result slots. The array is typed as KLinearView but holds
        // KSwitchLinearView instances, which is why the loop casts them back.
        KLinearView[] appsViews = new KSwitchLinearView[3];
        appsViews[0] = (KSwitchLinearView) findViewById(R.id.switcher_result1);
        appsViews[1] = (KSwitchLinearView) findViewById(R.id.switcher_result2);
        appsViews[2] = (KSwitchLinearView) findViewById(R.id.switcher_result3);
        // The order comes as a comma-separated string. For example, "web,app,x" splits into three
        // entries, and "web" is always skipped below.
        String result_order = SearchViewConfig.getInstance().getSearchResultOrder();
        String[] result_orders = result_order.split(",");

        // j counts the slots used so far. With "app,web,x" and both app and x cloud-enabled, app
        // takes slot 0 (titled, checked, wired and tagged), web is skipped, and x takes slot 1
        // with no title or listener, leaving j=2. The loop after this hides slot 2. Outside
        // launcher builds j stays 0, so all three slots are hidden.
        int j = 0;
        //set app view
        if(BusinessSdkEnv.LAUNCHER_BUILD) {
            for (String anOrder : result_orders) {
                if (!anOrder.equals("web")) {
                    // an index past the last switch throws and is skipped here
                    try {
                        if (SearchViewConfig.getInstance().isAppCloudEnabled(anOrder)) {
                            KSwitchLinearView appView = (KSwitchLinearView) appsViews[j];
                            if (anOrder.equals("app")) {
                                appView.setTitle(R.string.search_app_result);
                                try {
                                    appView.setChecked(SearchViewConfig.getInstance().isAppLocalEnabled(anOrder));
                                } catch (Exception e) {
                                }

                                appView.setOnKViewChangeListener(this);
                                appView.setTag(anOrder);
                            }
                            j++;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Hides the slots the order string did not use.
        for(int i = j; i < appsViews.length; i++){
            appsViews[i].setVisibility(View.GONE);
        }

        // the table top switch is only shown in launcher builds.
        if(!BusinessSdkEnv.LAUNCHER_BUILD){
            View v = findViewById(R.id.switcher_desktop);
            if(v != null){
                v.setVisibility(View.GONE);
            }
        }

        // hide recent view if SearchSession doesn't has handle.
        if(!SearchSession.getInstance().hasHandle()){
            View v = findViewById(R.id.switcher_recent);
            if(v != null){
                v.setVisibility(View.GONE);
            }
        }

        //hide weather view if need
        if( !showWeather ){
            View v = findViewById(R.id.switcher_weather);
            if(v != null){
                v.setVisibility(View.GONE);
            }
        }

        // The engines callback builds the rows once engines load, while the change listener
        // re-marks them on later changes. The listener list is changed inside a lock on the list
        // itself, and onDestroy takes the same lock to remove this activity.
        searchListener = new SearchResultCallback(this);
        searchManager.addEnginesCallback(searchListener);
        synchronized (searchManager.changeListeners) {
            searchManager.changeListeners.add(this);
        }
        // A cloud flag that is off hides the row whatever its stored local value is.
        if(!DataClientHolder.getInstance().client.isFirstPageAdCloud()){
            ((KSwitchLinearView) findViewById(R.id.switcher_ad)).setVisibility(View.GONE);
        }
        if(!DataClientHolder.getInstance().client.isNewsCloudEnabled()){
            ((KSwitchLinearView) findViewById(R.id.switcher_show_news)).setVisibility(View.GONE);
        }
        if(!DataClientHolder.getInstance().client.isGameCloudEnabled()){
            ((KSwitchLinearView) findViewById(R.id.switcher_show_game)).setVisibility(View.GONE);
        }
        // Set to true while this screen is open and back to false in finish.
        SearchController.sSearchShowing = true;
        // The receiver for close-system-dialogs broadcasts is made here but registered only from
        // onResume to onPause.
        receiver = new CloseDialogReceiver(this);
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if(getIntent()!=null){
            fromWhere = getIntent().getStringExtra("tag_from_where");
        }
        checkFromWhere();
        // Lets the window draw under the status bar. On KitKat and later the status bar is also
        // made translucent, and the title gets a 25dp top margin so it clears the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }catch (Exception e){

            }
        }
        View topBarHolder = findViewById(R.id.top_bar_view);
        // Below KitKat the status bar cannot be translucent, so the top bar holder is made
        // transparent instead.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) {
            topBarHolder.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        View titleview = findViewById(R.id.k_title);
        if(null != titleview){
            // The cast requires the title's parent to be a FrameLayout; any other parent throws
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleview.getLayoutParams();
            params.topMargin = DisplayUtils.dpToPx(25.0F);
            titleview.setLayoutParams(params);
        }

        // Theming runs after every view has been found and set up.
        applyTheme();
        // Registered here and removed in onDestroy.
        ActivityTracker.getInstance().addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Applies theme backgrounds and text colors by StyleManager attribute id. Each loop casts
     * every child of the two category layouts to KSwitchLinearView, so a child of any other type
     * there throws ClassCastException.
     */
    private void applyTheme() {
        StyleManager sm = StyleManager.getInstance();
        sm.applyBackgroundById(titleBar, AttrIds.SearchThemeAttr_choice_search_engine_title);
        sm.applyBackgroundById(findViewById(R.id.main_layout), AttrIds.SearchThemeAttr_choice_search_engine_content);
        sm.applyBackgroundById(findViewById(R.id.bold_divide_1), AttrIds.SearchThemeAttr_choice_search_engine_bold_divide);
        sm.applyBackgroundById(findViewById(R.id.bold_divide_2), AttrIds.SearchThemeAttr_choice_search_engine_bold_divide);
        sm.applyTextColor((TextView)findViewById(R.id.text_title), AttrIds.SearchThemeAttr_search_text_color_engine_setting_title);
        sm.applyTextColor((TextView)findViewById(R.id.engine_title), AttrIds.SearchThemeAttr_search_text_color_engine_setting_second_title);
        sm.applyTextColor((TextView)findViewById(R.id.switcher_title), AttrIds.SearchThemeAttr_search_text_color_engine_setting_second_title);
        sm.applyTextColor((TextView)findViewById(R.id.switcher_result), AttrIds.SearchThemeAttr_search_text_color_engine_setting_second_title);
        LinearLayout category1 = (LinearLayout) findViewById(R.id.setting_category_1);
        LinearLayout category2 = (LinearLayout) findViewById(R.id.setting_category_2);
        for (int i = 0;i < category1.getChildCount();i++){
            sm.applyTextColor(((KSwitchLinearView)category1.getChildAt(i)).getTitleText(), AttrIds.SearchThemeAttr_search_text_color_engine_setting_item);
        }
        for (int i = 0;i < category2.getChildCount();i++){
            sm.applyTextColor(((KSwitchLinearView)category2.getChildAt(i)).getTitleText(), AttrIds.SearchThemeAttr_search_text_color_engine_setting_item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration failures are swallowed, and onPause unregisters inside its own try, so the
        // receiver listens only while the screen is in the foreground.
        try{
            registerReceiver(receiver,filter);
        }catch (Exception e){
        }
        if( BusinessSdkEnv.getInstance().getClient()!=null ){
            BusinessSdkEnv.getInstance().getClient();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver( receiver );
        }catch (Exception e){
        }
        if(BusinessSdkEnv.getInstance().getClient()!=null ){
            BusinessSdkEnv.getInstance().getClient();
        }
    }

    @Override
    public final void onEvent() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the manager's change listeners under the same lock used to
        // add it in onCreate.
        if(searchManager != null) {
            synchronized (searchManager.changeListeners) {
                searchManager.changeListeners.remove(this);
            }
        }
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }

    private CloseDialogReceiver receiver;
    private IntentFilter filter;
    String fromWhere;

    @Override
    public final void onEnginesChanged(final List<SearchEngineInfo> list) {
        DelayedTaskPoster.post(0, new RefreshEnginesTask(this, list));
    }

    /**
     * Walks engineContainer from index onward. selectRank advances only on engine-tagged rows, so
     * it is the engine's position among the rows, which selectEngine receives, while the match is
     * made by rank. For example, with children [header, A rank 7, B rank 3] and selectedEngineId
     * 3, A gets position 0 and is unchecked, and B gets position 1, is checked and leads to
     * selectEngine(1). Rows are only re-checked here, never added or removed.
     */
    static void resetChoice(RefreshEnginesTask task, int selectRank, int index) {
        while (index < task.activity.engineContainer.getChildCount()) {
            View childView = task.activity.engineContainer.getChildAt(index);
            Object tag = childView.getTag();
            if (tag instanceof SearchEngineInfo) {
                CheckedTextView checkedItem = (CheckedTextView) childView.findViewById(R.id.dialog_search_engine_choice_text);
                SearchEngineInfo engineInfo = (SearchEngineInfo) tag;
                if (engineInfo.rank == task.activity.selectedEngineId ) {
                    checkedItem.setChecked(true);
                    task.activity.searchManager.selectEngine(selectRank);
                } else {
                    checkedItem.setChecked(false);
                }
                ++selectRank;
            }
            index++;
        }
    }

    @Override
    public final void bind(KLinearView view, Object data) {
        int itemId = view.getId();
        int value = 0;
        int result = 0;
        String target= "";

        if (itemId == R.id.switcher_desktop) {
            value = 1;
            SearchPrefs client = DataClientHolder.getInstance().client;
            boolean enabled = (Boolean) data;
            if (enabled != client.isTableTopEnabled()) {
                client.writePref("default", "key_search_table_top", enabled);
            }

            // keep the launcher search bar hint in line with the new state.
            if (BusinessSdkEnv.getInstance().getLauncher() != null && BusinessSdkEnv.getInstance().getLauncher().getSearchBar() != null) {
                SearchBar search = BusinessSdkEnv.getInstance().getLauncher().getSearchBar();
                // Turning the desktop switch off clears the search bar's trending entry and
                // restores the hot key text. Turning it on needs a search controller and a
                // non-empty trending list.
                if (!(Boolean) data) {
                    search.setCurrentTrendingData(null);
                    search.searchEditTips.setText(search.hotKeyText);
                    search.cancelAnimations();
                } else {
                    boolean hasData = BusinessSdkEnv.getInstance().getSDKUIMan().searchController != null;
                    if (hasData) {
                        if (search.trendingSearchData != null && search.trendingSearchData.size() != 0) {
                            // The cursor wraps to 0 when there is no more data or it has passed
                            // the end. For example, with 5 entries and refreshCount 5, entry 0 is
                            // shown, and refreshCount becomes 1 and is stored through
                            // setTrendIndex.
                            if (!search.hasMoreData || search.refreshCount >= search.trendingSearchData.size()) {
                                search.refreshCount = 0;
                            }

                            String hotKey = search.trendingSearchData.get(search.refreshCount).query;
                            search.currentHotKeyIndex = search.refreshCount;
                            // An empty query still moves currentHotKeyIndex but does not advance
                            // refreshCount or show the entry.
                            if (!TextUtils.isEmpty(hotKey)) {
                                search.setCurrentTrendingData(search.trendingSearchData.get(search.refreshCount));
                                search.searchEditTips.setText(search.hotKeyText);
                                search.hotKeyReady = true;
                                search.refreshCount++;
                                DataClientHolder.getInstance().client.setTrendIndex(search.refreshCount);
                                search.cancelAnimations();
                            }

                        }
                    }
                }
            }

            result = (Boolean) data ? 0 : 1;
        } else if (itemId == R.id.switcher_recent) {
            value = 2;
            SearchPrefs client = DataClientHolder.getInstance().client;
            boolean enabled = (Boolean) data;
            if (enabled != client.isRecentEnabled()) {
                client.writePref("default", "key_search_recent", enabled);
            }
            if( DataClientHolder.getInstance().client.isSearchHidden() ){
                DataClientHolder.getInstance().client.setNoSearchShowCount(0);
            }
            result = (Boolean) data ? 0 : 1;
        } else if (itemId == R.id.switcher_trending) {
            value = 3;
            SearchPrefs client = DataClientHolder.getInstance().client;
            boolean enabled = (Boolean) data;
            // Enabling trending first clears the disable flag, then writes the trending preference
            // if it changed.
            if (enabled) {
                client.writePref("default", "key_search_trending_disable_flag", false);
            }
            if (enabled != client.isTrendingEnabled()) {
                client.writePref("default", "key_search_trending", enabled);
            }
            if( DataClientHolder.getInstance().client.isSearchHidden() ){
                DataClientHolder.getInstance().client.setNoSearchShowCount(0);
            }
            result = (Boolean) data ? 0 : 1;
        } else if (itemId == R.id.switcher_weather) {
            value = 11;
            SearchPrefs client = DataClientHolder.getInstance().client;
            boolean enabled = (Boolean) data;
            if (enabled != client.isWeatherEnabled()) {
                client.writePref("default", "key_search_weather", enabled);
            }
            if( DataClientHolder.getInstance().client.isSearchHidden() ){
                DataClientHolder.getInstance().client.setNoSearchShowCount(0);
            }

            result = (Boolean) data ? 0 : 1;
        } else if (itemId == R.id.switcher_search_history) {
            value = 4;
            SearchPrefs client = DataClientHolder.getInstance().client;
            boolean enabled = (Boolean) data;
            if (enabled != client.isHistoryEnabled()) {
                client.writePref("default", "key_search_history", enabled);
            }
            if( DataClientHolder.getInstance().client.isSearchHidden() ){
                DataClientHolder.getInstance().client.setNoSearchShowCount(0);
            }

            result = (Boolean) data ? 0 : 1;
        } else if (itemId == R.id.switcher_ad) {
            value = 8;
            // Ads and games go through their own flag setters, not writePref. The second argument
            // is true in both calls.
            DataClientHolder.getInstance().client.setFirstPageAdFlags((Boolean) data, true);
            if( DataClientHolder.getInstance().client.isSearchHidden() ){
                DataClientHolder.getInstance().client.setNoSearchShowCount(0);
            }

            result = (Boolean) data ? 0 : 1;

        } else if (itemId == R.id.switcher_show_game) {
                value = 9;
                DataClientHolder.getInstance().client.setGameLocalFlags((Boolean) data, true);
                if( DataClientHolder.getInstance().client.isSearchHidden() ){
                    DataClientHolder.getInstance().client.setNoSearchShowCount(0);
                }

                result = (Boolean) data ? 0 : 1;
            } else if (itemId == R.id.switcher_show_news){
                value = 10;
                SearchPrefs client = DataClientHolder.getInstance().client;
                boolean enabled = (Boolean) data;
                if (enabled != client.isNewsLocalEnabled()) {
                    client.writePref("default", "key_search_show_news_local", enabled);
                }
                if( DataClientHolder.getInstance().client.isSearchHidden() ){
                    DataClientHolder.getInstance().client.setNoSearchShowCount(0);
                }

                result = (Boolean) data ? 0 : 1;
            }
         else if (itemId == R.id.switcher_result1 || itemId ==R.id.switcher_result2 || itemId == R.id.switcher_result3) {
            // Only the "app" slot gets a tag and a listener in onCreate, so value 5 is the case
            // reached here. Any other tag would map to 7, and a missing tag would throw on equals.
            String tag = (String) view.getTag();
            if (tag.equals("app")) {
                value = 5;
            } else {
                value = 7;
            }
            result = (Boolean) data ? 0 : 1;
            target = "";

            SearchViewConfig.getInstance().setAppLocalEnabled(tag,(Boolean) data);

        } else {
            return;
        }

        if(BusinessSdkEnv.ENABLE_REPORT){
            // report parameters are built but not sent
            String[] reportParams = {"value", String.valueOf(value), "result", String.valueOf(result), "ufrom", "", "target", target};
        }
    }

    void checkFromWhere() {
        if(TextUtils.isEmpty(fromWhere)){
            return;
        }
    }

    @Override
    public void finish() {
        if(!isFinishing()){
            super.finish();
            SearchController.sSearchShowing = false;
            checkFromWhere();
            KeyValueNotificationInfo info = KeyValueNotificationInfo.create("search_option_changed");
            Intent intent = new Intent();
            intent.setAction("com.cmcm.business.sdk.notification");
            intent.putExtra("bsdk_notification_object",info);
            Context context = BusinessSdkEnv.getInstance().getApplicationContext();
            if (context != null)
                context.sendBroadcast(intent);
        }
    }
}
