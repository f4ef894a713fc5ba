/*
 * Launcher search bar view that shows a hint line (a default hint, a time-of-day greeting or a
 * trending query) and opens the search panel through SearchController when tapped. onFinishInflate
 * looks up the child views, restores the stored last date and trend index, and decides through the
 * static searchBarEnabled flag whether the bar is shown at all. The static helpers take the bar as
 * an argument and change its package-private flags and counters; refreshIfPending turns those
 * flags into a posted SearchBarRefreshTask. updateTips either asks TrendingRepository for trending
 * data or falls back to the default hint, and then picks the text to show.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.SearchStatus;
import com.telbenex.business.sdk.search.model.TrendingRepository;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.ui.MainSearchView;
import com.telbenex.business.sdk.ui.SearchBarView;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.telbenex.business.sdk.utils.DrawableUtils;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.EventObserver;
import com.telbenex.business.sdk.utils.ShowFrom;
import com.telbenex.business.sdk.utils.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Search bar
 */
public class SearchBar extends SearchBarView implements View.OnClickListener, View.OnLongClickListener {
    
        /**
         * Must be true together with pendingFocusRefresh for a window focus gain to post
         * SearchBarUpdateTask; both are cleared once that task is posted.
         */
        boolean waitingForFocus;
    
    	/**
    	 * Created on first use by startTipsFadeIn and reused after that; cancelAnimations puts the
    	 * tip alpha back to 1 if it stops this animator part way.
    	 */
    	ObjectAnimator fadeInAnimator;
    	
        /**
         * Registered with EventCenter under event id 2; listenerRegistered records whether
         * onDetachedFromWindow or the disabled branch of onFinishInflate still has to unregister
         * it.
         */
        private EventObserver launcherListener;
        
        private boolean listenerRegistered;
        
        /**
         * Set by markPendingFocusRefresh and used up by refreshIfPending or onWindowFocusChanged,
         * whichever runs first.
         */
        boolean pendingFocusRefresh;
        
        /**
         * Set when the bar is enabled during inflate so the next refreshIfPending call loads the
         * tips.
         */
        boolean pendingRefresh;
        
    	/**
    	 * While true, refreshIfPending posts nothing and leaves both pending flags set, so the
    	 * refresh runs on a later call.
    	 */
    	boolean paused;
    
    public TextView searchEditTips;
    ValueAnimator valueAnimator;
    private View searchEditLayout;
    private View searchBtnContainer;
    private ImageView searchIcon;
    private SearchBarWaveView waveView;
    private SearchStatus eventListener;
    
    private SearchVisibilityCheck longClickListener;
    
    /**
     * The four paddings are read from dimension resources in onFinishInflate and applied to the
     * edit layout together with its white background.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Trending item passed to the last showSearch call; findTrendingData checks its title before
     * it searches the list.
     */
    private SearchItem pendingTrendingData;
    private SearchViewMarker searchNavigator;
    /**
     * Replaced on every showSearch call that reaches the controller and registered with
     * SearchEngineManager.
     */
    private EnginesLoadedCallback searchCallback;
    /**
     * Query offered by the bar; setCurrentTrendingData sets it to defaultHint when no trending
     * item is given, and several checks treat that value as "no query".
     */
    public String hotKeyText;
    /**
     * The search button starts a search with hotKeyText only after markHotKeyReady has set this.
     */
    public boolean hotKeyReady = false;
    /**
     * Static, so its value applies to every SearchBar instance; while it is false, setVisibility
     * forces GONE.
     */
    private static boolean searchBarEnabled = true;
    /**
     * Index into trendingSearchData used by getShowingTrendingSearchData; -1 means no trending
     * item is showing.
     */
    public int currentHotKeyIndex = -1;
    /**
     * Restored from the client's trend index in onFinishInflate and reset by resetRefreshCount.
     */
    public int refreshCount;
    
    private SearchItem currentTrendingData;
    ShowFrom showFrom;
    private ValueAnimator clickAnimator;
    
    ValueAnimator hideAnimator;
    public boolean hasMoreData;
    
    private String defaultHint = "";

