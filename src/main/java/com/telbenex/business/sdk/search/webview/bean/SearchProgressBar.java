/*
 * Thin progress bar shown while a web page loads, driven by web client callbacks. startLoading
 * shows it and runs a 1.5-second trickle animation from 0 to 80. Once the trickle is done,
 * onProgressChanged animates toward reported values above 80. onPageFinished posts a message that,
 * one second later, animates the bar to 100 and hides it. An error flag set by onReceivedError
 * blocks restarts until onPageStarted clears it, and an attached SearchController also has its
 * panels toggled at load start and finish.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchController$ButtonType;
import com.telbenex.business.sdk.search.views.SearchWebPage;

public class SearchProgressBar extends FrameLayout {
    private SearchController controller;

    /**
     * Posts and removes message 1, the delayed finish-and-hide step.
     */
    private Handler handler = new ProgressHandler(this);

    ProgressBar progressBar;
    /**
     * Non-null only while the 0-to-80 trickle runs; ResetAnimatorListener and setVisibility clear
     * it.
     */
    ValueAnimator trickleAnimator = null;
    ValueAnimator progressAnimator;
    /**
     * Set by onReceivedError; while it is true, startLoading and the low-progress path of
     * onProgressChanged do nothing.
     */
    private boolean hasError = false;

    // Animates the bar to 100% and runs the given action when done
    static void finishProgress(SearchProgressBar bar, Runnable runnable) {
        // Both running animators are cancelled, so nothing else writes progress while the bar
        // moves to 100.
        if (bar.progressAnimator != null) {
            bar.progressAnimator.cancel();
        }
        if (bar.trickleAnimator != null) {
            bar.trickleAnimator.cancel();
        }
        // The animation starts from the current value; for example, 80 moves to 100 over 200 ms.
        bar.progressAnimator = ObjectAnimator
                .ofInt(bar.progressBar.getProgress(), 100);
        bar.progressAnimator.setDuration(200);
        bar.progressAnimator
                .setInterpolator(new DecelerateInterpolator());
        bar.progressAnimator.start();
        bar.progressAnimator
                .addUpdateListener(new FinishProgressUpdateListener(bar));
        // The action runs from onAnimationEnd; for message 1 that action is HideProgressTask.
        bar.progressAnimator.addListener(new ProgressEndListener(bar, runnable));
    }

    public SearchProgressBar(Context context) {
        super(context);
        initView();
    }

    public SearchProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setController(SearchController sController) {
        controller = sController;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                SdkLayoutIds.search_progress_bar, this);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding cancels and drops both animators so that a later show starts fresh; progress is
        // then reset to 0 after the base call.
        if (visibility != VISIBLE) {
            if (trickleAnimator != null) {
                trickleAnimator.cancel();
                trickleAnimator = null;
            }
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
        }
        super.setVisibility(visibility);
        // The null check covers calls made before initView has set progressBar.
        if (visibility != VISIBLE && null != progressBar) {
            progressBar.setProgress(0);
        }
    }

    private void startTrickle() {
        // A running trickle is left alone rather than restarted.
        if (null != trickleAnimator) {
            return;
        }
        trickleAnimator = ObjectAnimator.ofInt(0, 80);
        trickleAnimator.setDuration(1500);
        trickleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        trickleAnimator.addListener(new ResetAnimatorListener(this));
        trickleAnimator.addUpdateListener(new StartProgressUpdateListener(this));
        trickleAnimator.start();
    }

    public final void onPageStarted(String url) {
        // Unlike startLoading, this clears the error flag first, so a refresh can show the bar
        // after a failure.
        if ("about:blank".equals(url)) {
            return;
        }
        hasError = false;
        startLoading(url);
    }

    public final void startLoading(String url) {
        if ("about:blank".equals(url)) {
            return;
        }
        if (hasError) {
            return;
        }

        // A new load cancels any pending finish-and-hide message; for example, a page that starts
        // 500 ms after the previous one finished keeps the bar shown until it finishes.
        handler.removeMessages(1);
        // A bar that is already visible means a load is in progress, so progress and the animation
        // are not restarted.
        if (this.getVisibility() == VISIBLE) {
            return;
        }

        progressBar.setProgress(0);
        setVisibility(VISIBLE);
        startTrickle();
        if (controller != null) {
            SearchController searchController = controller;
            searchController.views.hintPanel.setVisibility(GONE);
            searchController.views.pagesContainer.setVisibility(GONE);
            // Page 3 is cast to SearchWebPage; when that page is active, the left panel is shown
            // during the load.
            SearchWebPage page = (SearchWebPage) searchController.getPage(3);
            if (page != null && page.isActive()) {
                searchController.views.leftPanel.setVisibility(VISIBLE);
            }
        }
    }

    public final void onPageFinished(String url) {
        if ("about:blank".equals(url)) {
            return;
        }
        // The bar is finished and hidden one second later, unless a new load removes message 1
        // first.
        handler.sendEmptyMessageDelayed(1, 1000);
        if (controller != null) {
            SearchController searchController = controller;
            searchController.views.leftPanel.setVisibility(GONE);
            searchController.views.pagesContainer.setVisibility(GONE);
            SearchWebPage page = (SearchWebPage) searchController.getPage(3);
            // With the web page active, the hint panel comes back only when the search input has
            // text; otherwise, text in a focused input switches the button to its clear type.
            if (page != null && page.isActive()) {
                if (!TextUtils.isEmpty(searchController.views.searchInput.getText().toString())) {
                    searchController.views.hintPanel.setVisibility(VISIBLE);
                }
            } else if (!TextUtils.isEmpty(searchController.views.searchInput.getText().toString())
                    && searchController.views.searchInput.hasFocus()) {
                searchController.setButtonType(SearchController$ButtonType.BUTTON_TYPE_CLEAR);
            }
        }
    }

    public final void onProgressChanged(WebView webview, int i) {
        if ("about:blank".equals(webview.getUrl())) {
            return;
        }

        // Values of 0 and 100 are ignored, since the start and end are handled by startLoading and
        // the delayed finish.
        if (i == 0 || i == 100) {
            return;
        }
        // Above 80, the bar only moves forward and waits for the trickle to end; for example, at
        // 80 with no trickle running, a report of 90 animates from 80 to 90 in 200 ms, and a later
        // report of 85 is dropped.
        if (i > 80) {
            int curProgress = progressBar.getProgress();
            if (curProgress >= i) {
                return;
            }
            if (trickleAnimator != null) {
                return;
            }
            if (null != progressAnimator) {
                progressAnimator.cancel();
            }
            progressAnimator = ObjectAnimator.ofInt(curProgress, i);
            progressAnimator.setDuration(200);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
            progressAnimator.start();
            return;
        } else {
            // At 80 or below, a hidden bar with no error is shown again and the trickle is
            // started.
            if (hasError) {
                return;
            }
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                startTrickle();
            }
        }
    }

    public final void onReceivedError(String url) {
        if ("about:blank".equals(url)) {
            return;
        }
        // Hiding also cancels the animators and zeroes progress; the flag keeps later callbacks
        // from showing the bar again.
        hasError = true;
        setVisibility(GONE);
    }
}
