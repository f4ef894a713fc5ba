/*
 * Scroll container for a search ad card that tunes ScrollView touch and scroll handling for its
 * news section and a search-page gesture listener. onInterceptTouchEvent leaves mostly sideways
 * drags to the children and, with the content at its top, lets the gesture detector claim a
 * gesture; onTouchEvent keeps feeding that detector while at the top. Each scroll change makes the
 * news layout report visible items and, between top and bottom, tells the scroll listener the
 * direction. The scroll listener exists only while the view is attached and the SDK environment is
 * enabled.
 */
package com.telbenex.business.sdk.search.views.search_ad_card;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchPageGestureListener;
import com.telbenex.business.sdk.search.views.news.SearchNewsLayout;

import java.util.ArrayList;

public class SearchAdCardScrollView extends ScrollView {
    private ScrollListener scrollListener;
    private SearchNewsLayout newsLayout;
    /**
     * Window y of the first child, taken on the first scroll change while still 0 and passed to
     * the news layout as its start y; a first child whose window top is 0 is measured again on
     * every scroll.
     */
    private int childTop;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Either view may be missing from the inflated layout, which is why each later use of
        // newsLayout checks for null.
        newsLayout = (SearchNewsLayout) findViewById(R.id.search_news_layout);
        recentlyAppView = findViewById(R.id.recently_app_result);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Anything thrown in here is dropped and the event is returned as unhandled (false).
        try {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    if (newsLayout != null) {
                        newsLayout.setReportFlag(true);
                    }
                    break;
                default:
                    break;
            }
            // canScrollVertically(-1) is false only when no content lies above, so the detector is
            // fed only at the top; its result never changes the return value.
            boolean isScrollTop = !canScrollVertically(-1);
            if (isScrollTop) {
                // The gesture detector only observes the event here.
                if (gestureDetector.onTouchEvent(ev)) {
                }
            }
            result = super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        // An empty list leaves ScrollView's own focus searches, such as those run while page or
        // arrow scrolling, with no candidate.
        return new ArrayList<View>();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (childTop == 0 && getChildCount() > 0) {
            View firstChild = getChildAt(0);
            int[] positions = new int[2];
            firstChild.getLocationInWindow(positions);
            childTop = positions[1];
            if (newsLayout != null) {
                newsLayout.setStartY(childTop);
            }
        }
        if (newsLayout != null) {
            newsLayout.reportVisibleItems();
        }

        if (scrollListener != null) {
            int dt = t - oldt;
            // Bottom is judged from the last child: bottom 2000, height 800 and scrollY 1200 give
            // diff 0, which counts as the bottom; a positive dt means scrollY grew and is reported
            // as onScroll(true).
            View contentView = getChildAt(getChildCount() - 1);
            int diff = contentView.getBottom() - (getHeight() + getScrollY());
            boolean isScrollBottom = diff <= 0;
            boolean isScrollTop = t <= 0;
            // Only report the scroll direction while the content is between its top and bottom.
            if (!scrollListener.isBusy() && !isScrollTop && !isScrollBottom && dt != 0) {
                scrollListener.onScroll(dt > 0);
            }
        }
    }

    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    /**
     * Per-axis sums of absolute finger movement since the last ACTION_DOWN, used to tell sideways
     * drags from vertical ones.
     */
    private float totalDeltaY;
    private float totalDeltaX;
    SearchController controller;
    private View recentlyAppView;

    public SearchAdCardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SearchPageGestureListener gl = new SearchPageGestureListener(new ScrollViewTarget(this));
        gestureDetector = new GestureDetector(getContext(), gl);
    }

    public void setController(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    totalDeltaY = 0;
                    totalDeltaX = 0;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float curX = ev.getX();
                    float curY = ev.getY();
                    float deltaX = Math.abs(curX - lastX);
                    float deltaY = Math.abs(curY - lastY);
                    totalDeltaX += deltaX;
                    totalDeltaY += deltaY;
                    lastX = curX;
                    lastY = curY;
                    // A drag that has so far moved more sideways than vertically is left to the
                    // children: moves of (10,3) then (8,4) total 18 against 7, so nothing is
                    // intercepted.
                    if (totalDeltaX > totalDeltaY) {
                        return intercept;
                    }
                    break;
            }
            // At the top, a gesture the detector reports as handled is intercepted so its later
            // events reach onTouchEvent; otherwise ScrollView decides as usual.
            if (!canScrollVertically(-1) && gestureDetector.onTouchEvent(ev)) {
                intercept = true;
            } else {
                intercept = super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
        }
        return intercept;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built on each attach after the previous one was released and dropped on detach.
        if (SdkEnvironment.enabled) {
            scrollListener = new ScrollListener();
        } else {
            scrollListener = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollListener != null) {
            scrollListener.release();
            scrollListener = null;
        }
    }
}