    /**
     * defaultHint is replaced here with SearchUiHelper's tip text, so the empty initial value is
     * only seen before this line runs.
     */
    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultHint = SearchUiHelper.getSearchTips();
    }

    /**
     * Always returns true after it sets the flag, so callers can use it where a boolean result is
     * expected.
     */
    static boolean markPendingFocusRefresh(SearchBar bar) {
        bar.pendingFocusRefresh = true;
        return true;
    }

    // Every third refresh, or on a new day, shows the time-of-day greeting; otherwise the default hint.
    static void refreshTips(SearchBar bar) {
        // Needs dateFormat, which is only created in onFinishInflate; today comes out in yyyyMMdd
        // form, for example 20240115.
        String today = bar.dateFormat.format(Calendar.getInstance().getTime());
        bar.refreshCounter++;
        // The counter is reset at 3, so starting from 0 it runs 1, 2, 3 → 0; calls 1 and 2 show
        // the default hint on the same day and call 3 shows the greeting.
        if (bar.refreshCounter % 3 == 0) {
            if (bar.refreshCounter == 3) {
                bar.refreshCounter = 0;
            }
            bar.updateTips(false);
        } else if (bar.lastDate != null) {
            if (bar.lastDate.equals(today)) {
                bar.updateTips(true);
            } else {
                bar.lastDate = today;
                bar.updateTips(false);
                bar.refreshCounter = 0;
                DataClientHolder.getInstance().client.setLastSearchDate(today);
            }
        } else {
            bar.updateTips(true);
            bar.lastDate = today;
            DataClientHolder.getInstance().client.setLastSearchDate(today);
        }
    }

    static void showGreetingTips(SearchBar bar) {
        bar.updateTips(false);
    }

    static void refreshIfPending(SearchBar bar) {
        // Both flags are cleared before the post, so repeated calls queue only one refresh task
        // until a flag is set again.
        if (!bar.paused && (bar.pendingRefresh || bar.pendingFocusRefresh)) {
            bar.pendingRefresh = false;
            bar.pendingFocusRefresh = false;
            ThreadUtils.post(new SearchBarRefreshTask(bar));
        }
    }

    /**
     * Always returns the new value, 0.
     */
    static int resetRefreshCount(SearchBar bar) {
        bar.refreshCount = 0;
        return 0;
    }

    static boolean markHotKeyReady(SearchBar bar) {
        bar.hotKeyReady = true;
        return true;
    }

    /**
     * A running hide animation is cancelled first so that start() restarts it: 3 s of full
     * opacity, then a 500 ms fade from alpha 1 to 0.
     */
    static void startTipsHideAnimation(SearchBar bar) {
        if (bar.hideAnimator != null && bar.hideAnimator.isRunning()) {
            bar.hideAnimator.cancel();
        }
        // Built once with a fixed target and reused; the delay, duration and listener set here
        // stay in place for every later start.
        if (bar.hideAnimator == null) {
            bar.hideAnimator = ObjectAnimator.ofFloat(bar.searchEditTips, "alpha", 1.0f, 0.0f);
            bar.hideAnimator.setStartDelay(3000);
            bar.hideAnimator.setDuration(500);
            bar.hideAnimator.addListener(new SearchBarAnimatorListener(bar));
        }
        bar.hideAnimator.start();
    }

    static void startTipsFadeIn(SearchBar bar) {
        // Alpha drops to 0 right away, so the tip stays invisible through the 500 ms start delay
        // and then fades in over 500 ms.
        bar.searchEditTips.setAlpha(0.0f);
        if (bar.fadeInAnimator == null) {
            bar.fadeInAnimator = ObjectAnimator.ofFloat(bar.searchEditTips, "alpha", 0.0f, 1.0f);
            bar.fadeInAnimator.setDuration(500);
            bar.fadeInAnimator.setStartDelay(500);
        }
        bar.fadeInAnimator.start();
    }
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

    /**
     * 设置事件监听
     */
    @Override
    public void setEventListener(SearchStatus eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
        searchEditLayout = findViewById(ViewIds.search_edit_layout);
        searchEditTips = (TextView) findViewById(ViewIds.search_edit_tips);
        searchBtnContainer = findViewById(ViewIds.search_btn_container);
        searchIcon = (ImageView) findViewById(ViewIds.search_icon);
        paddingLeft = getResources().getDimensionPixelSize(DimenRes.search_bar_padding_left);
        paddingTop = getResources().getDimensionPixelSize(DimenRes.search_bar_padding_top);
        paddingRight = getResources().getDimensionPixelSize(DimenRes.search_bar_padding_right);
        paddingBottom = getResources().getDimensionPixelSize(DimenRes.search_bar_padding_bottom);
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        
        // Both flags are reset on each inflate, so the registration state is not carried over from
        // an earlier view.
        listenerRegistered = false;
        
        paused = false;
        
        // lastDate is the value refreshTips compares with today to spot a new day.
        lastDate = DataClientHolder.getInstance().client.readString("default", "search_last_date", "");
        
        if (searchEditTips != null) {
            searchEditTips.setTextColor(0xB2FFFFFF);
            searchEditTips.setShadowLayer(2, 0, 1, 0x66000000);
        }
        
        if (searchEditLayout != null) {
            searchEditLayout.setBackgroundResource(DrawableIds.search_bar_bg_white);
            searchEditLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        
        if (searchIcon != null) {
            searchIcon.clearColorFilter();
        }
        
        // Launcher builds return here, so click listeners, visibility, trend index and hint set up
        // below are applied only when LAUNCHER_BUILD is false.
        if (BusinessSdkEnv.LAUNCHER_BUILD) return;
        	paused = false;
            setOnClickListener(this);
            setOnLongClickListener(this);
            searchBtnContainer.setOnClickListener(this);
            
            // The stored preference is read first, but when LAUNCHER_BUILD is false the next check
            // sets the flag to false, so the else branch below runs and the bar is hidden.
            searchBarEnabled = DataClientHolder.getInstance().client.isSearchBarShown();
            
            if (!BusinessSdkEnv.LAUNCHER_BUILD) {
                searchBarEnabled = false;
            }
            
            // Enabled path: show the bar, register for event 2, post SearchBarPostTask and mark a
            // refresh as pending.
            if (searchBarEnabled) {
                searchBarEnabled = true;
                this.setVisibility(View.VISIBLE);
                
                setWorkspacePaddingTop(searchBarEnabled);
                
                if (launcherListener == null) {
                    launcherListener = new SearchBarEventListener(SearchBar.this);
                }
                
                if (BusinessSdkEnv.LAUNCHER_BUILD) {
                    EventCenter.getInstance().register(2, launcherListener);
                    listenerRegistered = true;
                }
                ThreadUtils.post(new SearchBarPostTask(SearchBar.this));
                
                pendingRefresh = true;
            } else {
                // Disabled path: hide the bar, unregister the listener, clear the focus refresh
                // flags and move the launcher view up by the substitute bar height.
                searchBarEnabled = false;
                this.setVisibility(View.GONE);
                setWorkspacePaddingTop(searchBarEnabled);
                
                if (launcherListener != null && listenerRegistered) {
                    if (BusinessSdkEnv.LAUNCHER_BUILD) {
                        EventCenter.getInstance().unregister(2, launcherListener);
                        listenerRegistered = false;
                    }
                }
                
                
                pendingFocusRefresh = false;
                waitingForFocus = false;

                int searchBarHeight = getResources().getDimensionPixelSize(DimenRes.search_bar_height_substitute);

                if (BusinessSdkEnv.LAUNCHER_BUILD) {
                    BusinessSdkEnv.getInstance().getLauncher().getView().setTranslationY(-searchBarHeight);
                    BusinessSdkEnv.getInstance().getLauncher().getView().setVisibility(View.VISIBLE);
                }
            }
            
            SearchPrefs prefs = DataClientHolder.getInstance().client;
            boolean isSearchShow = prefs.isSearchBarShown();
            // The preference is written only when it differs from the value in effect, which
            // avoids a write on every inflate.
            if (searchBarEnabled != isSearchShow) {
                prefs.writePref("default", "searchbar_show", searchBarEnabled);
            }
            
            if(BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null){
            	BusinessSdkEnv.getInstance().getLauncher();
            }
            
            // The greeting cycle restarts, the stored trend index is restored, and hotKeyText goes
            // back to the default hint.
            refreshCounter = 0;
            refreshCount = DataClientHolder.getInstance().client.getTrendIndex();
            setCurrentTrendingData(null);
    }
    
    /**
     * Looks first at the item passed to showSearch (matched by title), then at the trending list
     * (matched by query), and returns null when neither matches; a matching pending item must be a
     * TrendingSearchData, because it is cast.
     */
    public final TrendingSearchData findTrendingData(String text) {
        TrendingSearchData trendingSearchData = null;
        
        if (pendingTrendingData != null && pendingTrendingData.getTitle().equals(text)) {
            return (TrendingSearchData) pendingTrendingData;
        }
        
        if (this.trendingSearchData != null) {
            for (TrendingSearchData data : this.trendingSearchData) {
                if (data.query.equals(text)) {
                    return data;
                }
            }
        }
        
        return trendingSearchData;
    }
    
    /**
     * Does nothing when no SearchController exists yet.
     */
    public void setSearchBtnShown(boolean flag) {
        SearchController controller = getSearchController();
        if (controller != null) {
            controller.setSearchBtnShown(flag);
        }
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.search_btn_container) {
            if (this.eventListener != null) {
                // With a listener set, button clicks count only while it reports the search as
                // focused.
                if (!this.eventListener.isSearchFocused()) {
                    return;
                }
            }
            
            // A direct search needs a ready, non-empty query that is not the default hint.
            if (hotKeyReady) {
                if (!TextUtils.isEmpty(hotKeyText)) {
                    if (!hotKeyText.equals(defaultHint)) {
                        SearchController searchController = getSearchController();
                        if (null != searchController) {
                            TrendingSearchData trendingSearchData = getShowingTrendingSearchData();
                            // The URL comes from the showing trending item: with
                            // currentHotKeyIndex 0 and a one-item list it is that item's url, and
                            // with index -1 it is "".
                            searchController.startSearch(!defaultHint.equals(hotKeyText) && trendingSearchData != null
                                    ? trendingSearchData.url : "", hotKeyText, SearchController$SearchFrom.search_bar_guide);
                        }
                    }
                }
            }

            // The panel is opened even when no direct search was started above.
            showSearch(ShowFrom.from_seach_btn_click, null);
        } else {
            if (eventListener != null) {
                if (!eventListener.isSearchEnabled()) {
                    return;
                }    
            }
            
            ShowFrom showFrom = ShowFrom.from_click;
            // A click while the animator is running stops the wave instead of restarting it;
            // otherwise showFrom is recorded for the animator's listener and a 120 ms 0→1
            // animation drives WaveScaleUpdater.
            if (clickAnimator == null || !clickAnimator.isRunning()) {
                this.showFrom = showFrom;
                if (clickAnimator == null) {
                    clickAnimator = ValueAnimator.ofFloat(0, 1);
                    clickAnimator.setDuration(120);
                    clickAnimator.setInterpolator(new DecelerateInterpolator());
                    clickAnimator.addUpdateListener(new WaveScaleUpdater(this));
                    clickAnimator.addListener(new WaveAnimatorListener(this));
                }
                
                if (!clickAnimator.isRunning()) {
                    clickAnimator.start();    
                }
            } else {
                getSearchBarWaveView().stopWave();
            }
        }
    }
    
    public void setCustomOnLongClickLisenter(SearchVisibilityCheck listener) {
        longClickListener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.eventListener != null && !this.eventListener.isSearchVisible() || longClickListener == null) {
            return false;
        }
        return longClickListener.isEnabled();
    }
    
    /**
     * Returns the SDK UI manager's controller, or null when none is set; callers check for null.
     */
    public SearchController getSearchController() {
        SearchController searchController = BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
        if (searchController == null) {
            BusinessSdkEnv.getInstance().getClient();
            searchController = null;
        }
        return searchController;
    }
    
    /**
     * Returns "" when hotKeyText is the default hint, so callers get only a real query.
     */
    public String getHotKeyTips() {
        if (hotKeyText.equals(defaultHint)) {
            return "";    
        }
        return hotKeyText;
    }

    /**
     * When neither the main search nor the panel is showing, opens the search through the
     * controller and registers a new SearchBarSearchCallback; when one is already showing, it only
     * stops the wave.
     */
    public final void showSearch(ShowFrom from, SearchItem trendingData) {
        TaskManager.getInstance().refreshTask(4);
        TaskManager.getInstance().refreshTask(3);
        
        MainSearchView panel = BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
        if (!isMainSearchShowing() && (panel == null || !panel.isPanelOpen())) {
            pendingTrendingData = trendingData;
            SearchController searchController = getSearchController();
            if (null != searchController) {
            	if(BusinessSdkEnv.ENABLE_REPORT){
            		String[] values = new String[] { "result", "1", "ufrom", "0002", "target", "2000"};
            	}
                String searchText = null;
                // A trending item passed in overrides hotKeyText; an empty text or the default
                // hint opens the panel with null instead.
                if (trendingData == null) {
                    searchText = hotKeyText;
                } else {
                    searchText = trendingData.getTitle();
                }
                
                if (!TextUtils.isEmpty(searchText) && !searchText.equals(defaultHint)) {
                    searchController.showSearch(from, searchText);    
                } else {
                    searchController.showSearch(from, null);
                }
                SearchEngineManager engineManager = SearchEngineManager.getInstance();
                searchCallback = new SearchBarSearchCallback(SearchBar.this, searchController);
                engineManager.addEnginesCallback(searchCallback);
                if (searchNavigator != null && from != ShowFrom.from_fling && from != ShowFrom.from_fling_without_bar
                        && from != ShowFrom.from_pull && from != ShowFrom.from_pull_without_bar) {
                	
                }
            }
        } else {
            getSearchBarWaveView().stopWave();
        }
    }
    
    public TextView getSearchTextEdit() {
        return searchEditTips;
    }
    
    public View getSearchEditLayout() {
        return searchEditLayout;
    }
    
    public ImageView getSearchButton() {
        return searchIcon;
    }
    
    /**
     * Any requested visibility becomes GONE while searchBarEnabled is false.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(searchBarEnabled ? visibility : View.GONE);
    }
    
    /**
     * Fades only the edit layout's alpha over 300 ms and leaves visibility unchanged; does nothing
     * while the bar is disabled.
     */
    public void setTempVisible(boolean visible) {
        if (searchBarEnabled) {
            ObjectAnimator animator = null;
            if (visible) {
                animator = ObjectAnimator.ofFloat(searchEditLayout, "alpha", 0f, 1f);
            } else {
                animator = ObjectAnimator.ofFloat(searchEditLayout, "alpha", 1f, 0f);
            }
            animator.setDuration(300);
            animator.start();            
        }
    }
    
    private void setWorkspacePaddingTop(boolean searchbarShown) {

    	if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
    		BusinessSdkEnv.getInstance().getLauncher();
    	}
    }
    
    /**
     * False when no panel exists.
     */
    public static boolean isMainSearchShowing() {
        MainSearchView panel = BusinessSdkEnv.getInstance().getSDKUIMan().searchController;
        return panel != null ? panel.isSearchActive() : false;
    }
    
    /**
     * A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the inflated
     * wave view is cached and the stub is never looked up again.
     */
    public SearchBarWaveView getSearchBarWaveView() {
        if (waveView == null) {
            ViewStub stub = (ViewStub) searchEditLayout.findViewById(ViewIds.search_wave_stub);
            waveView = (SearchBarWaveView) stub.inflate().findViewById(ViewIds.search_wave);
            waveView.setSearchBar(this);
            if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
                waveView.setSearchMaskView(BusinessSdkEnv.getInstance().getLauncher().getMaskView());
            }
        }
        return waveView;
    }

    /**
     * A null item makes hotKeyText the default hint; otherwise it becomes the item's title.
     */
    public void setCurrentTrendingData(SearchItem trendingData) {
        currentTrendingData = trendingData;
        hotKeyText = trendingData == null ? defaultHint : trendingData.getTitle();
    }

    public SearchItem getCurrentHotKey() {
        return currentTrendingData;
    }
    
    @Override
    public void setTextColor(int color) {
        TextView tv = (TextView) findViewById(ViewIds.search_edit_tips);
        if (tv != null) {
            tv.setTextColor(color);
        }
    }
    
    /**
     * force shows the default hint; otherwise shows a greeting chosen by hour. Trending data is
     * requested at the same time and arrives later through SearchBarTrendingCallback.
     */
    private void updateTips(boolean force) {
        if (DataClientHolder.getInstance().client.isTableTopEnabled()) {
            TrendingRepository repository = TrendingRepository.getInstance();
            repository.requestTrending(new SearchBarTrendingCallback(SearchBar.this, force));
        } else {
            setCurrentTrendingData(null);
        }
        
        if (force) {
            searchEditTips.setText(defaultHint);
        } else {
            Calendar c = Calendar.getInstance();
            // Ranges: 0–5 night, 6–11 morning, 12–13 day, 14–17 afternoon, 18–23 evening; at 13:30
            // the hour is 13, so the day text is shown.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            String tips;
            if (hour < 6) {
                tips = getResources().getString(SdkStringIds.search_bar_tips_night);
            } else if (hour < 12) {
                tips = getResources().getString(SdkStringIds.search_bar_tips_morning);     
            } else if (hour < 14) {
                tips = getResources().getString(SdkStringIds.search_bar_tips_day);
            } else if (hour < 18) {
                tips = getResources().getString(SdkStringIds.search_bar_tips_afternoon);
            } else {
                tips = getResources().getString(SdkStringIds.search_bar_tips_evening);
            }
            
            searchEditTips.setText(tips);
        }
    }

    @Override
    public void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	if (launcherListener != null && listenerRegistered) {
            if (BusinessSdkEnv.LAUNCHER_BUILD) {
                EventCenter.getInstance().unregister(2, launcherListener);
                listenerRegistered = false;
            }
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Posts SearchBarUpdateTask only on a focus gain with both flags set, and clears them so
        // it happens once.
        if (pendingFocusRefresh && hasFocus && waitingForFocus) {
            ThreadUtils.post(new SearchBarUpdateTask(this));
            pendingFocusRefresh = false;
            waitingForFocus = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Bounds-checked: with 3 items, index 3 or -1 gives null.
     */
    public TrendingSearchData getShowingTrendingSearchData() {
        return (trendingSearchData != null && currentHotKeyIndex >= 0 && trendingSearchData.size() > currentHotKeyIndex)
                ? trendingSearchData.get(currentHotKeyIndex) : null;
    }

    /**
     * Runs 0..3 in refreshTips and is reset to 0 on inflate, on a new day and on reaching 3.
     */
    int refreshCounter;
    /**
     * Last day the hints were refreshed, as yyyyMMdd; read from the client's "search_last_date"
     * value in onFinishInflate.
     */
    String lastDate = null;
    /**
     * setTrendingData replaces this list with the caller's list (the reference, not a copy) or
     * clears the current list.
     */
    public List<TrendingSearchData> trendingSearchData = new ArrayList<TrendingSearchData>();
    SimpleDateFormat dateFormat;
    
    public List<TrendingSearchData> getTrendingSearchData() {
        return trendingSearchData;
    }
    
    /**
     * A null list clears the current list in place, so a list handed in by an earlier call is
     * emptied as well.
     */
    public final void setTrendingData(List<TrendingSearchData> dataList, boolean hasMore) {
        if (dataList == null) {
            trendingSearchData.clear();
        } else {
            trendingSearchData = dataList;
        }
        hasMoreData = hasMore;
    }
    
    public void setOnSearchNavigator(SearchViewMarker navigator) {
        searchNavigator = navigator;
    }
    
    @Override
    public void setBackground(Drawable drawable) {
        // A null drawable restores the white bar background instead of removing the background.
        FrameLayout layout = (FrameLayout) findViewById(ViewIds.search_edit_layout);
        if (layout != null) {
            if (drawable == null) {
                DrawableUtils.setBackground(layout, getContext().getResources().getDrawable(DrawableIds.search_bar_bg_white));
            } else {
                DrawableUtils.setBackground(layout, drawable);
            }
        }
    }
    
    public void setSearchIconBitmap(Bitmap bitmap) {
        if (searchIcon != null) {
            searchIcon.setImageBitmap(bitmap);
        }
    }
    
    @Override
    public void setSearchIcon(Drawable drawable) {
        ImageView icon = (ImageView) findViewById(ViewIds.search_icon);
        if (icon != null) {
            icon.setImageDrawable(drawable);
        }
    }
    
    public final void cancelAnimations() {
        // isStarted also covers the start-delay phase, and alpha is restored because a cancelled
        // ObjectAnimator leaves the tip at its last value.
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.cancel();
            searchEditTips.setAlpha(1.0f);
        }
        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.cancel();
            searchEditTips.setAlpha(1.0f);
        }
    }

}
