/*
 * A pull-to-refresh news list that wraps an inner ListView, reached through getRefreshableView,
 * and drives a footer whose displayed child reflects the load state. The data provider answers
 * list loads and pull refreshes through onSuccess and onFail. The first success with both news
 * sources enabled builds the footer, the main-thread handler, the timeout task and the refresh and
 * scroll listeners; reset tears the footer down so the next success rebuilds them. Footer child 0
 * shows while loading, 1 when offline, 2 after a failure and 3 when the provider reports NO_DATA,
 * and onEvent reloads once a Wi-Fi event arrives.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadCallbackE;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadListener;
import com.telbenex.business.sdk.c.b.impression.request.AdRequestHolder;
import com.telbenex.business.sdk.news.NewsDataCallback;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.views.news.NewsLoadListener;
import com.telbenex.business.sdk.search.views.news.RefreshLoadCallback;
import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.EventObserver;
import com.telbenex.business.sdk.utils.NetworkUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SearchListView extends PullToRefreshListView
        implements PullToRefreshBase.OnRefreshListener<ListView>, NewsLoadListener, EventObserver {
    SearchListViewAdapter adapter;
    private NewsDataCallback controller;
    private ObjectAnimator animator;
    boolean footerAdded;
    ViewAnimator footerView;
    /**
     * Created on the main looper by the first success; checkNetworkTimeout and the callbacks use
     * it to post and cancel timeoutRunnable.
     */
    private Handler handler;
    public int headerTop = -1;
    int maxHeaderTop = -1;
    private int touchMode;
    private SearchListViewLoadMoreTask timeoutRunnable;
    ImageButton upButton;
    /**
     * Two screen heights in pixels, the scrollOffset at which the up button may reappear.
     */
    final int scrollThreshold = ScreenUtils.getScreenHeight() * 2;
    int scrollOffset;
    View titleView;
    private boolean useThemeColors = true;
    Context context;

    // Ends a running fling through AbsListView's private fling runnable; failures are ignored.
    void stopFling() {
        try {
            Field flingField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingField.setAccessible(true);
            // The fling state belongs to the inner ListView, not to this wrapper, so the field is
            // read from getRefreshableView().
            Object flingRunnable = flingField.get(getRefreshableView());
            if (flingRunnable != null) {
                Method endFling = Class.forName("android.widget.AbsListView$FlingRunnable")
                        .getDeclaredMethod("endFling");
                endFling.setAccessible(true);
                endFling.invoke(flingRunnable);
            }
        } catch (Exception e) {
        }
    }

    // Opens the Wi-Fi settings and waits for event 3 to reload the news.
    void openWifiSettings() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
        // The registration lasts until a Wi-Fi event arrives or reset runs, since both unregister
        // it.
        EventCenter.getInstance().register(3, this);
    }

    void showLoadFailFooter() {
        // The same footer state that onFail chooses for a plain failure while loading.
        setFooterState(2);
    }

    public SearchListView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        this.context = context;
    }

    public SearchListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
        this.context = context;
    }

    public final void addHeader(View header) {
        // Headers go on the inner ListView, not on the pull-to-refresh container.
        getRefreshableView().addHeaderView(header);
    }

    public final void removeHeader(View header) {
        getRefreshableView().removeHeaderView(header);
    }

    public void setSearchListViewAdapter(SearchListViewAdapter adapter) {
        this.adapter = adapter;
        this.adapter.useThemeColors = this.useThemeColors;
    }

    public SearchListViewAdapter getSearchListViewAdapter() {
        return this.adapter;
    }

    public View getTitleView() {
        return this.titleView;
    }

    public void setController(NewsDataCallback controller) {
        this.controller = controller;
    }

    public void setUpButton(ImageButton button) {
        this.upButton = button;
        this.upButton.setOnClickListener(new SearchListScrollTopClickListener(this));
    }

    /**
     * Returns the list to an empty state: the up button disappears at once without a fade, the
     * data and page go back to 0, and the title header and footer are detached.
     */
    public final void reset() {
        if (this.upButton != null) {
            this.upButton.setVisibility(View.GONE);
        }
        if (this.adapter != null) {
            this.adapter.dataList.clear();
        }
        if (this.adapter != null) {
            this.adapter.dataProvider.clearNews();
            this.adapter.setPage(0);
        }
        if (this.titleView != null) {
            getRefreshableView().removeHeaderView(this.titleView);
            this.titleView = null;
        }
        if (this.footerView != null) {
            getRefreshableView().removeFooterView(this.footerView);
            this.footerView = null;
            // Clearing footerAdded makes the next onSuccess inflate a new footer and reinstall the
            // handler and listeners.
            this.footerAdded = false;
        }
        getRefreshableView().clearFocus();
        // Cancels any wait for a Wi-Fi event begun by openWifiSettings.
        EventCenter.getInstance().unregister(3, this);
        try {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getTag() instanceof SearchListViewAdapterAdHolder) {
                    child.getTag();
                }
            }
        } catch (Exception e) {
        }
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    /**
     * Fades the up button over 300 ms and does nothing unless the requested state differs: showing
     * needs it not VISIBLE, hiding needs it VISIBLE.
     */
    final void setUpButtonVisibility(boolean visible) {
        float toAlpha = 1.0f;
        float fromAlpha = 0.0f;
        if (this.upButton != null && (this.upButton.getVisibility() != View.VISIBLE || !visible)
                && (this.upButton.getVisibility() == View.VISIBLE || visible)) {
            // A fade still running the other way is cancelled so only one animator drives the
            // alpha.
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }
            if (visible) {
                this.upButton.setVisibility(View.VISIBLE);
                report("1");
            } else {
                fromAlpha = 1.0f;
                toAlpha = 0.0f;
            }
            this.animator = ObjectAnimator.ofFloat(this.upButton, "alpha", new float[]{fromAlpha, toAlpha});
            this.animator.setDuration(300L);
            this.animator.addListener(new SearchListVisibilityListener(this, visible));
            this.animator.start();
        }
    }

    public final void updateAdapter() {
        if (this.adapter != null) {
            // Delegates to the adapter's refresh; nothing happens before an adapter is set.
            this.adapter.refresh();
        }
    }

    public final void refreshData() {
        // The footer shows the loading child while the provider loads news with the argument -1;
        // the outcome returns through onSuccess or onFail.
        setFooterState(0);
        this.adapter.dataProvider.loadNews(this, -1);
    }

    /**
     * Needs a footer and both news sources enabled. When connected it shows the loading child and
     * arms the 30-second timeout; otherwise it shows the offline child and arms nothing. It uses
     * the handler built by the first onSuccess.
     */
    final void checkNetworkTimeout() {
        if (this.footerView != null && canLoad()) {
            if (NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getContext()))) {
                setFooterState(0);
                this.handler.postDelayed(this.timeoutRunnable, 30000L);
                return;
            }
            setFooterState(1);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(SearchNewsListViewDataProvider.FailType type, int errorCode) {
        // Every failure is reported with its error code before the pending timeout is cancelled
        // and the controller is told.
        this.adapter.dataProvider.reportLoad(errorCode, this.context);
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
        }
        if (this.controller != null) {
            this.controller.onFail(type, errorCode);
        }
        if (type == SearchNewsListViewDataProvider.FailType.FRESH_FALL) {
            // A failed pull refresh still has to close the pull-to-refresh header.
            onRefreshComplete();
        }
        if (canLoad()) {
            boolean connected = NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getContext()));
            // The checks run in order, so offline wins: an offline NO_DATA failure shows child 1,
            // not 3. A plain failure replaces only the loading child 0 and leaves an offline or
            // no-more footer in place.
            if (this.footerView != null && !connected) {
                setFooterState(1);
            } else if (this.footerView != null && type == SearchNewsListViewDataProvider.FailType.NO_DATA) {
                setFooterState(3);
            } else if (this.footerView != null && this.footerView.getDisplayedChild() == 0) {
                setFooterState(2);
            }
            // Until the first success sets footerAdded, a failure turns off the controller's
            // refreshing state.
            if (!this.footerAdded) {
                this.controller.setRefreshing(false);
            }
        }
    }

    @Override
    public final void onSuccess(int page, int newsCount, SearchNewsListViewDataProvider.SuccessType type) {
        // A success is reported with code 0.
        this.adapter.dataProvider.reportLoad(0, this.context);
        if (this.controller != null) {
            this.controller.showLoading();
        }
        if (canLoad()) {
            // Runs once until reset clears footerAdded.
            if (!this.footerAdded) {
                this.footerAdded = true;
                this.controller.setRefreshing(true);
                // A footer kept from before is detached so it is not left attached beside the
                // newly inflated one.
                if (getRefreshableView().getFooterViewsCount() > 0 && this.footerView != null) {
                    getRefreshableView().removeFooterView(this.footerView);
                }
                // Inflated with no parent, then tinted from the theme when useThemeColors is set,
                // which nothing in this class turns off.
                this.footerView = (ViewAnimator) LayoutInflater.from(this.context)
                        .inflate(SdkLayoutIds.search_footer_layout, null);
                if (this.useThemeColors) {
                    StyleManager sdkThemeMgr = StyleManager.getInstance();
                    sdkThemeMgr.applyTextColor((TextView) this.footerView.findViewById(ViewIds.no_network),
                            AttrIds.SearchThemeAttr_search_text_color_card_news_footer);
                    sdkThemeMgr.applyTextColor((TextView) this.footerView.findViewById(ViewIds.no_more_data),
                            AttrIds.SearchThemeAttr_search_text_color_no_more);
                    sdkThemeMgr.applyTextColor((TextView) this.footerView.findViewById(ViewIds.load_fail),
                            AttrIds.SearchThemeAttr_search_text_color_card_news_footer);
                }
                getRefreshableView().addFooterView(this.footerView);
                this.footerView.findViewById(ViewIds.open_wifi_container).setOnClickListener(new SearchListActionClickListener(this));
                this.footerView.findViewById(ViewIds.retry_container).setOnClickListener(new SearchListResetClickListener(this));
                this.handler = new Handler(Looper.getMainLooper());
                this.timeoutRunnable = new SearchListViewLoadMoreTask(this, (byte) 0);
                // The refresh and scroll listeners are installed only here, so onRefresh is not
                // called before the first successful load.
                setOnRefreshListener(this);
                setOnScrollListener(new SearchListViewScrollListener(this));
            }
            if (this.handler != null) {
                // A load that finishes in time cancels the timeout that checkNetworkTimeout
                // posted.
                this.handler.removeCallbacks(this.timeoutRunnable);
            }
            if (this.adapter != null) {
                this.adapter.setPage(page);
            }
            if (type == SearchNewsListViewDataProvider.SuccessType.FRESH_SUCCESS) {
                // Closes the pull-to-refresh header after a successful refresh.
                onRefreshComplete();
            }
            if (this.controller != null) {
                this.controller.onFreshSuccess(newsCount, type);
            }
        }
    }

    static void report(String value) {
        if (BusinessSdkEnv.ENABLE_REPORT) {
            // the parameters are built but not sent anywhere
            String[] params = {"value", value};
        }
    }

    private static boolean canLoad() {
        // The non-short-circuit & evaluates both checks; loading needs cloud and local news both
        // enabled.
        return DataClientHolder.getInstance().client.isNewsCloudEnabled()
                & DataClientHolder.getInstance().client.isNewsLocalEnabled();
    }

    @Override
    public final void onEvent(int eventType, Object o) {
        if (eventType == 3 && SdkCommonUtils.isWifi(BusinessSdkEnv.getInstance().getApplicationContext())) {
            EventCenter.getInstance().unregister(3, this);
            // checkNetworkTimeout sets the footer and arms the timeout first; refreshData then
            // starts the load with the footer on child 0.
            checkNetworkTimeout();
            refreshData();
        }
    }

    private void setFooterState(int state) {
        // The footer is re-added only when the list has no footer at all, for example after
        // removeFooterView; while footerView is null the requested state is dropped.
        if (getRefreshableView().getFooterViewsCount() == 0 && this.footerView != null) {
            getRefreshableView().addFooterView(this.footerView);
        }
        if (this.footerView != null) {
            this.footerView.setDisplayedChild(state);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.adapter != null) {
            setFooterState(0);
            SearchNewsListViewDataProvider dataProvider = this.adapter.dataProvider;
            AdRequestHolder dataLoader = dataProvider.dataLoader;
            AdLoadListener refreshLoadCallback = new RefreshLoadCallback(dataProvider);
            DelayedTaskPoster.ensureStarted();
            SearchBuilder searchBuilder = AdContextHolder.getInstance().provider.getSearchBuilder();
            // Without a search builder, or without a NewsListener for the loader's request, the
            // callback gets error 2 at once, so the refresh still ends through the error path.
            if (searchBuilder == null) {
                refreshLoadCallback.onError(2);
            } else {
                NewsListener newsListener = searchBuilder.getNewsListener(dataLoader.request);
                if (newsListener == null) {
                    refreshLoadCallback.onError(2);
                } else {
                    newsListener.loadRefresh(new AdLoadCallbackE(dataLoader, refreshLoadCallback));
                }
            }
        }
    }

    public int getMaxHeaderTop() {
        return this.maxHeaderTop;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible restores the up button only once scrolled to scrollThreshold; any other
        // visibility requests a fade-out.
        if (visibility != View.VISIBLE) {
            setUpButtonVisibility(false);
        } else if (this.scrollOffset >= this.scrollThreshold) {
            setUpButtonVisibility(true);
        }
    }
}
