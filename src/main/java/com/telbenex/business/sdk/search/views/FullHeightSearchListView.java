/*
 * A ListView that measures its whole content height, so it can sit inside another scrolling
 * container, and that reacts to news loading results. The news data provider reports through
 * onSuccess and onFail, which pass the outcome on to the NewsDataCallback controller. The first
 * success with both news sources enabled creates the main-thread handler, the timeout task and the
 * scroll listener that checkNetworkTimeout and later callbacks rely on. A fading up button follows
 * the view's visibility and scrollOffset, and a Wi-Fi event of type 3 triggers one reload.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.news.NewsDataCallback;
import com.telbenex.business.sdk.search.views.news.NewsLoadListener;
import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.EventObserver;
import com.telbenex.business.sdk.utils.NetworkUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FullHeightSearchListView extends ListView implements NewsLoadListener, EventObserver {
    public SearchListViewAdapter adapter;
    private Context context;
    private NewsDataCallback controller;
    private ObjectAnimator animator;
    private boolean footerAdded;
    ViewAnimator footerView;
    Handler handler;
    /**
     * Both start at -1; only maxHeaderTop is read here, through getMaxHeaderTop.
     */
    int headerTop = -1;
    int maxHeaderTop = -1;
    private int touchMode;
    FullHeightSearchListViewEmptyTask timeoutRunnable;
    ImageButton upButton;
    /**
     * Two screen heights in pixels: on a 1920-pixel-tall screen, scrollOffset must reach 3840
     * before onVisibilityChanged shows the up button again.
     */
    final int scrollThreshold = ScreenUtils.getScreenHeight() * 2;
    int scrollOffset;
    private View titleView;
    private boolean useThemeColors = true;

    // Ends a running fling through AbsListView's private fling runnable; failures are ignored.
    void stopFling() {
        try {
            Field flingField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingField.setAccessible(true);
            Object flingRunnable = flingField.get(this);
            if (flingRunnable != null) {
                Method endFling = Class.forName("android.widget.AbsListView$FlingRunnable")
                        .getDeclaredMethod("endFling");
                endFling.setAccessible(true);
                endFling.invoke(flingRunnable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Arms the 30-second timeout only when a footer exists, both news sources are enabled and a
     * network is connected; it uses the handler and timeoutRunnable that the first onSuccess
     * creates.
     */
    void checkNetworkTimeout() {
        if (this.footerView != null && canLoad()
                && NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getContext()))) {
            this.handler.postDelayed(this.timeoutRunnable, 30000L);
        }
    }

    public FullHeightSearchListView(Context context) {
        super(context);
        this.context = context;
    }

    public FullHeightSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FullHeightSearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setSearchListViewAdapter(SearchListViewAdapter adapter) {
        this.adapter = adapter;
        // The adapter takes this view's theme-colour flag, which stays true because nothing in
        // this class changes it.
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
        this.upButton.setOnClickListener(new FullHeightSearchListViewClickListener(this));
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    /**
     * Fades the up button between alpha 0 and 1 over 300 ms, and does nothing when the button is
     * missing or already in the requested state: showing needs it not VISIBLE, hiding needs it
     * VISIBLE.
     */
    final void setUpButtonVisibility(boolean visible) {
        float toAlpha = 1.0f;
        float fromAlpha = 0.0f;
        if (this.upButton != null && (this.upButton.getVisibility() != View.VISIBLE || !visible)
                && (this.upButton.getVisibility() == View.VISIBLE || visible)) {
            // A fade still running the other way is cancelled so two animators never drive the
            // alpha at once.
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }
            if (visible) {
                // The button becomes visible before the fade starts so the rising alpha can be
                // seen; the hide path does not change visibility here.
                this.upButton.setVisibility(View.VISIBLE);
                report("1");
            } else {
                fromAlpha = 1.0f;
                toAlpha = 0.0f;
            }
            this.animator = ObjectAnimator.ofFloat(this.upButton, "alpha", new float[]{fromAlpha, toAlpha});
            this.animator.setDuration(300L);
            this.animator.addListener(new FullHeightSearchListViewAnimatorListener(this, visible));
            this.animator.start();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Rebinds the rows when the window is shown again so they redraw with the adapter's
        // current data.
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
        }
        if (canLoad()) {
            boolean connected = NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getContext()));
            if (this.footerView != null && !connected) {
            } else if (this.footerView != null && type == SearchNewsListViewDataProvider.FailType.NO_DATA) {
            } else if (this.footerView != null && this.footerView.getDisplayedChild() == 0) {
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
        // The page handed to the adapter is capped at 5, so a reported page 7 is stored as 5.
        if (page > 5) {
            page = 5;
        }
        this.adapter.dataProvider.reportLoad(0, this.context);
        if (this.controller != null) {
            this.controller.showLoading();
        }
        if (canLoad()) {
            // Runs once: footerAdded stays true afterwards, so the handler, timeout task and
            // scroll listener are built only on the first success.
            if (!this.footerAdded) {
                this.footerAdded = true;
                this.controller.setRefreshing(true);
                this.handler = new Handler(Looper.getMainLooper());
                this.timeoutRunnable = new FullHeightSearchListViewEmptyTask(this, (byte) 0);
                setOnScrollListener(new FullHeightSearchListViewScrollListener(this));
            }
            // A load that finishes in time cancels the timeout that checkNetworkTimeout posted.
            if (this.handler != null) {
                this.handler.removeCallbacks(this.timeoutRunnable);
            }
            if (this.adapter != null) {
                this.adapter.setPage(page);
            }
            if (type == SearchNewsListViewDataProvider.SuccessType.FRESH_SUCCESS) {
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

    static boolean canLoad() {
        // The non-short-circuit & evaluates both checks every time; loading is allowed only when
        // cloud and local news are both enabled.
        return DataClientHolder.getInstance().client.isNewsCloudEnabled()
                & DataClientHolder.getInstance().client.isNewsLocalEnabled();
    }

    @Override
    public final void onEvent(int eventType, Object o) {
        // Event 3 counts only while on Wi-Fi; unregistering first means a single reload, which
        // asks the provider for news with the value 5.
        if (eventType == 3 && SdkCommonUtils.isWifi(BusinessSdkEnv.getInstance().getApplicationContext())) {
            EventCenter.getInstance().unregister(3, this);
            this.adapter.dataProvider.loadNews(this, 5);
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec becomes AT_MOST (Integer.MIN_VALUE is that mode's value) with a very
        // large bound, so the list measures all its rows and reports their full height instead of
        // fitting its parent; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
