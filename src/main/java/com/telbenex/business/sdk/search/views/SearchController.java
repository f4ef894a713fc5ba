/*
 * Runs a full-screen search panel as a custom view. The panel has a home page of cards (news list,
 * trending words, history, recent apps, games, an ad card), a suggestion page (2) and a web result
 * page (3); currentPage names the one in front and switchPage moves between them. onFinishInflate
 * must run first, because it fills the shared SearchViews holder that nearly every other method
 * reads. Typing drives the pages through onTextChanged: non-empty text opens page 2, and empty
 * text returns to home or history. performSearch sends a keyword to page 3 through the selected
 * engine. showSearch opens the panel; hideSearch, collapseResults and exitSearch step back or
 * close it, sharing flags such as isSearchShown, isSettingText and isSettingHint.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.IBusinessAdClient;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.searchad.SearchAdManager;
import com.telbenex.business.sdk.config.ConfigHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.config.Placeholder;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.c.b.impression.search.SearchImpressionHandler;
import com.telbenex.business.sdk.news.NewsDataCallback;
import com.telbenex.business.sdk.common.StatsReporter;
import com.telbenex.business.sdk.search.SearchBehaviorUtils;
import com.telbenex.business.sdk.search.StyleEntry;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.games.SearchGameController;
import com.telbenex.business.sdk.search.views.games.SearchGameView;
import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;
import com.telbenex.business.sdk.search.views.search_ad_card.SearchAdCardView;
import com.telbenex.business.sdk.search.views.search_options.ChoiceSearchEngineActivity;
import com.telbenex.business.sdk.search.views.trending.TrendingView;
import com.telbenex.business.sdk.search.webview.bean.SearchProgressBar;
import com.telbenex.business.sdk.searchad.SearchAdListener;
import com.telbenex.business.sdk.task.PagedList;
import com.telbenex.business.sdk.task.Schedulable;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.task.games.GamesPeriodicLoader;
import com.telbenex.business.sdk.ui.FlagAction;
import com.telbenex.business.sdk.ui.MainSearchView;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.android.volley.toolbox.ImageRequest;
import com.telbenex.business.sdk.utils.DisplayUtils;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.NetworkUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;
import com.telbenex.business.sdk.utils.SdkCommonUtils;
import com.telbenex.business.sdk.utils.ShowFrom;
import com.telbenex.business.sdk.utils.StringCallback;
import com.telbenex.business.sdk.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SearchController extends MainSearchView implements TextWatcher, View.OnClickListener
        , View.OnTouchListener, NewsDataCallback, EngineSelectionListener, SearchViewHost {
    /**
     * Static, so every instance sees one value. exitSearch and collapseResults clear it.
     * onTextChanged and hideSearch read it to choose their report values, for example the
     * freshHome flag in hideSearch.
     */
    public static boolean sSearchShowing;
    /**
     * Width of the edit box in dp when the Go button shows; setEditWidth adds 62 dp plus 8 dp for
     * the wide form. onFinishInflate recomputes it from the smaller screen side, so the last
     * inflated instance sets it for all.
     */
    private static int sEditWidthDp = 274;

    int searchEngineIconSize;
    /**
     * Created lazily by hideSearch, only in launcher builds, and then reused for each later hide.
     * isAnimating reports it as running.
     */
    private ValueAnimator hideAnimator;
    // keep the last text to be searched/suggested so we don't repeat it.
    private String lastSearchText;
    /**
     * Read by hideSearchBar: when false, the search bar's trending rotation starts again from
     * index 0.
     */
    boolean wasShown;
    /**
     * Reset by showSearch and set on the first user edit when the panel was opened by a click or
     * the search-button click. onClick uses it to report a Go search as search_bar_guide (not yet
     * typed) or search_btn.
     */
    boolean hintClickedOnce;
    /**
     * Added by bindTextHint in launcher builds only, and removed and nulled by
     * unbindLayoutListener, so at most one is registered at a time.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    boolean isEntering;
    /**
     * 62 dp in pixels, set at the end of onFinishInflate.
     */
    int iconHeightPx;
    /**
     * True while the edit box is in its narrow form next to the Go button. expandEditWidth and
     * collapseEditWidth check and flip it before animating, so a repeated call does nothing.
     */
    boolean isSearchBtnShown;
    float expandOffset;
    /**
     * The keyword last sent to page 3. Cancel on page 3 writes it back into the box; Cancel on
     * page 2 empties it.
     */
    private String lastSearchedKeyword;
    /**
     * Set by pauseSearch and cleared by hideSearchBar. resumeSearch reports page visibility only
     * while it is set.
     */
    private boolean isResumed;
    /**
     * collapseEditWidth and expandEditWidth each create a new animator per run, and each ends the
     * other's running one first so two width animations never overlap.
     */
    private ValueAnimator collapseAnimator;
    private ValueAnimator expandAnimator;
    /**
     * Captured at the end of onFinishInflate, after the host-specific background changes, so they
     * hold the final drawables.
     */
    private Drawable editGroupBackground;
    private Drawable pageBackground;
    /**
     * News footer that showSearch adds as a list header when news is enabled and the list is still
     * empty. removeFooterView, updateAdState and showSearch (news off) take it out again.
     */
    private ViewAnimator footerView;
    /**
     * The add-a-card prompt shown in the suggestion container while search is hidden. The stored
     * show count limits it to three panel openings.
     */
    private View noContentView;
    /**
     * Volley queue fetched once in onFinishInflate from the SDK context.
     */
    com.android.volley.RequestQueue requestQueue;
    /**
     * When the panel last opened, set by the task that finishes opening it.
     */
    long lastShowTime;
    /**
     * Whether the trending words shown came from the cache.
     */
    boolean fromCache;
    public boolean isSearchActive;
    ValueAnimator fadeAnimator;
    public SearchViews views;
    boolean hasTouched;
    public ShowFrom showFrom;
    SearchGameView gameView;
    /**
     * Whether both the cloud and the local news switches are on, recomputed by each resetState.
     */
    boolean isSearchViewsShown;
    public SearchImpressionHandler searchHelper;
    public SearchFlags scenario;
    private LayoutInflater inflater;
    private InputMethodManager inputMethodManager;
    private SearchEngineManager engineManager;
    private Placeholder launcher;
    private SearchListener navigator;
    /**
     * Alpha for the engine icon, taken from the style in the constructor; 1 when no float style
     * entry exists.
     */
    float engineIconAlpha;
    boolean isWeatherVisible;
    /**
     * Set at the end of showSearch and cleared near the end of hideSearch. Together with
     * isSearchActive, it lets hideSearch return early when the panel is already closed.
     */
    boolean isSearchShown;
    /**
     * Guards the one-time part of onFinishInflate (services, queue, engine manager, icon size) so
     * it runs only once per instance.
     */
    private boolean isInflated;
    /**
     * Reused by dispatchTouchEvent on each down event instead of allocating a new Rect.
     */
    private Rect visibleRect;
    private HashMap<String, String> pendingParams;
    private boolean isVoiceAvailable;
    /**
     * Set around setText calls made by the code. With it set, onTextChanged only picks the clear
     * or voice button and does not switch pages or query.
     */
    boolean isSettingText;
    /**
     * When set, onTextChanged ignores the next change entirely. onClick sets it before clearing or
     * restoring text on page 3, and afterTextChanged resets it after that change.
     */
    private boolean isSettingHint;
    boolean isPendingEdit;
    private boolean isStatusBarShown;
    /**
     * 1 is the home cards, 2 the suggestion page and 3 the web page; switchPage is the only method
     * here that changes it.
     */
    int currentPage;
    /**
     * The page in front before the last switch. collapseResults goes back from 3 to 2 only when
     * this is 2, and onTextChanged uses it to choose between history and the home cards.
     */
    private int previousPage;
    /**
     * Text in the box when a search started from page 2. collapseResults puts it back when
     * returning from page 3 to page 2.
     */
    private String savedSearchText;
    /**
     * Both pages are inflated lazily by getOrCreatePage and kept for the life of the view.
     */
    private BaseSearchPage resultPage;
    private BaseSearchPage webPage;
    private int pendingPage;
    /**
     * Set when the clear button empties a non-empty box. The resulting onTextChanged then opens
     * the history view instead of the home cards and resets it.
     */
    private boolean isHistoryRequested;
    /**
     * Like isHistoryRequested, it forces the history view on the next empty-text change;
     * onTextChanged clears it.
     */
    boolean isFromHistory;
    /**
     * Set by exitSearch and collapseResults and cleared by afterTextChanged. onTextChanged skips
     * its return-to-home report values while it is set.
     */
    private boolean isReturning;
    /**
     * True after a user edit. saveHistory records only then, and performSearch and a hint search
     * clear it.
     */
    private boolean isUserTyping;
    /**
     * Module saved by setWillReportClickModule. reportClick uses it when given an empty module and
     * then empties it.
     */
    private String reportModule;
    /**
     * Guarded by lock. addSearchListener ignores duplicates, and each iteration over the list
     * holds the same lock.
     */
    private List<FlagAction> listeners;
    private final Object lock;
    private boolean isFirstShow;
    private String currentModule;
    boolean isInputLocked;
    /**
     * Set by openSearchOnly so the next reportSearchBar skips its report once; reportSearchBar
     * then clears it.
     */
    private boolean isSpeechPending;
    long lastClickTime;
    TextView.OnEditorActionListener editorActionListener;
    StringCallback searchOptionListener;
    /**
     * Time the ad card got its ad, or 0 when none shows. updateAdCard will not refill a card while
     * it is non-zero, and hideSearch resets it.
     */
    private long adShownTime;
    /**
     * Registered with SearchAdManager by updateAdCard when fewer than three ads are ready.
     * hideSearch and release unregister it.
     */
    private SearchAdListener adListener;
    /**
     * Page numbers: 1 for the home cards and 0 for none.
     */
    private final int homePage;
    private final int emptyPage;
    /**
     * For one host ID only, setSearchHomePageVisible shows the home cards only while this is true.
     */
    private boolean isHomeEnabled;
    /**
     * Cleared by each updateAdCard. For two host IDs, reportAdShown skips the list-ad report while
     * it is false.
     */
    public boolean isAdCardShown;

    /**
     * Pair with attachGoButtonListener: while detached, clicks on the Go/Cancel text do nothing in
     * onClick.
     */
    final void detachGoButtonListener() {
        views.titleText.setOnClickListener(null);
    }

    /**
     * Both focusable flags are restored first because disableInputFocus clears them, and
     * requestFocus fails on a view that cannot take focus.
     */
    final void requestInputFocus() {
        if (views != null) {
            EditText editText = views.searchInput;
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
        }
    }

    final void enableInputFocus() {
        if (views != null) {
            EditText editText = views.searchInput;
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
            }
        }
    }

    final void attachGoButtonListener() {
        views.titleText.setOnClickListener(this);
    }

    /**
     * While the home suggestion container is hidden (pages 2 and 3 or history), the button becomes
     * Cancel; otherwise the mode follows the current hint.
     */
    final void toggleGoOrCancel() {
        if (views.suggestionContainer.getVisibility() != VISIBLE) {
            showCancelButton();
        } else {
            updateGoOrCancel();
        }
    }

    final void disableInputFocus() {
        if (views != null) {
            EditText editText = views.searchInput;
            if (editText != null) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }
        }
    }

    final void clearInputFocus() {
        if (views != null && views.searchInput != null) {
            views.searchInput.clearFocus();
        }
    }

    /**
     * Only sets field defaults and the icon alpha; views do not exist until onFinishInflate.
     */
    public SearchController(Context context, AttributeSet attrs) {
        super(context, attrs);
        float iconAlpha = 1.0F;
        engineIconAlpha = 1.0F;
        isWeatherVisible = true;
        isSearchShown = false;
        isInflated = false;
        visibleRect = new Rect();
        pendingParams = new HashMap<>();
        isVoiceAvailable = false;
        isSettingText = false;
        isSettingHint = false;
        isPendingEdit = false;
        isStatusBarShown = false;
        currentPage = 1;
        previousPage = 1;
        savedSearchText = "";
        resultPage = null;
        webPage = null;
        pendingPage = 0;
        isHistoryRequested = false;
        isFromHistory = false;
        isReturning = false;
        isUserTyping = false;
        reportModule = "";
        listeners = new ArrayList<>();
        lock = new Object();
        isFirstShow = true;
        currentModule = "";
        isInputLocked = false;
        isSpeechPending = false;
        lastClickTime = 0L;
        editorActionListener = new SearchEditorActionListener(this);
        searchOptionListener = new SearchOptionListener(this);
        adShownTime = 0L;
        adListener = new SearchControllerCallback(this);
        homePage = 1;
        emptyPage = 0;
        isHomeEnabled = false;
        isAdCardShown = false;
        // engine icon alpha from the style
        StyleManager styleManager = StyleManager.getInstance();
        int attr = AttrIds.SearchThemeAttr_search_bar_engine_icon_alpha;
        if (styleManager.isStyleEnabled()) {
            StyleEntry entry = styleManager.getStyle(attr);
            // Style entries of type 6 carry a TypedValue read as a float; any other type, or no
            // entry, keeps the alpha at 1.
            if (entry != null && entry.type == 6) {
                TypedValue typedValue = entry.typedValue;
                if (typedValue != null) {
                    iconAlpha = typedValue.getFloat();
                }
            }
        }
        engineIconAlpha = iconAlpha;
    }

    @Override
    public SearchProgressBar getProgressBar() {
        return views.progressBar;
    }

    @Override
    public final void startSearch(String query, SearchController$SearchFrom from) {
        views.historyView.addToHistory(query);
        performSearch(null, query, from);
    }

    public SearchFlags getScenario() {
        return scenario;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInflated) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            SdkCommonUtils.getInstance();
            requestQueue = RequestQueueHolder.getRequestQueue(SdkCommonUtils.getContext());
            engineManager = SearchEngineManager.getInstance();
            searchEngineIconSize = getContext().getResources().getDimensionPixelSize(
                    DimenRes.search_view_engine_size);
            isInflated = true;
        }

        inflater = LayoutInflater.from(getContext());
        views = new SearchViews(this);
        views.searchBarLayout = (FrameLayout) findViewById(ViewIds.search_layout);
        views.resultList = (SearchListView) views.searchBarLayout.findViewById(
                ViewIds.search_list_view);
        views.resultList.setController(this);
        views.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
        // Inflated without a parent, so addHeader supplies the list's own layout params.
        LinearLayout layout = (LinearLayout) inflater.inflate(SdkLayoutIds.search_header_layout, null);
        views.resultList.addHeader(layout);
        ImageButton button = (ImageButton) findViewById(ViewIds.up_btn);
        StyleManager.getInstance().applyBackgroundById(button,
                AttrIds.SearchThemeAttr_search_card_ad_btn_bg);
        StyleManager.getInstance().applyImageStyleById(button,
                AttrIds.SearchThemeAttr_search_card_news_up_btn_src);
        views.resultList.setUpButton(button);

        views.hintText = (TextView) findViewById(ViewIds.search_gesture_tip);
        views.adCardView = (SearchAdCardView) findViewById(ViewIds.search_ad_card_layout);
        views.adContainer = (FrameLayout) findViewById(ViewIds.page_container);

        views.waveView = (SearchPageWaveView) views.searchBarLayout.findViewById(
                ViewIds.search_wave_bg);
        views.searchGroup = views.searchBarLayout.findViewById(
                ViewIds.search_engine_layout);
        views.searchIcon = (ImageView) views.searchBarLayout.findViewById(
                ViewIds.search_engine_icon);
        views.searchIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        views.dividerView = views.searchBarLayout.findViewById(
                ViewIds.search_bar_engine_icon_right_separate);
        views.contentView = views.searchBarLayout.findViewById(ViewIds.edit_group);
        ViewGroup.LayoutParams contentParams = views.contentView.getLayoutParams();
        // Edit group height is 60 dp in launcher builds and 56 dp otherwise. The 56 dp matches the
        // fixed top margins that adjustLayoutMargins gives the lists in non-launcher builds.
        if (BusinessSdkEnv.LAUNCHER_BUILD) {
            contentParams.height = DisplayUtils.dpToPx(60.0F);
        } else {
            contentParams.height = DisplayUtils.dpToPx(56.0F);
        }
        views.searchInput = (EditText) views.searchBarLayout.findViewById(
                ViewIds.search_edit);
        views.searchInput.setSelectAllOnFocus(true);
        // pagesContainer is the clear button holder; updateEditColors styles its first child with
        // the clear icon, and onClick treats it as clear.
        views.pagesContainer = (LinearLayout) views.searchBarLayout.findViewById(
                ViewIds.search_clear_btn);
        views.titleText = (TextView) views.searchBarLayout.findViewById(
                ViewIds.search_icon);
        views.searchIconContainer = (LinearLayout) views.searchBarLayout.findViewById(
                ViewIds.search_icon_container);
        views.rightPanel = (FrameLayout) views.searchBarLayout.findViewById(ViewIds.edit_text_container);

        // In Arabic locales the hint stays empty; setTextHint repeats this each time it sets a
        // hint.
        if (SdkCommonUtils.isArabicLocale()) {
            views.searchInput.setHint("");
        }
        views.progressBar = (SearchProgressBar) views.searchBarLayout.findViewById(ViewIds.search_browser_progress);
        views.progressBar.setController(this);
        views.searchInput.setVisibility(View.VISIBLE);
        views.suggestionContainer = (LinearLayout) views.searchBarLayout.findViewById(
                ViewIds.search_no_input);
        views.trendingView = (TrendingView) views.searchBarLayout.findViewById(
                ViewIds.trending_title_layout);
        views.trendingView.setVisibility(GONE);
        views.historyView = (SearchHistoryView) views.searchBarLayout.findViewById(ViewIds.search_history_layout);
        // Visibility is refreshed before setController; history itself comes from
        // SearchHistoryView.
        views.historyView.refreshVisibility();
        views.historyView.setController(this);

        views.clearView = views.searchBarLayout.findViewById(ViewIds.search_layout_background);
        views.frameLayout = (SearchFrameLayout) views.searchBarLayout.findViewById(
                ViewIds.search_history_container);
        views.frameLayout.setController(this);
        views.waveBackground = views.searchBarLayout.findViewById(ViewIds.search_edit_assit);
        views.voiceContainer = (LinearLayout) views.searchBarLayout.findViewById(
                ViewIds.search_speech_container);

        gameView = (SearchGameView) findViewById(ViewIds.search_game_layout);
        gameView.setSearchController(this);

        // The bar shows in launcher builds only. On KitKat and later it gets the navigation color,
        // and on older platforms it is transparent.
        views.bottomView = views.searchBarLayout.findViewById(ViewIds.status_bar_view);
        if (BusinessSdkEnv.LAUNCHER_BUILD) {
            views.bottomView.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                views.bottomView.setBackgroundColor(getResources().getColor(
                        ColorRes.search_navigation_background_color));
            } else {
                views.bottomView.setBackgroundColor(getResources().getColor(ColorRes.transparent));
            }
        } else {
            views.bottomView.setVisibility(GONE);
        }
        // Must run before the style block, which colors views.footerText, and that view is found
        // only when the recent-apps stub is inflated.
        inflateRecentApps();
        views.leftPanel = (FrameLayout) views.searchBarLayout.findViewById(ViewIds.search_stop_load_page);
        views.hintPanel = (FrameLayout) views.searchBarLayout.findViewById(ViewIds.search_refresh_page);

        // The text watcher is this controller, so every edit, including those made by the code,
        // reaches onTextChanged.
        views.searchInput.addTextChangedListener(this);
        views.searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        views.searchInput.setOnKeyListener(new SearchKeyListener(this));
        views.searchInput.setOnTouchListener(new SearchTouchListener(this));

        // onTouch returns true for these views, so touches on them are consumed instead of
        // reaching what lies below.
        views.searchBarLayout.setOnTouchListener(this);
        views.suggestionContainer.setOnTouchListener(this);
        views.contentView.setOnTouchListener(this);

        views.pagesContainer.setOnClickListener(this);
        views.titleText.setOnClickListener(this);
        views.searchGroup.setOnClickListener(this);
        views.trendingView.setSearchController(this);
        views.voiceContainer.setOnClickListener(this);
        views.frameLayout.setOnClickListener(this);
        views.leftPanel.setOnClickListener(this);
        views.hintPanel.setOnClickListener(this);
        final StyleManager styleManager = StyleManager.getInstance();
        final SearchViews uiViews = views;
        if (styleManager.isStyleEnabled()) {
            // background
            styleManager.applyBackgroundById(uiViews.clearView,
                    AttrIds.SearchThemeAttr_search_main_bg);
            // card backgrounds, except the gesture tip
            for (int i = 0; i < uiViews.suggestionContainer.getChildCount(); i++) {
                final View child = uiViews.suggestionContainer.getChildAt(i);
                if (child.getId() != ViewIds.search_gesture_tip) {
                    styleManager.applyBackgroundById(child,
                            AttrIds.SearchThemeAttr_search_card_bg);
                }
            }
            // history bg
            styleManager.applyBackgroundById(uiViews.historyView,
                    AttrIds.SearchThemeAttr_search_history_bg);
            // go/cancel btn color and font
            styleManager.applyTextColor(uiViews.titleText,
                    AttrIds.SearchThemeAttr_search_text_color_go_cancel);

            final StyleEntry entry = styleManager.getStyle(
                    AttrIds.SearchThemeAttr_search_text_go_cancel_style_bold);
            // Type 5 entries hold an integer flag: non-zero makes the Go/Cancel text bold, zero
            // makes it normal.
            if (entry != null && entry.type == 5) {
                uiViews.titleText.setTypeface(null, (entry.value != 0) ? Typeface.BOLD : Typeface.NORMAL);
            }

            // footer
            styleManager.applyTextColor(uiViews.footerText,
                    AttrIds.SearchThemeAttr_search_text_color_card_title);
            // tip for searcher
            if (uiViews.hintText != null) {
                styleManager.applyTextColor(uiViews.hintText,
                        AttrIds.SearchThemeAttr_search_text_swipe_down_tip);
            }
        }
        // cursor
        if (!styleManager.isStyleEnabled()) {
            EditText editText = views.searchInput;
            int cursorRes = DrawableIds.search_bar_edit_text_cursor_def;
            try {
                Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorField.setAccessible(true);
                cursorField.set(editText, cursorRes);
            } catch (Exception e) {
            }
        }
        updateEditColors();

        // One host ID gets side margins on the list and history panel, transparent page
        // backgrounds, and white text on the edit box and trending title; two other host IDs only
        // get the transparent backgrounds.
        if (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
            FrameLayout.LayoutParams resultListLp = (FrameLayout.LayoutParams) views.resultList.getLayoutParams();
            int margin = (int) getContext().getResources().getDimension(
                    DimenRes.search_view_app_margin_left);
            resultListLp.setMargins(margin, resultListLp.topMargin, margin, 0);
            views.resultList.setLayoutParams(resultListLp);

            views.clearView.setBackgroundColor(Color.TRANSPARENT);
            views.contentView.setBackgroundColor(Color.TRANSPARENT);
            views.waveView.setBackgroundResource(DrawableIds.search_card_view_bk);
            views.searchInput.setTextColor(Color.WHITE);
            views.searchInput.setHintTextColor(Color.argb(0xff, 0xee, 0xee, 0xee));

            views.trendingView.setBackgroundResource(DrawableIds.trending_view_bg_locker);
            TextView trendingText = (TextView) views.trendingView.findViewById(ViewIds.title);
            trendingText.setTextColor(Color.WHITE);

            FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) views.frameLayout.getLayoutParams());
            lp.setMargins(margin, lp.topMargin, margin, lp.bottomMargin);
            views.frameLayout.setLayoutParams(lp);
        } else if (DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker") ||
                DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker_cn")) {
            views.clearView.setBackgroundColor(Color.TRANSPARENT);
            views.contentView.setBackgroundColor(Color.TRANSPARENT);
        }

        editGroupBackground = views.contentView.getBackground();
        pageBackground = views.clearView.getBackground();

        // width of the edit box from the smaller screen side
        float dpWidth = DisplayUtils
                .pxToDp(ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? (float) ScreenUtils
                        .getScreenHeight() : ScreenUtils
                        .getScreenWidth());

        if (!(dpWidth < 86.0F)) {
            sEditWidthDp = (int) dpWidth - 62 - 24;
        }
        iconHeightPx = DisplayUtils.dpToPx(62.0F);
    }

    /**
     * Pages are inflated on first request and cached, so later calls return the same instance.
     * Only 2 and 3 are known; any other number returns null with no side effect. A new page fills
     * adContainer.
     */
    public final BaseSearchPage getOrCreatePage(int pageNumber) {
        BaseSearchPage page = null;
        switch (pageNumber) {
            case 2:
                if (resultPage != null) {
                    return resultPage;
                }
                resultPage = (BaseSearchPage) inflater.inflate(
                        SdkLayoutIds.search_result_page, null);
                page = resultPage;
                break;
            case 3:
                if (webPage != null) {
                    return webPage;
                }
                webPage = (BaseSearchPage) inflater.inflate(
                        SdkLayoutIds.search_web_page, null);
                page = webPage;
                break;
        }
        if (page != null) {
            page.setSearchController(this);

            views.adContainer.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            // For the same host ID as in onFinishInflate, page 2 gets the same side margins as the
            // news list.
            if (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
                if (pageNumber == 2) {
                    int margin = (int) getContext().getResources().getDimension(
                            DimenRes.search_view_app_margin_left);
                    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) page.getLayoutParams();
                    lp.setMargins(margin, lp.topMargin, margin, lp.bottomMargin);
                    page.setLayoutParams(lp);
                }
            }
        }
        return page;
    }

    /**
     * Never inflates: returns null for a page not yet created and for any number other than 2 or
     * 3.
     */
    public final BaseSearchPage getPage(int pageNumber) {
        BaseSearchPage page = null;
        switch (pageNumber) {
            case 2:
                page = resultPage;
                break;
            case 3:
                page = webPage;
                break;
        }
        return page;
    }

    /**
     * Page 1 has no BaseSearchPage, so only the container and cards change for it. Going 2 to 3
     * releases page 2 before hiding it, and going 3 to 2 restores page 2 after it shows. For
     * example, searching from page 2 releases and hides page 2, creates or shows page 3, makes the
     * container visible and hides the home cards and history.
     */
    private void switchPage(int pageNumber) {
        if (pageNumber == currentPage) {
            return;
        }
        boolean destroy = false;
        boolean restore = false;
        if (currentPage == 2 && pageNumber == 3) {
            destroy = true;
        } else if (pageNumber == 2 && currentPage == 3) {
            restore = true;
        }
        // Recorded before currentPage changes, because collapseResults and onTextChanged read it
        // afterwards.
        previousPage = currentPage;
        BaseSearchPage oldPage = getPage(currentPage);
        if (oldPage != null) {
            if (destroy) {
                oldPage.release();
            }
            if (oldPage.getVisibility() == VISIBLE) {
                oldPage.setVisibility(GONE);
                oldPage.onHide(false, false);
            }
        }

        BaseSearchPage newPage = getOrCreatePage(pageNumber);
        if (newPage != null) {
            newPage.onShow();
            if (restore) {
                newPage.restore();
            }
        }
        if (pageNumber == homePage) {
            views.adContainer.setVisibility(GONE);
            refreshNewsCard();
            updateAdCard();
            setOuterSlideEnable(true);
        } else {
            setOuterSlideEnable(false);
            views.adContainer.setVisibility(VISIBLE);
            setSearchHomePageVisible(false);
            setHistoryViewVisible(false);
        }
        currentPage = pageNumber;
    }

    /**
     * Lets the page in front run onExit and onHide; on page 1 getOrCreatePage returns null and
     * nothing is called. It then closes the panel with from_back and clears the static showing
     * flag.
     */
    public final void exitSearch() {
        isReturning = true;
        BaseSearchPage page = getOrCreatePage(currentPage);
        if (page != null) {
            page.onExit();
            page.onHide(false, false);
        }
        String scenario = "destroy";
        if (scenario == "destroy") {
            // clear on destroy
            hideSearch(SearchController$HideFrom.from_back);
        } else {
            hideSearch(SearchController$HideFrom.from_home);
        }
        sSearchShowing = false;
    }

    /**
     * The footer lives as a list header, so it is removed with removeHeader and the field nulled
     * so showSearch can add a new one.
     */
    public final void removeFooterView() {
        if (footerView != null && views.resultList != null) {
            views.resultList.removeHeader(footerView);
            footerView = null;
        }
    }

    // recent apps
    private void inflateRecentApps() {
        // A ViewStub can be inflated only once, since inflating removes it from its parent, so the
        // existing view is kept after the first call. When recent apps are off, nothing is
        // inflated and recentAppView and footerText stay null.
        if (DataClientHolder.getInstance().client.isRecentEnabled()) {
            if (views.recentAppView != null) {
                return;
            }
            ViewStub stub = (ViewStub) findViewById(ViewIds.recently_app_result);
            views.recentAppView = (SearchRecentlyAppView) stub.inflate();
            views.footerText = (TextView) views.recentAppView.findViewById(ViewIds.title);
            views.recentAppView.setSearchController(this);
        }
    }

    /**
     * Inflates the recent-apps card lazily if the switch was turned on after onFinishInflate, then
     * refreshes it.
     */
    final void refreshNewsCard() {
        if (DataClientHolder.getInstance().client.isRecentEnabled()) {
            if (views.recentAppView == null) {
                inflateRecentApps();
            }
            if (views.recentAppView != null) {
                views.recentAppView.refresh();
            }
        }
    }

    @Override
    public void setWeatherCardVisible(boolean visible) {
        Log.e("search_weather", String.format("setWeatherCardVisible: visible %b", visible));
        if (views.weatherCard != null) {
            if (!visible) {
                views.weatherCard.setVisibility(GONE);
            } else {
                if (getVisibility() == View.VISIBLE && views.weatherCard.getVisibility() != View.VISIBLE) {
                    views.weatherCard.show();
                }
            }
        }
        isWeatherVisible = visible;
    }

    /**
     * Request code 12 is handled only while search is active; code 13 clears the box. Only the
     * first recognition result is used. If there is none or it is empty, the box is cleared. A
     * null intent changes nothing.
     */
    public final void onActivityResultSpeech(Intent data, int requestCode) {
        if (requestCode == 12) {
            if (isSearchActive) {
                if (data == null) {
                    if (BusinessSdkEnv.ENABLE_REPORT) {
                        String[] params = {"click", "2"};
                    }
                } else {
                    List<String> list = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (list != null) {
                        Iterator<String> iterator = list.iterator();
                        if (iterator.hasNext()) {
                            String resultString = iterator.next();
                            if (!TextUtils.isEmpty(resultString)) {
                                // The three-argument startSearch also resets the hint and narrows
                                // the edit box.
                                startSearch(null, resultString, SearchController$SearchFrom.search_voice);
                                if (BusinessSdkEnv.ENABLE_REPORT) {
                                    String[] params = {"click", "1"};
                                }
                                views.historyView.addToHistory(resultString);
                                final SearchTextSetTask task = new SearchTextSetTask(this,
                                        resultString);
                                ThreadUtils.postDelay(task, 500L);
                                // Returning here skips the clearing of the box below, which runs
                                // only when no usable result came back.
                                return;
                            }
                        }
                    }
                    if (BusinessSdkEnv.ENABLE_REPORT) {
                        String[] params = {"click", "2"};
                    }
                    views.searchInput.setText("");
                }
            }
        } else if (requestCode == 13) {
            views.searchInput.setText("");
        }
    }

    /**
     * The icon's tag holds the CachedIcon built by createEngineIcon. Only the asset icon used for
     * special hosts has loaded set, and it is tinted with the edit group color; other icons keep
     * their own image with no filter.
     */
    public final void updateEngineIcon() {
        final CachedIcon info = (CachedIcon) views.searchIcon.getTag();
        if (info != null && info.loaded) {
            views.searchIcon.setImageBitmap(info.bitmap);
            views.searchIcon.setColorFilter(getResources().getColor(
                    ColorRes.search_edit_group_bg));
        } else {
            views.searchIcon.clearColorFilter();
        }
    }

    /**
     * keep all dynamic style here.
     */
    public final void updateEditColors() {
        final StyleManager styleManager = StyleManager.getInstance();
        // text color
        styleManager.applyTextColor(views.searchInput, AttrIds.SearchThemeAttr_search_text_color_edit_input);
        final EditText editText = views.searchInput;
        final StyleEntry style = styleManager.getStyle(
                AttrIds.SearchThemeAttr_search_text_color_edit_hint);
        if (style != null && editText != null) {
            // Type 0 means value is a color state list resource ID and type 2 a plain color int;
            // any other type leaves the hint color as it is.
            switch (style.type) {
                case 0:
                    editText.setHintTextColor(
                            editText.getResources().getColorStateList(style.value));
                    break;
                case 2:
                    editText.setHintTextColor(style.value);
                    break;
            }
        }

        // separator bg
        styleManager.applyBackgroundById(views.dividerView, AttrIds.SearchThemeAttr_search_engine_logo_right_separate);
        // icon
        styleManager.applyImageStyleById((ImageView) views.pagesContainer.getChildAt(0),
                AttrIds.SearchThemeAttr_search_bar_clear_btn_icon);
        styleManager.applyImageStyleById((ImageView) views.voiceContainer.getChildAt(0),
                AttrIds.SearchThemeAttr_search_bar_speech_btn_icon);
    }

    /**
     * An attribute of 0 means no style is tried. The plain color is used when no style is given or
     * the style could not be applied; for example, collapseResults passes the hide background
     * attribute with transparent as fallback.
     */
    public final void applyEditGroupBackground(int edit, int parent) {
        final StyleManager styleManager = StyleManager.getInstance();
        final SearchViews uiViews = views;
        boolean result = false;
        if (edit != 0) {
            result = styleManager.applyBackgroundById(uiViews.contentView, edit);
        }
        if (!result) {
            uiViews.contentView.setBackgroundColor(parent);
        }
    }

    /**
     * Only the hide fade and fadeAnimator count; the width animators are not checked here.
     */
    final boolean isAnimating() {
        return hideAnimator != null && hideAnimator.isRunning() || fadeAnimator != null && fadeAnimator.isRunning();
    }

    /**
     * Does nothing when no engine is selected, the keyword is empty or the engine resolves an
     * empty URL. url may be null; a trending item's URL is passed through it. Leaving the home
     * cards stops the news session first.
     */
    private void performSearch(String url, String keyword, SearchController$SearchFrom from) {
        if (handleBack()) {
            stopNewsTracking();
        }
        SearchEngineInfo engine = engineManager.selectedEngine;
        if (engine != null && !TextUtils.isEmpty(keyword)) {
            String searchUrl = engine.resolveUrl(url, keyword);
            if (!TextUtils.isEmpty(searchUrl)) {
                SearchBehaviorUtils.reportSearch(keyword, from, engine, getSearchEditTextStr());
                // On page 2 the typed text is kept so collapseResults can restore it on the way
                // back. lastSearchText is emptied so the same text queries again later.
                if (currentPage == 2) {
                    savedSearchText = getSearchEditTextStr();
                    lastSearchText = "";
                }
                isUserTyping = false;
                if (views.suggestionContainer.getVisibility() == VISIBLE) {
                    removeNoContentView();
                    setSearchHomePageVisible(false);
                    if (views.recentAppView != null) {
                        views.recentAppView.scrollToStart();
                    }
                }
                if (isVoiceAvailable) {
                    views.voiceContainer.setVisibility(GONE);
                }
                lastSearchedKeyword = keyword;
                switchPage(3);
                ((SearchWebPage) getOrCreatePage(3)).loadQuery(searchUrl, keyword);
                if (keyword != null) {
                    // Set around setText so onTextChanged does not take the keyword as typing,
                    // which would switch back to page 2.
                    isSettingText = true;
                    views.searchInput.setText(keyword);
                    isSettingText = false;
                    views.searchInput.setSelection(keyword.length());
                }
                // The clear button gives way to the stop button (leftPanel) while page 3 loads.
                views.pagesContainer.setVisibility(GONE);
                views.leftPanel.setVisibility(VISIBLE);
            }
        }
    }

    public final boolean isActive() {
        return isSearchActive;
    }

    public final boolean isSearchVisible() {
        return isSearchShown;
    }

    /**
     * Duplicates are ignored. The same lock guards every loop over the list, so adding while it is
     * iterated waits.
     */
    @Override
    public final void addSearchListener(final FlagAction listener) {
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public final void removeSearchListener(final FlagAction listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    private void removeNoContentView() {
        if (noContentView != null) {
            views.suggestionContainer.removeView(noContentView);
            noContentView = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down event outside the edit group's on-screen bounds, the keyboard is hidden and
        // the box loses focus. The event is still passed on, and hasTouched is later sent with the
        // hide report.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                views.contentView.getGlobalVisibleRect(visibleRect);
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                if (!visibleRect.contains(x, y)) {
                    hideSoftInput();
                    views.searchInput.clearFocus();
                }
                hasTouched = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int v) {
        super.onVisibilityChanged(changedView, v);
        if (currentPage == homePage && v == VISIBLE) {
            refreshNewsCard();
        }
        if (this.searchHelper != null) {
            SearchImpressionHandler helper = this.searchHelper;
            // pauseImpressions starts the news session and resumeImpressions stops it.
            if (v == VISIBLE) {
                helper.pauseImpressions();
            } else {
                helper.resumeImpressions();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return (views != null && v == views.contentView) || (views != null && v == views.suggestionContainer) || !(v instanceof ListView);
    }

    /**
     * Does nothing while search is inactive. IME options are set on each call so the keyboard
     * shows a search action without fullscreen extract UI.
     */
    public final void showSoftInput() {
        if (isSearchActive) {
            views.searchInput.requestFocus();
            views.searchInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
            inputMethodManager.showSoftInput(views.searchInput, 0);
        }
    }

    public final void hideSoftInput() {
        if (views.searchInput != null) {
            inputMethodManager.hideSoftInputFromWindow(views.searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Both the cloud and the local switches must be on.
     */
    private static boolean hasAdForSearch() {
        return DataClientHolder.getInstance().client.isFirstPageAdCloud() &&
                DataClientHolder.getInstance().client.isFirstPageAdLocal();
    }

    /**
     * Once an ad shows (adShownTime non-zero), the card is kept unless ads were switched off, in
     * which case it is released and hidden. Otherwise up to three ads are gathered from slots 1 to
     * 3, and with fewer than three the ad listener is registered to hear of more. For example,
     * with slots 1 and 3 ready, the list holds two, the listener registers, and the card shows
     * slot 1 and records the time; with only slot 2 the card stays hidden.
     */
    final void updateAdCard() {
        isAdCardShown = false;
        SearchAdCardView cardAd = (SearchAdCardView) findViewById(ViewIds.search_ad_card_layout);
        if (cardAd != null) {
            cardAd.setSearchController(this);

            boolean hasAdCard = hasAdForSearch();
            if (adShownTime != 0) {
                // remove ad card if ad is turned off
                if (!hasAdCard) {
                    cardAd.setVisibility(View.GONE);
                    cardAd.release();
                    adShownTime = 0;
                }
                return;
            }
            if (!hasAdCard) {
                cardAd.setVisibility(View.GONE);
                return;
            }
            List<INativeAd> adList = new ArrayList<INativeAd>();

            if (adList.size() > 0) {
                adList.clear();
            }
            INativeAd sequence1 = SearchAdManager.getInstance().getAdItem(IBusinessAdClient.MODULE_NAME.SEARCH, 1);
            INativeAd sequence2 = SearchAdManager.getInstance().getAdItem(IBusinessAdClient.MODULE_NAME.SEARCH, 2);
            INativeAd sequence3 = SearchAdManager.getInstance().getAdItem(IBusinessAdClient.MODULE_NAME.SEARCH, 3);
            if (sequence1 != null) {
                adList.add(sequence1);
            }
            if (sequence2 != null) {
                adList.add(sequence2);
            }
            if (sequence3 != null) {
                adList.add(sequence3);
            }
            if (adList.size() < 3 && adShownTime == 0) {
                SearchAdManager.getInstance().register(adListener);
            }

            if (adList.size() > 0 && cardAd.getVisibility() != View.VISIBLE && sequence1 != null) {
                cardAd.setAD(sequence1);
                cardAd.setVisibility(View.VISIBLE);
                adShownTime = System.currentTimeMillis();
            } else {
                cardAd.setVisibility(View.GONE);
            }
        }
    }

    private void reportAdShown() {
        // For two host IDs, the list-ad and card-ad reporting below is gated by isAdCardShown.
        boolean reportAll = true;
        if ((DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker") || DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker_cn"))) {
            if (!(isAdCardShown)) {
                reportAll = false;
            }
        }
        if (reportAll) {
            SearchListViewAdapter adapter = views.resultList.getSearchListViewAdapter();
            if (adapter.adList.size() > 0) {
                new LinkedList<>(adapter.adList);
            }
        }

        SearchAdCardView cardAd = (SearchAdCardView) findViewById(ViewIds.search_ad_card_layout);
        if (cardAd != null && adShownTime != 0) {
            // Collects the card's shown ads that are non-null and displayed, or all non-null ones
            // when DeviceInfoSingleton.isIswipeApp() holds.
            Set<INativeAd> shownAds = cardAd.getAdShowList();
            Iterator<INativeAd> iterator = shownAds.iterator();
            if (shownAds != null && shownAds.size() > 0) {
                final List<INativeAd> adCardList = new ArrayList<INativeAd>();
                while (iterator.hasNext()) {
                    INativeAd ad = iterator.next();
                    if (ad != null && (DeviceInfoSingleton.getInstance().isIswipeApp() || ad.isDisplayed())) {
                        adCardList.add(ad);
                    }
                }
                if (adCardList.size() > 0 && reportAll) {
                    BusinessSdkEnv.getInstance().getSearchAdProvider();
                }
            }
        }
    }

    /**
     * Needs the search bar; without it nothing changes. New data is set only while the trending
     * view is hidden, so a visible list is not replaced. The view hides when the list is empty or
     * trending is off.
     */
    final void updateTrendingView() {
        final SearchBar bar = BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
        if (bar != null) {
            final List<TrendingSearchData> list = bar.getTrendingSearchData();

            if (list != null && list.size() > 0 && DataClientHolder.getInstance().client
                    .isTrendingEnabled()) {
                if (views.trendingView.getVisibility() != VISIBLE) {
                    views.trendingView.setData(list);
                    views.trendingView.setVisibility(VISIBLE);
                }
            } else {
                views.trendingView.setVisibility(GONE);
            }
        }
    }

    public void setLauncher(Placeholder launcher) {
        this.launcher = launcher;
    }

    /**
     * Chooses the icon bitmap and whether it is the tinted asset form. Three host IDs get the
     * general asset icon when no engine is given or the engine's rank is 5; any other case uses
     * the default logo (no engine) or engine.icon. For example, one of those hosts with a rank 3
     * engine uses engine.icon with loaded false.
     */
    final CachedIcon createEngineIcon(final SearchEngineInfo engine) {
        final CachedIcon info = new CachedIcon();
        if (engine == null) {
            if (!DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")
                    && !DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker")
                    && !DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker_cn")) {
                info.bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(
                        DrawableIds.default_search_engine_logo)).getBitmap();
                info.loaded = false;
            } else {
                SearchEngineManager.getInstance();
                info.bitmap = SearchEngineManager.loadAssetBitmap(
                        "asset://search_engine/search_engine_general_battery.png");
                info.loaded = true;
            }
        } else if (!DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")
                && !DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker")
                && !DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker_cn") || engine.rank != 5) {
            info.bitmap = engine.icon;
            info.loaded = false;
        } else {
            SearchEngineManager.getInstance();
            info.bitmap = SearchEngineManager.loadAssetBitmap(
                    "asset://search_engine/search_engine_general_battery.png");
            info.loaded = true;
        }
        return info;
    }

    @Override
    public final void onEngineSelected(SearchEngineInfo engine) {
        final SearchViews uiViews = views;
        if (isSearchActive && uiViews.searchIcon != null && engine != null) {
            final SearchIconUpdateTask task = new SearchIconUpdateTask(
                    this, engine);
            ThreadUtils.post(task);
        }
    }

    @Override
    public final void collapseResults() {
        isReturning = true;
        sSearchShowing = false;
        isSettingHint = false;
        BaseSearchPage page = getOrCreatePage(currentPage);
        if (page != null) {
            page.onBack();
        }
        if (currentPage != homePage) {
            if (currentPage == 2) {
                // Cleared so the text clear below is taken by onTextChanged as a return from page
                // 2.
                isReturning = false;
                views.searchInput.setText("");
                if (views.frameLayout.getVisibility() == VISIBLE) {
                    setHistoryViewVisible(false);
                    setSearchHomePageVisible(true);
                    views.searchInput.clearFocus();
                }
                collapseEditWidth();
            } else if (currentPage == 3) {
                final String keyword;
                if (previousPage == 2) {
                    if (views.suggestionContainer.getVisibility() == VISIBLE) {
                        removeNoContentView();
                        setSearchHomePageVisible(false);
                    }
                    if (isVoiceAvailable) {
                        views.voiceContainer.setVisibility(View.GONE);
                    }
                    views.pagesContainer.setVisibility(View.VISIBLE);
                    views.adContainer.setVisibility(View.VISIBLE);
                    switchPage(2);
                    // The saved text is written with isSettingText set, so page 2 is not queried
                    // again and keeps what it showed.
                    isSettingText = true;
                    views.searchInput.setText(savedSearchText);
                    isSettingText = false;
                    // The value passed to reportSearch depends on where back lands: page 2 or the
                    // home cards.
                    keyword = "2004";
                    showGoButton();
                    expandEditWidth(false);
                } else {
                    views.searchInput.setText("");
                    views.searchInput.clearFocus();
                    keyword = "2000";
                    if (isSearchBtnShown) {
                        collapseEditWidth();
                    }
                }

                if (page != null && page instanceof SearchWebPage) {
                    ((SearchWebPage) page).reportSearch(keyword);
                }
            }
            // getOrCreatePage inflates the web page if it does not exist yet, so this can create
            // it when back is pressed before any search.
            SearchWebPage searchWebPage = (SearchWebPage) getOrCreatePage(3);
            if (searchWebPage != null) {
                searchWebPage.stopPageLoading();
            }
            views.leftPanel.setVisibility(View.GONE);
            views.hintPanel.setVisibility(View.GONE);
            // When the back landed on the home cards with no history open, the impression session
            // starts again.
            if (handleBack()) {
                this.searchHelper.pauseImpressions();
            }
        } else if (views != null && views.searchInput.getText().length() > 0) {
            views.searchInput.setText("");
        } else if (views.frameLayout.getVisibility() == VISIBLE) {
            setHistoryViewVisible(false);
            setSearchHomePageVisible(true);
            views.searchInput.clearFocus();
            collapseEditWidth();
            if (handleBack()) {
                this.searchHelper.pauseImpressions();
            }
        } else {
            applyEditGroupBackground(AttrIds.SearchThemeAttr_search_inner_bar_hide_bg,
                    getResources().getColor(ColorRes.transparent));
            hideSearch(SearchController$HideFrom.from_back);
            synchronized (lock) {
                for (FlagAction listener : listeners) {
                }
            }
            views.leftPanel.setVisibility(View.GONE);
            views.hintPanel.setVisibility(View.GONE);
        }
    }

    final void setSearchHomePageVisible(boolean visible) {
        // For one host ID the cards show only while isHomeEnabled is set. For all other hosts,
        // visible decides alone.
        boolean needEnabled = "battery_doctor".equals(DeviceInfoSingleton.getInstance().getDeviceId())
                ? isHomeEnabled
                : true;
        boolean isShown = views.suggestionContainer.getVisibility() == VISIBLE;
        // Shown and hidden reports go out only on a real change of the container's visibility, so
        // repeated calls with the same value report once.
        if (needEnabled && visible) {
            if (!isShown) {
                SearchBehaviorUtils.onHomeShown();
                SearchBehaviorUtils.reportHomeShown();
            }

            views.suggestionContainer.setVisibility(VISIBLE);
            views.resultList.setVisibility(VISIBLE);
        } else {
            if (needEnabled && isShown) {
                SearchBehaviorUtils.onHomeHidden();
                SearchBehaviorUtils.reportHomeStay(SearchBehaviorUtils.getFromCode(showFrom));
            }
            views.suggestionContainer.setVisibility(GONE);
            views.resultList.setVisibility(GONE);
        }
    }

    final void setHistoryViewVisible(boolean visible) {
        // handleBack is checked before the history container becomes visible, so opening history
        // from the home cards stops the news session first.
        if (visible && handleBack()) {
            stopNewsTracking();
        }
        views.frameLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        String text = s.toString().trim();
        if (isSettingHint) {
            // do nothing
        } else if (isSettingText) {
            if (TextUtils.isEmpty(text)) {
                setButtonType(SearchController$ButtonType.BUTTON_TYPE_VOICE);
            } else {
                setButtonType(SearchController$ButtonType.BUTTON_TYPE_CLEAR);
            }
        } else {
            isUserTyping = true;
            if (!hintClickedOnce && (showFrom == ShowFrom.from_seach_btn_click || showFrom == ShowFrom.from_click)) {
                hintClickedOnce = true;
            }
            // Once the user types, the hint returns to the default tips, so an emptied box later
            // gets Cancel from updateGoOrCancel.
            setTextHint(SearchUiHelper.getSearchTips());

            if (TextUtils.isEmpty(lastSearchText) || !lastSearchText.equals(text)) {
                if (!text.trim().equals("")) {
                    if (views.suggestionContainer.getVisibility() == VISIBLE) {
                        removeNoContentView();
                        setSearchHomePageVisible(false);
                    }
                    if (isVoiceAvailable) {
                        views.voiceContainer.setVisibility(View.GONE);
                    }
                    views.pagesContainer.setVisibility(View.VISIBLE);
                    views.hintPanel.setVisibility(GONE);

                    if (views.frameLayout.getVisibility() == VISIBLE) {
                        setHistoryViewVisible(false);
                    }
                    views.adContainer.setVisibility(VISIBLE);
                    if (2 != currentPage) {
                        String[] params = {"result", "4", "enter", "null", "keyword", "null", "url", "null",
                                "location", "0", "ufrom", "2000", "target", "2004"};
                    }
                    // Non-empty text moves to page 2 (creating it on first use) and queries it
                    // with the trimmed text.
                    switchPage(2);
                    getOrCreatePage(2).query(text);
                } else {
                    views.pagesContainer.setVisibility(GONE);
                    views.hintPanel.setVisibility(GONE);

                    if (isVoiceAvailable) {
                        views.voiceContainer.setVisibility(View.VISIBLE);
                    }
                    // Home cards or history are set up only if the suggestion container is not
                    // already showing.
                    if (views.suggestionContainer.getVisibility() == GONE) {
                        if (DataClientHolder.getInstance().client.isSearchHidden()) {
                            addNoContentView();
                        }
                        // History opens when on page 2 and the user did not arrive from page 3, or
                        // when history was asked for. For example, emptying text typed on the home
                        // page shows history, while emptying text after returning from a web
                        // result shows the home cards.
                        if (currentPage == 2 && (previousPage != 3 || isFromHistory || isHistoryRequested)) {
                            setHistoryViewVisible(true);
                            setSearchHomePageVisible(false);
                        } else {
                            setHistoryViewVisible(false);
                            setSearchHomePageVisible(true);
                        }
                        isFromHistory = false;
                        isHistoryRequested = false;
                        if (!TextUtils.isEmpty(text)) {
                            showGoButton();
                        }
                        if (views.recentAppView != null) {
                            views.recentAppView.scrollToStart();
                        }
                        views.resultList.scrollTo(0, 0);
                    }
                    views.adContainer.setVisibility(GONE);
                    if (!isReturning && currentPage == 2 && !sSearchShowing) {
                        String[] params = {"result", "5", "enter", "null", "keyword", "null", "url", "null",
                                "location", "0", "ufrom", "2004", "target", "2000"};
                    }
                    // The page switch comes after the views are set, so switchPage(1) refreshes
                    // news and the ad card against the final visibility.
                    switchPage(1);
                }
                lastSearchText = text;
            }

            // if text is cleared, search bar should be changed
            if (views.frameLayout.getVisibility() == VISIBLE) {
                if (!TextUtils.isEmpty(text) && text.length() != 0) {
                    showGoButton();
                } else {
                    showCancelButton();
                    resetHint();
                }
            } else if (!TextUtils.isEmpty(text)) {
                updateGoOrCancel();
            }
            if (views.adContainer.getVisibility() == VISIBLE) {
                if (!TextUtils.isEmpty(text)) {
                    showGoButton();
                } else {
                    updateGoOrCancel();
                }
            }
            if (TextUtils.isEmpty(text)) {
                updateGoOrCancel();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        isReturning = false;
        isSettingHint = false;
    }

    public void setSearchBtnShown(boolean isShown) {
        isSearchBtnShown = isShown;
    }

    /**
     * Resets the hint to the default tips before searching, then narrows the edit box back to its
     * wide, buttonless form.
     */
    public final void startSearch(String url, String keyword, SearchController$SearchFrom from) {
        views.searchInput.setHint(SearchUiHelper.getSearchTips());
        performSearch(url, keyword, from);
        collapseEditWidth();
    }

    /**
     * Puts the panel back to its home state, hides the extras and then hands the display back to
     * the outer search bar through hideSearchBar.
     */
    final void showSearchBar() {
        isEntering = true;
        views.searchInput.setFocusable(true);
        views.searchInput.setFocusableInTouchMode(true);
        setHistoryViewVisible(false);
        setSearchHomePageVisible(true);
        updateGoOrCancel();
        views.waveView.hide();
        hideExtras();
        hideSearchBar();
    }

    /**
     * save module name for later report click
     * @param group
     */
    public void setWillReportClickModule(String group) {
        reportModule = group;
    }

    public final void reportClick(String module) {
        // module codes: 1 edit group, 2 trending, 3 weather card, 5 ad card, 6 games, each
        // reported only while that part shows. The trending check passes when the view is visible
        // or just has a height.
        module = TextUtils.isEmpty(module) ? reportModule : module;
        String showFrom = SearchBehaviorUtils.getFromCode(this.showFrom);
        if (views.contentView != null && views.contentView.getVisibility() == View.VISIBLE) {
            SearchBehaviorUtils.reportModuleShow(showFrom, "1", module);
        }
        SearchBehaviorUtils.reportListShow(showFrom, views.resultList, module);
        if ((views.trendingView != null && views.trendingView.getVisibility() == View.VISIBLE ||
                views.trendingView.getHeight() > 0)) {
            SearchBehaviorUtils.reportModuleShow(showFrom, "2", module);
        }

        if (views.weatherCard != null && views.weatherCard.getVisibility() == View.VISIBLE) {
            SearchBehaviorUtils.reportModuleShow(showFrom, "3", module);
        }

        if (views.adCardView != null && views.adCardView.getVisibility() == View.VISIBLE
                && hasAdForSearch()) {
            SearchBehaviorUtils.reportModuleShow(showFrom, "5", module);
        }

        if (SearchGameController.canShowGames()) {
            SearchBehaviorUtils.reportModuleShow(showFrom, "6", module);
        }
        reportModule = "";
    }

    /**
     * Always resets to the home cards, reports and releases the ad card, and refreshes,
     * unregisters and hides games. The rest runs unless the hide comes from home on a panel opened
     * from all apps; in that case isSearchActive and isSearchShown stay set. from_home and
     * from_all_apps hide at once with zero alpha, while other causes fade over 300 ms in launcher
     * builds.
     */
    private void hideSearch(SearchController$HideFrom from) {
        // DO NOT invoke repeatedly
        if (!isSearchActive && !isSearchShown) {
            return;
        }
        if ("launcher".equals(DeviceInfoSingleton.getInstance().getDeviceId())) {
            reportSearchBar();
        }

        setSearchHomePageVisible(true);
        setHistoryViewVisible(false);
        updateGoOrCancel();

        BusinessSdkEnv.getInstance().getSearchAdProvider();

        reportAdShown();
        views.resultList.getSearchListViewAdapter().adList.clear();
        SearchAdCardView cardAd = (SearchAdCardView) findViewById(ViewIds.search_ad_card_layout);
        if (cardAd != null) {
            adShownTime = 0;
            cardAd.release();
            cardAd.setVisibility(View.GONE);
        }
        SearchGameView game = gameView;
        game.controller.refreshGames();
        SearchGameController gameController = game.controller;
        EventCenter.getInstance().unregister(1, gameController);
        game.setVisibility(GONE);

        // By De Morgan, this skips only when from is from_home and the panel was opened from all
        // apps.
        if (from != SearchController$HideFrom.from_home || showFrom != ShowFrom.from_all_apps) {
            if (fadeAnimator != null && fadeAnimator.isRunning()) {
                fadeAnimator.cancel();
            }
            // no animation when hidden from home or drawer
            if (from == SearchController$HideFrom.from_home || from == SearchController$HideFrom.from_all_apps) {
                views.resultList.setAlpha(0f);
                views.searchIcon.setAlpha(0f);
                views.searchInput.setAlpha(0f);
                views.waveBackground.setAlpha(0f);
                setNavigationAlpha(0f);
                hideExtras();
                hideSearchBar();
            } else {
                if (BusinessSdkEnv.LAUNCHER_BUILD && !isAnimating()) {
                    if (hideAnimator == null) {
                        hideAnimator = ValueAnimator.ofFloat(1f, 0f);
                        hideAnimator.setDuration(300);
                        hideAnimator.setInterpolator(new DecelerateInterpolator());
                        hideAnimator.addUpdateListener(new SearchControllerFadeUpdater(this));
                        hideAnimator.addListener(new SearchEnterAnimatorListener(this));
                    }
                    hideAnimator.start();
                }
            }

            pendingParams.clear();
            isSearchActive = false;

            hideSoftInput();

            String cfrom = "";
            if (from == SearchController$HideFrom.from_home) {
                cfrom = "1";
            } else if (from == SearchController$HideFrom.from_back) {
                cfrom = "0";
            }
            // True when the panel closes on the home page outside the static showing state; it
            // decides the report values below.
            boolean freshHome = !sSearchShowing && currentPage == 1;

            if (BusinessSdkEnv.ENABLE_REPORT && !DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
                String[] params = {"result", cfrom, "ufrom", freshHome ? "2000" : "", "target", freshHome ? "9999" : ""};
            }

            if (!DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
                SearchBehaviorUtils.reportHide(showFrom, hasTouched, currentModule);
            }

            SearchEngineManager manager = SearchEngineManager.getInstance();
            if (this != null) {
                // The panel stops hearing engine selections while closed.
                manager.selectionListeners.remove(this);
            }
            if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
                BusinessSdkEnv.getInstance().getLauncher();
                BusinessSdkEnv.getInstance().getLauncher();
            }
            // isSearchActive is already false, and the text clear still reaches onTextChanged,
            // which sends the panel back to page 1.
            if (views != null && !TextUtils.isEmpty(views.searchInput.getText().toString().trim())) {
                views.searchInput.setText("");
            }
            unbindLayoutListener();
            SearchAdManager.getInstance().unRegister(adListener);

            stopNewsTracking();
            if (views.resultList != null) {
                views.resultList.reset();
            }

            // Non-launcher builds have no fade, so the panel is reset and hidden here directly.
            if (!BusinessSdkEnv.LAUNCHER_BUILD) {
                showSearchBar();
            }
            isSearchShown = false;
            EventCenter.getInstance().removeListener("search_option_changed", searchOptionListener);
            views.searchInput.setOnEditorActionListener(null);
            views.searchInput.clearFocus();
        }
    }

    /**
     * the home page of search is shown, without the history view
     * @return
     */
    @Override
    public final boolean handleBack() {
        // performSearch, pauseSearch and setHistoryViewVisible use it to stop the news session
        // when leaving; collapseResults, refresh and resumeSearch-related paths use it to start it
        // again.
        return isSearchActive && currentPage == 1 && views.frameLayout.getVisibility() != VISIBLE;
    }

    void hideExtras() {
        views.trendingView.setVisibility(GONE);
        if (views.recentAppView != null) {
            views.recentAppView.setVisibility(GONE);
        }
        views.voiceContainer.setVisibility(GONE);
    }

    final void setStatusViewVisibility(boolean visible) {
        // Acts only while the bar is not GONE, so in non-launcher builds, where onFinishInflate
        // sets it GONE, it stays hidden. INVISIBLE keeps its space.
        if (views != null && views.bottomView != null && views.bottomView.getVisibility() != GONE) {
            if (visible) {
                views.bottomView.setVisibility(VISIBLE);
            } else {
                views.bottomView.setVisibility(View.INVISIBLE);
            }
        }
    }

    final void setEditWidth(boolean show) {
        if (views.rightPanel != null) {
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) views.rightPanel.getLayoutParams();
            // Narrow form leaves room for the Go button. With 274 dp, show gives 274 dp and the
            // wide form 336 dp plus 8 dp, each converted to pixels separately.
            lp.width = show ? DisplayUtils.dpToPx(sEditWidthDp) : DisplayUtils.dpToPx(sEditWidthDp + 62) + DisplayUtils.dpToPx(8.0F);
            views.rightPanel.setLayoutParams(lp);
        }
    }

    /**
     * Opens the panel: resets news state, manages the news footer, fetches engine icons, sets up
     * games, clears the box, sets hint, voice and Go/Cancel, shows the view, then updates cards,
     * ad card and reports.
     */
    public final void showSearch(final ShowFrom from, String hint) {
        views.searchInput.setOnEditorActionListener(editorActionListener);
        resetState();
        if (footerView == null && DataClientHolder.getInstance().client.isNewsCloudEnabled() &
                DataClientHolder.getInstance().client.isNewsLocalEnabled()) {
            // The footer is added only when the list has no rows yet.
            SearchListView list = views.resultList;
            boolean hasData = list != null && (list.adapter != null && list.adapter.getCount() > 0);
            if (!hasData) {
                footerView = (ViewAnimator) LayoutInflater.from(getContext()).inflate(
                        SdkLayoutIds.search_footer_layout, null);
                StyleManager.getInstance().applyTextColor(
                        (TextView) footerView.findViewById(ViewIds.no_network),
                        AttrIds.SearchThemeAttr_search_text_color_card_news_footer);
                StyleManager.getInstance().applyTextColor(
                        (TextView) footerView.findViewById(ViewIds.no_more_data),
                        AttrIds.SearchThemeAttr_search_text_color_no_more);
                StyleManager.getInstance().applyTextColor(
                        (TextView) footerView.findViewById(ViewIds.load_fail),
                        AttrIds.SearchThemeAttr_search_text_color_card_news_footer);
                views.resultList.addHeader(footerView);
            }
        }
        if (footerView != null && !(DataClientHolder.getInstance().client.isNewsCloudEnabled() &
                DataClientHolder.getInstance().client.isNewsLocalEnabled())) {
            views.resultList.removeHeader(footerView);
        }
        // load remote engine icons once when online
        if (this.engineManager != null && NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getContext()))) {
            final SearchEngineManager manager = this.engineManager;
            if (manager.loaded && !manager.dirty) {
                for (SearchEngineInfo engine : manager.engines) {
                    String icon = engine.label;
                    if (!TextUtils.isEmpty(icon) && !icon.toLowerCase().startsWith("asset://")) {
                        ImageRequest request = new ImageRequest(icon,
                                new EngineIconListener(manager, engine), 0, 0,
                                Bitmap.Config.ARGB_8888,
                                new EngineErrorListener(manager));
                        manager.requestQueue.add(request);
                    }
                }
                manager.dirty = true;
            }
        }

        final TaskManager taskManager = TaskManager.getInstance();
        Context context = getContext();
        // The games pager and its periodic loader under key 3 are created on the first show only
        // and kept in TaskManager afterwards.
        if (!taskManager.pagers.containsKey(3)) {
            PagedList cache = new PagedList<>(3);
            taskManager.pagers.put(3, cache);
            Schedulable loader = new GamesPeriodicLoader<>(context, cache);
            loader.start();
            taskManager.tasks.put(3, loader);
        }

        if (views != null) {
            isSettingText = true;
            // The box is emptied silently, except when the panel opens from the search-button
            // click, which keeps its text.
            if (from != ShowFrom.from_seach_btn_click) {
                views.searchInput.setText("");
            }
            isSettingText = false;
        }

        hintClickedOnce = false;

        if (BusinessSdkEnv.LAUNCHER_BUILD) {
            ImageView imView = BusinessSdkEnv.getInstance().getLauncher().getMaskView();
            imView.setImageResource(DrawableIds.search_navigation_background);
            imView.setVisibility(VISIBLE);
            imView.setAlpha(1f);
        }

        showFrom = from;
        isVoiceAvailable = false;
        // Voice is offered only in launcher builds where some activity handles the speech intent.
        // A search-button open keeps the voice container hidden.
        if (BusinessSdkEnv.LAUNCHER_BUILD) {
            isVoiceAvailable = hasVoiceRecognizer();
        }
        if (!isVoiceAvailable) {
            views.voiceContainer.setVisibility(View.GONE);
        } else {
            if (from != ShowFrom.from_seach_btn_click) {
                views.voiceContainer.setVisibility(View.VISIBLE);
            }
        }
        // A given hint (not on search-button open) narrows the box and shows Go, since Go with an
        // empty box searches the hint. Otherwise the default tips, the wide box and Cancel are
        // used. A search-button open picks Go or Cancel from the hint but still marks the box as
        // wide.
        if (!TextUtils.isEmpty(hint) && (showFrom != ShowFrom.from_seach_btn_click)) {
            views.searchInput.setHint(hint);
            setEditWidth(true);
            showGoButton();
            isSearchBtnShown = true;
        } else {
            views.searchInput.setHint(SearchUiHelper.getSearchTips());
            setEditWidth(false);
            showCancelButton();
            isSearchBtnShown = false;
        }
        if (from == ShowFrom.from_seach_btn_click && !TextUtils.isEmpty(hint)) {
            setGoOrCancelByHint(hint);
        }
        if (showFrom == ShowFrom.from_seach_btn_click) {
            isSearchBtnShown = false;
        }
        views.clearView.setVisibility(View.VISIBLE);

        views.clearView.setAlpha(1f);
        adjustLayoutMargins(true, null);
        final SearchPageWaveView waveView = views.waveView;
        waveView.setBackgroundResource(DrawableIds.search_edit_bg);
        final GradientDrawable waveDrawable = (GradientDrawable) waveView
                .getBackground();
        // The layout's edit background must be a GradientDrawable. Its fill is the wave view's own
        // color when non-zero, otherwise white.
        waveDrawable.setColor(waveView.backgroundColor != 0 ? waveView.backgroundColor
                : waveView.getResources().getColor(ColorRes.white));

        setVisibility(View.VISIBLE);

        setStatusViewVisibility(true);

        updateCardState();

        bindTextHint();

        // local ad will show a lot of things, so update here
        if (DataClientHolder.getInstance().client.isFirstPageAdLocalByUser()) {
            updateAdCard();
            if (views.adCardView != null && views.adCardView.getVisibility() == View.VISIBLE) {
                notifyListenersShow();
            }
        }
        if (DataClientHolder.getInstance().client.isGameLocalByUser()) {
            // games view manage itself.
            gameView.refreshGameCard();
        }
        SearchBehaviorUtils.reset();
        SearchBehaviorUtils.onHomeShown();
        SearchBehaviorUtils.reportHomeShown();

        isSearchShown = true;
        if ("launcher".equals(DeviceInfoSingleton.getInstance().getDeviceId())) {
            if (this.searchHelper != null) {
                this.searchHelper.pauseImpressions();
            }
            SearchBehaviorUtils.reportPageVisible(handleBack());
        }

        isEntering = false;
    }

    /**
     * update whether remove card
     */
    final void updateCardState() {
        if (DataClientHolder.getInstance().client.isSearchHidden()) {
            int count = DataClientHolder.getInstance().client.getNoSearchShowCount();
            if (count < 3) {
                if (noContentView == null) {
                    addNoContentView();
                } else {
                    SearchPrefs prefs = DataClientHolder.getInstance().client;
                    count++;
                    prefs.setNoSearchShowCount(count);
                }
            } else {
                removeNoContentView();
            }
        } else {
            removeNoContentView();
        }
    }

    /**
     * Makes the panel INVISIBLE (keeping its layout), clears the launcher icon and mask, and hands
     * back to the outer search bar, fading it in over 500 ms with an animator created once.
     */
    private void hideSearchBar() {
        isResumed = false;
        if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
            BusinessSdkEnv.getInstance().getLauncher().getIconView().setImageDrawable(null);

            ImageView view = BusinessSdkEnv.getInstance().getLauncher().getMaskView();
            view.setImageDrawable(null);
            view.setVisibility(GONE);
            BusinessSdkEnv.getInstance().getLauncher();
        }
        BusinessSdkEnv.getInstance().getSDKUIMan();
        setVisibility(INVISIBLE);

        final SearchBar bar = BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
        if (bar != null) {
            final boolean wasShow = wasShown;
            bar.getSearchBarWaveView().hide();
            if (!DataClientHolder.getInstance().client.isTableTopEnabled()) {
                bar.setCurrentTrendingData(null);
                bar.searchEditTips.setText(bar.hotKeyText);
                bar.cancelAnimations();
            } else {
                if (bar.trendingSearchData != null && bar.trendingSearchData.size() > 0) {
                    // Advances the trending rotation. With three items, refreshCount 2 and
                    // wasShown true, item 2 shows and 3 is stored; on the next hide, 3 reaches the
                    // size and resets to 0. When the panel was not shown, it always restarts at
                    // item 0.
                    if (!wasShow || bar.refreshCount >= bar.trendingSearchData.size()) {
                        bar.refreshCount = 0;
                    }
                    bar.setCurrentTrendingData(
                            bar.trendingSearchData.get(bar.refreshCount));
                    bar.searchEditTips.setText(bar.hotKeyText);
                    bar.hotKeyReady = true;
                    bar.currentHotKeyIndex = bar.refreshCount;
                    bar.refreshCount++;
                    DataClientHolder.getInstance().client.setTrendIndex(bar.refreshCount);
                    bar.cancelAnimations();
                }
            }
            if (bar.valueAnimator == null) {
                bar.valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                bar.valueAnimator.setDuration(500);
                bar.valueAnimator.setInterpolator(new DecelerateInterpolator());
                bar.valueAnimator.addUpdateListener(new SearchBarAlphaUpdater(bar));
                bar.valueAnimator.addListener(new SearchBarFadeListener(bar));
            }
            bar.valueAnimator.start();
        }
        views.trendingView.setData(null);

        if (views.weatherCard != null) {
            // Bumps the weather card's data version counter.
            views.weatherCard.dataVersion++;
        }
    }

    /**
     * Clamps to 0..1 before touching the launcher mask. For example, -0.5 gives 0 and 1.3 gives 1.
     * Float.compare orders NaN above every value, so NaN ends as 1.
     */
    final void setNavigationAlpha(float navigationAlpha) {
        float newAlpha = navigationAlpha;
        if (Float.compare(newAlpha, 0) <= 0) {
            newAlpha = 0;
        }
        if (Float.compare(newAlpha, 1) >= 0) {
            newAlpha = 1;
        }
        if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
            ImageView view = BusinessSdkEnv.getInstance().getLauncher().getMaskView();
            view.setAlpha(newAlpha);
        }
    }

    void adjustLayoutMargins(boolean enabled, View infoextra) {
        // Non-launcher builds always get fixed 56 dp tops, matching the 56 dp edit group set in
        // onFinishInflate.
        if (!BusinessSdkEnv.LAUNCHER_BUILD) {
            FrameLayout.LayoutParams clearFlp = (FrameLayout.LayoutParams) views.clearView.getLayoutParams();
            FrameLayout.LayoutParams resultListFlp = (FrameLayout.LayoutParams) views.resultList.getLayoutParams();
            FrameLayout.LayoutParams adContainerFlp = (FrameLayout.LayoutParams) views.adContainer.getLayoutParams();
            FrameLayout.LayoutParams frameLayoutFlp = (FrameLayout.LayoutParams) views.frameLayout.getLayoutParams();

            clearFlp.topMargin = 0;
            views.clearView.setLayoutParams(clearFlp);

            views.contentView.setPadding(DisplayUtils.dpToPx(8.0F), 0, DisplayUtils.dpToPx(0.0F), DisplayUtils.dpToPx(0.0F));

            resultListFlp.topMargin = DisplayUtils.dpToPx(56.0F);
            views.resultList.setLayoutParams(resultListFlp);
            adContainerFlp.topMargin = DisplayUtils.dpToPx(56.0F);
            views.adContainer.setLayoutParams(adContainerFlp);
            frameLayoutFlp.topMargin = DisplayUtils.dpToPx(56.0F);
            views.frameLayout.setLayoutParams(frameLayoutFlp);
            return;
        }
        // Launcher builds act only when the state changes. When disabled, infoextra must be
        // non-null; it takes the status bar height as its top margin, and the lists move up by the
        // same amount. For example, a 100 px dimension with a 48 px status bar gives 52 px.
        if (enabled != isStatusBarShown) {
            isStatusBarShown = enabled;

            FrameLayout.LayoutParams clearFlp = (FrameLayout.LayoutParams) views.clearView.getLayoutParams();
            FrameLayout.LayoutParams resultListFlp = (FrameLayout.LayoutParams) views.resultList.getLayoutParams();
            FrameLayout.LayoutParams adContainerFlp = (FrameLayout.LayoutParams) views.adContainer.getLayoutParams();
            FrameLayout.LayoutParams frameLayoutFlp = (FrameLayout.LayoutParams) views.frameLayout.getLayoutParams();
            int statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                    Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            if (enabled) {
                views.bottomView.setVisibility(VISIBLE);
                clearFlp.topMargin = statusBarHeight;
                views.clearView.setLayoutParams(clearFlp);

                views.contentView.setPadding(DisplayUtils.dpToPx(8.0F), 0, DisplayUtils.dpToPx(0.0F), DisplayUtils.dpToPx(0.0F));

                resultListFlp.topMargin = (int) getResources().getDimension(DimenRes.search_view_app_margin_top);
                views.resultList.setLayoutParams(resultListFlp);
                adContainerFlp.topMargin = (int) getResources().getDimension(DimenRes.search_view_app_margin_top);
                views.adContainer.setLayoutParams(adContainerFlp);
                frameLayoutFlp.topMargin = (int) getResources().getDimension(DimenRes.search_view_app_margin_top);
                views.frameLayout.setLayoutParams(frameLayoutFlp);
            } else {
                views.bottomView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) infoextra.getLayoutParams();
                param.topMargin = statusBarHeight;
                infoextra.setLayoutParams(param);

                clearFlp.topMargin = 0;
                views.clearView.setLayoutParams(clearFlp);

                views.contentView.setPadding(DisplayUtils.dpToPx(8.0F), 0, DisplayUtils.dpToPx(0.0F), DisplayUtils.dpToPx(0.0F));

                resultListFlp.topMargin = (int) getResources().getDimension(DimenRes.search_view_app_margin_top) - statusBarHeight;
                views.resultList.setLayoutParams(resultListFlp);
                adContainerFlp.topMargin = (int) getResources().getDimension(DimenRes.search_view_app_margin_top) - statusBarHeight;
                views.adContainer.setLayoutParams(adContainerFlp);
                frameLayoutFlp.topMargin = (int) getResources().getDimension(DimenRes.search_view_app_margin_top) - statusBarHeight;
                views.frameLayout.setLayoutParams(frameLayoutFlp);
            }
        }
    }

    public String getSearchEditTextStr() {
        return views.searchInput.getText().toString();
    }

    @Override
    public final void resumeSearch() {
        if (searchHelper != null) {
            searchHelper.pauseImpressions();
        }
        if (isResumed) {
            SearchBehaviorUtils.reportPageVisible(handleBack());
            if (getPage(currentPage) != null && currentPage == 3) {
                updateEngineIcon();
            }
        }
    }

    @Override
    public final void pauseSearch() {
        // Marks the pause for resumeSearch, reports the bar state (except for one host ID) and the
        // ads shown, and stops the news session when on the home cards.
        isResumed = true;
        if (!"battery_doctor".equals(DeviceInfoSingleton.getInstance().getDeviceId())) {
            reportSearchBar();
        }
        reportAdShown();
        if (handleBack()) {
            stopNewsTracking();
        }
    }

    private void reportSearchBar() {
        // A pending openSearchOnly makes this skip one report; the flag is cleared either way.
        if (!isSpeechPending) {
            final boolean open = handleBack();
            SearchBehaviorUtils.reportSearchBarState(open);
            if (open) {
                SearchBehaviorUtils.reportHomeStay(SearchBehaviorUtils.getFromCode(showFrom));
                reportClick("");
            }
        }
        isSpeechPending = false;
    }

    /**
     * Any exception, a null list or an empty list gives false.
     */
    private static boolean hasVoiceRecognizer() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            SdkCommonUtils.getInstance();
            List<ResolveInfo> list = SdkCommonUtils.getContext().getPackageManager().queryIntentActivities(intent, 0);
            if (list != null) {
                return !list.isEmpty();
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void setTextHint(String hint) {
        views.searchInput.setHint(hint);
        if (SdkCommonUtils.isArabicLocale()) {
            views.searchInput.setHint("");
        }
    }

    public void setSearchNavigatorListener(SearchListener sListener) {
        navigator = sListener;
    }

    private void openSearchEngineChooser() {
        hideSoftInput();
        Intent intent = new Intent(getContext(), ChoiceSearchEngineActivity.class);
        intent.putExtra("tag_from_where", "2000");
        intent.putExtra("tagForSearchSetting", "1");
        // The chooser learns whether a weather provider exists and whether trending is on. Nothing
        // starts when the SDK has no client.
        if (ConfigHolder.getInstance().provider != null)
            intent.putExtra("tagShowWeather", true);
        else
            intent.putExtra("tagShowWeather", false);

        intent.putExtra("tagShowTrending",
                DataClientHolder.getInstance().client.isTrendingEnabled());
        if (BusinessSdkEnv.getInstance().getClient() != null) {
            BusinessSdkEnv.getInstance().getClient().startActivity(intent);
        }
    }

    /**
     * Returns whether the prompt was added: only when absent and fewer than three shows are
     * counted. Adding hides trending and stores the count plus one; for example, a count of 2 adds
     * the prompt and stores 3.
     */
    private boolean addNoContentView() {
        boolean needShow = false;
        int count = DataClientHolder.getInstance().client.getNoSearchShowCount();
        if ((noContentView == null && count < 3)) {
            needShow = true;
        }

        if (needShow) {
            views.trendingView.setVisibility(View.GONE);
            noContentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    SdkLayoutIds.search_no_content, null);
            StyleManager.getInstance().applyBackgroundById(noContentView,
                    AttrIds.SearchThemeAttr_search_card_bg);
            StyleManager.getInstance().applyTextColor(
                    (TextView) noContentView.findViewById(ViewIds.hotword_gridview),
                    AttrIds.SearchThemeAttr_search_text_color_card_add);
            StyleManager.getInstance().applyImageStyleById(
                    (ImageView) noContentView.findViewById(ViewIds.add_card_icon),
                    AttrIds.SearchThemeAttr_search_card_add_icon);
            noContentView.setOnClickListener(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            views.suggestionContainer.addView(noContentView, params);

            DataClientHolder.getInstance().client.setNoSearchShowCount(++count);
        }
        return needShow;
    }

    public final void saveHistory(String keyword) {
        if (isUserTyping) {
            views.historyView.addToHistory(keyword);
        }
    }

    /**
     * Returns false only in launcher builds whose platform lacks the "action_mode_bar" id. The
     * layout listener is added once until unbindLayoutListener removes it; non-launcher builds
     * just set the fixed margins.
     */
    public final boolean bindTextHint() {
        boolean result = true;
        if (!BusinessSdkEnv.LAUNCHER_BUILD) {
            adjustLayoutMargins(true, null);
        } else if (layoutListener == null) {
            int statusBarLocation = getResources().getIdentifier("action_mode_bar",
                    "id", "android");
            if (statusBarLocation == 0) {
                result = false;
            } else {
                final ViewTreeObserver observer = getViewTreeObserver();
                layoutListener = new SearchLayoutListener(this, statusBarLocation);
                observer.addOnGlobalLayoutListener(layoutListener);
            }
        }
        return result;
    }

    public final void unbindLayoutListener() {
        if (layoutListener != null) {
            final View v = views.searchInput;
            final ViewTreeObserver.OnGlobalLayoutListener listener = layoutListener;
            // removeOnGlobalLayoutListener exists from Jelly Bean on; older platforms use the
            // earlier method name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } else {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
            layoutListener = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Clear button. Emptying a non-empty box sets isHistoryRequested, so onTextChanged opens
        // history. On page 3, isSettingHint makes that change ignored and the voice button shows.
        if (view.getId() == views.pagesContainer.getId()) {
            if (!views.searchInput.getText().toString().equals("")) {
                isHistoryRequested = true;
                if (currentPage == 3) {
                    isSettingHint = true;
                    setButtonType(SearchController$ButtonType.BUTTON_TYPE_VOICE);
                }
                views.searchInput.setText("");
            }
            if (views.frameLayout.getVisibility() == VISIBLE) {
                showCancelButton();
            } else {
                updateGoOrCancel();
            }
            views.pagesContainer.setVisibility(View.GONE);
        } else if (view.getId() == views.titleText.getId()) {
            // Go is clicked
            if (getSearchBtnFunc() == 1) {
                String keyword = views.searchInput.getText().toString().trim();
                String itemUrl = "";
                if (TextUtils.isEmpty(keyword)) {
                    String hintString = views.searchInput.getHint().toString().trim();
                    // the default hint is not a keyword
                    if (!hintString.equals(SearchUiHelper.getSearchTips())) {
                        final SearchBar bar = BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
                        if (bar != null) {
                            final TrendingSearchData data = bar.findTrendingData(hintString);
                            itemUrl = data != null ? data.url : "";
                        } else {
                            itemUrl = "";
                        }
                        isUserTyping = false;
                        keyword = hintString;
                    }
                }
                // empty keywords are not searched or saved
                if (!TextUtils.isEmpty(keyword)) {
                    saveHistory(keyword);
                    if (!hintClickedOnce &&
                            (showFrom == ShowFrom.from_seach_btn_click || showFrom == ShowFrom.from_click)) {
                        startSearch(itemUrl, keyword, SearchController$SearchFrom.search_bar_guide);
                    } else {
                        startSearch(itemUrl, keyword, SearchController$SearchFrom.search_btn);
                    }
                }
                collapseEditWidth();
                views.leftPanel.setVisibility(View.VISIBLE);
            // Cancel is clicked
            } else if (getSearchBtnFunc() == 0) {
                if (currentPage == 3) {
                    collapseEditWidth();
                    isSearchBtnShown = false;
                    isSettingHint = true;
                    setButtonType(SearchController$ButtonType.BUTTON_TYPE_REFRESH);

                    if (!TextUtils.isEmpty(lastSearchedKeyword)) {
                        views.searchInput.setText(lastSearchedKeyword);
                    }
                    views.searchInput.clearFocus();
                } else if (currentPage == 2) {
                    collapseEditWidth();
                    isSearchBtnShown = false;
                    lastSearchedKeyword = "";
                    views.searchInput.setText("");
                    views.searchInput.clearFocus();
                } else if (views.suggestionContainer.getVisibility() == VISIBLE && views.frameLayout.getVisibility() != VISIBLE) {
                    if (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
                        collapseEditWidth();
                    } else {
                        hideSoftInput();
                        collapseResults();
                    }
                } else {
                    setHistoryViewVisible(false);
                    setSearchHomePageVisible(true);
                    searchHelper.pauseImpressions();
                    String deviceId = DeviceInfoSingleton.getInstance().getDeviceId();
                    if (!"battery_doctor".equals(deviceId)) {
                        views.searchInput.clearFocus();
                    }
                    final String keyword = views.searchInput.getText().toString().trim();
                    final SearchEngineInfo engine = SearchEngineManager.getInstance().selectedEngine;

                    if (BusinessSdkEnv.ENABLE_REPORT) {
                        String[] params = {"result", "8", "keyword", TextUtils.isEmpty(keyword) ? "" : keyword,
                                "url", engine.name};
                    }
                    collapseEditWidth();
                }
            }
        } else if (view.getId() == views.searchGroup.getId()) {
            views.searchInput.clearFocus();
            openSearchEngineChooser();
            if (BusinessSdkEnv.ENABLE_REPORT) {
                String[] params = {"result", "0"};
            }
        } else if (noContentView != null && view.getId() == noContentView.getId()) {
            openSearchEngineChooser();
        } else if (view.getId() == views.voiceContainer.getId()) {
            // Any exception from building or starting the speech activity is swallowed.
            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                if (BusinessSdkEnv.getInstance().getClient() != null) {
                    BusinessSdkEnv.getInstance().getClient().startActivity(intent);
                }
            } catch (Exception e) {
            }
        } else if (view.getId() == views.frameLayout.getId()) {
            final SearchHistoryView status = views.historyView;
            // The container closes only when history is off or empty; otherwise the click does
            // nothing here.
            if (!(DataClientHolder.getInstance().client.isHistoryEnabled()
                    && status.history != null && !status.history.isEmpty())) {
                if (views.frameLayout.getVisibility() == VISIBLE) {
                    collapseEditWidth();
                }
                setHistoryViewVisible(false);
                setSearchHomePageVisible(true);
                updateGoOrCancel();
                if (views.recentAppView != null) {
                    views.recentAppView.scrollToStart();
                }
                views.resultList.scrollTo(0, 0);
                hideSoftInput();
                views.searchInput.clearFocus();
            }
        } else if (views.weatherCard != null && view.getId() == views.weatherCard.getId()) {
            setWillReportClickModule("3");
            notifyListenersClick();
        } else if (views.leftPanel != null && views.leftPanel.getId() == view.getId()) {
            SearchWebPage webView = (SearchWebPage) getOrCreatePage(3);
            if (webView != null) {
                webView.stopPageLoading();
                views.hintPanel.setVisibility(View.VISIBLE);
                views.leftPanel.setVisibility(View.GONE);
            }
        } else if (views.hintPanel != null && views.hintPanel.getId() == view.getId()) {
            SearchWebPage webView = (SearchWebPage) getOrCreatePage(3);
            if (webView != null) {
                views.hintPanel.setVisibility(View.GONE);
                views.leftPanel.setVisibility(View.VISIBLE);
                if (webView.webView != null && !TextUtils.isEmpty(webView.lastQueryWord)) {
                    webView.loadQuery(webView.queryWord, webView.lastQueryWord);
                }
            }
        }
    }

    /**
     * All four buttons are hidden first, so at most one shows after the switch. Voice shows only
     * when a recognizer was found in showSearch.
     */
    public final void setButtonType(final SearchController$ButtonType type) {
        views.hintPanel.setVisibility(View.GONE);
        views.leftPanel.setVisibility(View.GONE);
        views.pagesContainer.setVisibility(View.GONE);
        views.voiceContainer.setVisibility(View.GONE);
        switch (type) {
            case BUTTON_TYPE_CLEAR: {
                views.pagesContainer.setVisibility(View.VISIBLE);
                break;
            }
            case BUTTON_TYPE_REFRESH: {
                views.hintPanel.setVisibility(View.VISIBLE);
                break;
            }
            case BUTTON_TYPE_STOP: {
                views.leftPanel.setVisibility(View.VISIBLE);
                break;
            }
            case BUTTON_TYPE_VOICE: {
                if (isVoiceAvailable) {
                    views.voiceContainer.setVisibility(View.VISIBLE);
                } else {
                    views.voiceContainer.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    void notifyListenersClick() {
        synchronized (lock) {
            for (final FlagAction flag : listeners) {
            }
        }
    }

    /**
     * Runs each listener while holding lock and returns false.
     */
    public final boolean runListeners() {
        synchronized (lock) {
            for (final FlagAction flag : listeners) {
                flag.run();
            }
        }
        return false;
    }

    void notifyListenersShow() {
        synchronized (lock) {
            for (final FlagAction flag : listeners) {
            }
        }
    }

    @Override
    public final void openSearch(ShowFrom from, SearchItem item) {
        SearchBar sBar = (SearchBar) BusinessSdkEnv.getInstance().getSDKUIMan().getSearchBar();
        if (sBar != null) {
            sBar.showSearch(from, item);
        }
    }

    @Override
    public final void openSearchOnly(ShowFrom from, SearchItem item) {
        SearchBar sBar = (SearchBar) BusinessSdkEnv.getInstance().getSDKUIMan().getSearchBar();
        if (sBar != null) {
            if (from == null) {
                from = ShowFrom.from_click;
            }
            if (item.getTitle() != null && item.getTitle().length() != 0) {
                SearchController controller = sBar.getSearchController();
                if (controller != null) {
                    sBar.showSearch(from, item);
                    controller.startSearch(item.getUrl(), item.getTitle(), SearchController$SearchFrom.search_bar_guide);
                }
            }
            isSpeechPending = true;
        }
    }

    public final void updateGoOrCancel() {
        if (views.searchInput != null && views != null) {
            String hint = views.searchInput.getHint().toString();
            setGoOrCancelByHint(hint);
        }
    }

    /**
     * An empty hint or the default tips gives Cancel, and any other hint gives Go. For example, a
     * trending word as hint gives Go, since clicking it searches that word.
     */
    public void setGoOrCancelByHint(String hint) {
        String defaultHint = SearchUiHelper.getSearchTips();
        if (TextUtils.isEmpty(hint) || hint.equals(defaultHint)) {
            showCancelButton();
        } else {
            showGoButton();
        }
    }

    public final void resetHint() {
        if (views.searchInput != null && views != null) {
            views.searchInput.setHint(SearchUiHelper.getSearchTips());
        }
    }

    public final void showGoButton() {
        // Text and tag change together: getSearchBtnFunc reads the tag, 1 for Go and 0 for Cancel,
        // to decide what a click does.
        views.titleText.setText("Go");
        views.titleText.setTag(1);
    }

    public final void showCancelButton() {
        views.titleText.setText("Cancel");
        views.titleText.setTag(0);
    }

    /**
     * With no tag yet, 0 is returned, so the button acts as Cancel.
     */
    public int getSearchBtnFunc() {
        if (views.titleText != null) {
            Object tag = views.titleText.getTag();
            if (tag != null) {
                return (Integer) tag;
            }
        }
        return 0;
    }

    void expandEditWidth(boolean show) {
        // Flipping the flag first makes a second call a no-op. Ending a running collapse first
        // lets its end listener finish before the new 300 ms run from the current width starts.
        if (!isSearchBtnShown) {
            isSearchBtnShown = true;
            expandAnimator = ValueAnimator.ofFloat(0f, 1f);
            expandAnimator.setDuration(300);
            // avoid end animation when state changed
            if (collapseAnimator != null && collapseAnimator.isRunning()) {
                collapseAnimator.end();
            }

            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views.rightPanel.getLayoutParams();
            int initWidth = params.width;
            expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimator.addUpdateListener(new SearchWidthShrinkListener(this, params, initWidth));
            expandAnimator.addListener(new SearchStateAnimatorListener(SearchController.this,
                    show));
            expandAnimator.start();
        }
    }

    public final void collapseEditWidth() {
        // Mirror of expandEditWidth: it acts only while the box is narrow, and ends a running
        // expand before animating over 300 ms from the current width.
        if (isSearchBtnShown) {
            isSearchBtnShown = false;
            collapseAnimator = ValueAnimator.ofFloat(0f, 1f);
            // avoid end animation when state changed
            if (expandAnimator != null && expandAnimator.isRunning()) {
                expandAnimator.end();
            }
            collapseAnimator.setDuration(300);
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views.rightPanel.getLayoutParams();
            int initWidth = params.width;
            collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            collapseAnimator.addUpdateListener(new SearchWidthExpandListener(this, params, initWidth));
            collapseAnimator.addListener(new SearchHideAnimatorListener(this));
            collapseAnimator.start();
        }
    }

    public final void stopNewsTracking() {
        // Needs both the list and the impression handler; otherwise nothing happens.
        if (views.resultList != null && searchHelper != null) {
            views.resultList.updateAdapter();
            searchHelper.resumeImpressions();
        }
    }

    public final void updateAdState(boolean fromSettings) {
        synchronized (lock) {
            for (final FlagAction flag : listeners) {
            }
        }
        // The footer is always dropped here, and showSearch adds a new one when news is on and the
        // list is empty.
        if (footerView != null) {
            views.resultList.removeHeader(footerView);
            footerView = null;
        }

        // When news is on, or the call comes from settings, the game and ad flags are updated
        // unless the user set them. For example, a news load with fromSettings false and games not
        // user-set passes true as the first flag and refreshes the game card.
        if (DataClientHolder.getInstance().client.isNewsCloudEnabled() &
                DataClientHolder.getInstance().client.isNewsLocalEnabled() || fromSettings) {
            final SearchPrefs prefs = DataClientHolder.getInstance().client;
            if (!prefs.isGameLocalByUser()) {
                prefs.setGameLocalFlags(!fromSettings, prefs.isGameLocalByUser());
                gameView.refreshGameCard();
            }

            if (!prefs.isFirstPageAdLocalByUser()) {
                prefs.setFirstPageAdFlags(!fromSettings, prefs.isFirstPageAdLocalByUser());

                // ad card update
                updateAdCard();
                if (views.adCardView != null && views.adCardView.getVisibility() == View.VISIBLE) {
                    notifyListenersShow();
                }
            }
        }
    }

    public final void resetState() {
        // Game flags the user did not set are reset each time the panel opens.
        if (!DataClientHolder.getInstance().client.isGameLocalByUser()) {
            DataClientHolder.getInstance().client.setGameLocalFlags(false, false);
        }

        isSearchViewsShown = DataClientHolder.getInstance().client.isNewsCloudEnabled() &
                DataClientHolder.getInstance().client.isNewsLocalEnabled();
        // With news on, the title header is dropped and the data refetched; with news off, the
        // list is reset and the footer removed through updateAdState. Both reset the header
        // positions to -1.
        if (isSearchViewsShown) {
            if (views.resultList.titleView != null) {
                views.resultList.getRefreshableView()
                        .removeHeaderView(views.resultList.titleView);
                views.resultList.titleView = null;
            }
            views.resultList.footerAdded = false;
            views.resultList.refreshData();
        } else {
            views.resultList.reset();
            updateAdState(false);
        }
        views.resultList.headerTop = -1;
        views.resultList.maxHeaderTop = -1;
    }

    void setOuterSlideEnable(boolean value) {
        synchronized (lock) {
            for (final FlagAction flag : listeners) {
            }
        }
    }

    /**
     * A news load answered: the cards that wait for the news (games, ad) are brought up to date.
     */
    @Override
    public final void onFreshSuccess(final int accId, final SearchNewsListViewDataProvider.SuccessType type) {
        updateAdState(false);
    }

    @Override
    public final void onFail(final SearchNewsListViewDataProvider.FailType type, final int errCode) {
        // A failed load updates the same cards as a success, so they do not wait for news that
        // will not come.
        updateAdState(false);
    }

    /**
     * The list asks for more by itself as its last rows are read, so the panel has nothing to add.
     */
    @Override
    public final boolean loadMore() {
        return false;
    }

    @Override
    public final void showLoading() {
    }

    /**
     * The news list can be pulled to refresh once it holds news.
     */
    @Override
    public final void setRefreshing(boolean hasNews) {
        views.resultList.setMode(hasNews ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * After a pull on the cards: the news rows are bound again and, while the home cards show,
     * their session runs.
     */
    @Override
    public final void refresh() {
        views.resultList.updateAdapter();
        if (searchHelper != null && handleBack()) {
            searchHelper.pauseImpressions();
        }
    }

    /**
     * Reports a click that starts a search from the panel: 1 the edit box, 2 a trending word.
     */
    public final void reportSearchResult(String result) {
        if (BusinessSdkEnv.ENABLE_REPORT) {
            // Sent only when reporting is enabled in the build.
            StatsReporter.report(false, "launcher_search_results", "result", result);
        }
    }

    @Override
    public final boolean isSearchActive() {
        return isSearchActive;
    }

    /**
     * True from the moment the panel is asked to show until the task that finishes opening it ran.
     */
    @Override
    public final boolean isPanelOpen() {
        return isSearchShown;
    }

    /**
     * The screen holding the panel closes: the panel lets go of its layout listener, ad listener
     * and news session.
     */
    @Override
    public final void release() {
        // Undoes what showing set up: the layout listener, the ad listener and the news session.
        unbindLayoutListener();
        SearchAdManager.getInstance().unRegister(adListener);
        stopNewsTracking();
    }
}
