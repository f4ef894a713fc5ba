/*
 * Search result page backed by a SearchWebView that loads the selected engine's URL for a query.
 * onFinishInflate finds the web view and error page. onSearchModeChanged applies or resets the
 * style colors, hides the web view, and on enter gives it the progress bar and error page.
 * loadQuery resolves the URL through the selected engine, starts loading, and marks pendingLoad,
 * which isPageLoading reports and stopPageLoading clears. onExit sets hidden so that a later exit
 * through onSearchModeChanged skips onPageExit.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.webview.SearchWebView;

public class SearchWebPage extends BaseSearchPage {
    /**
     * Null until onFinishInflate runs, which is why stopPageLoading and isPageLoading check it.
     */
    SearchWebView webView = null;
    private View errorPage = null;
    private boolean hidden;
    private String currentUrl;
    private String reportKeyword = null;
    /**
     * Set to the query on each load that resolves to a URL.
     */
    String lastQueryWord = null;
    /**
     * loadQuery stores the engineUrl argument here.
     */
    String queryWord;

    public SearchWebPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.webView = (SearchWebView) this.findViewById(ViewIds.search_web_view);
        this.errorPage = this.findViewById(ViewIds.search_webview_error_page);
    }

    @Override
    public final void onSearchModeChanged(boolean isEnter, boolean animation) {

        boolean isStyleEnable = StyleManager.getInstance().isStyleEnabled();
        SearchController controller = (SearchController)this.getSearchController();
        if (!isEnter) {

            // Style colors are reset on exit only when styling is enabled.
            if (isStyleEnable) {
                controller.views.contentView.setBackgroundColor(Color.TRANSPARENT);
                controller.views.waveView.setStyleMode(false);
                controller.views.clearView.setBackgroundColor(Color.TRANSPARENT);
                controller.views.searchIcon.clearColorFilter();
                controller.updateEditColors();
            }

            // The page is reset and hidden on every exit, and the report keyword is cleared.
            this.webView.resetPage(animation);
            this.webView.setVisibility(View.GONE);
            this.reportKeyword = null;

            // hidden is set by onExit and cleared on enter. onPageExit runs only while it is
            // false.
            if (!this.hidden) {
                this.onPageExit();
            }
        } else if (isEnter) {

            // Style colors, the engine icon and the delete and voice icons are applied only when
            // styling is enabled.
            if (isStyleEnable) {
                controller.applyEditGroupBackground(Color.TRANSPARENT, this.getResources().getColor(ColorRes.search_edit_group_bg));
                controller.views.clearView.setBackgroundColor(controller.getResources().getColor(ColorRes.search_layout_bg_color));
                controller.views.waveView.setStyleMode(true);
                controller.views.searchInput.setTextColor(controller.getResources().getColor(ColorRes.search_edit_text_color_default));
                controller.views.searchInput.setHintTextColor(controller.getResources().getColor(ColorRes.search_edit_text_hint_color_default));
                controller.updateEngineIcon();
                controller.views.dividerView.setBackgroundColor(controller.getResources().getColor(ColorRes.search_bar_engine_icon_right_separate_bg));
                ((ImageView) controller.views.pagesContainer.getChildAt(0)).setImageResource(DrawableIds.icon_search_delete);
                ((ImageView) controller.views.voiceContainer.getChildAt(0)).setImageResource(DrawableIds.search_voice_icon);
            }

            // On enter both the web view and the error page start hidden; loadQuery shows the web
            // view when a load begins.
            this.hidden = false;
            webView.setVisibility(View.GONE);
            this.errorPage.setVisibility(View.GONE);
            this.webView.setSearchProgressBar(getSearchController().getProgressBar());
            this.webView.setSearchErrorPage(this.errorPage);
        }

    }

    public final void loadQuery(String engineUrl, String query) {
        if (this.reportKeyword == null || query != this.reportKeyword) {
            SearchEngineInfo engine = SearchEngineManager.getInstance().selectedEngine;
            if (engine != null) {
                // Nothing is loaded, and no state changes, when no engine is selected or the
                // resolved URL is null or empty.
                String formattedUrl = engine.resolveUrl(engineUrl, query);
                if (!TextUtils.isEmpty(formattedUrl)) {
                    this.lastQueryWord = query;
                    this.queryWord = engineUrl;
                    SearchWebView view = this.webView;
                    // Loading is marked true before loadUrl, so isPageLoading reports true as soon
                    // as the load starts.
                    view.currentUrl = formattedUrl;
                    view.progressBar.startLoading(formattedUrl);
                    view.pendingLoad = true;
                    view.loadUrl(formattedUrl);
                    // The page is made visible only after the load has been started.
                    this.webView.setVisibility(View.VISIBLE);
                    this.currentUrl = formattedUrl;
                }
            }
        }
    }

    public String getLastQueryWord() {
        return lastQueryWord;
    }

    @Override
    public final void onExit() {
        // Setting hidden here makes the next exit through onSearchModeChanged skip onPageExit.
        this.hidden = true;
        if (!SearchController.sSearchShowing) {
            // Reports "9999" only when SearchController.sSearchShowing is false.
            reportSearch("9999");
        }
    }

    final void reportSearch(final String target) {

        SearchEngineInfo engine = SearchEngineManager.getInstance().selectedEngine;
        // The report fields are built only when an engine is selected and
        // BusinessSdkEnv.ENABLE_REPORT is set.
        if (engine != null && BusinessSdkEnv.ENABLE_REPORT) {
            String[] reportContent1 = new String[]{"result", "5", "enter", this.reportKeyword, "keyword", this.reportKeyword, "url", engine.name, "location", "0", "ufrom", "2007", "target", target};
        }

    }

    public final void stopPageLoading() {
        if (this.webView != null) {
            SearchWebView view = this.webView;
            try {
                // pendingLoad is cleared first, so isPageLoading returns false even if stopLoading
                // then throws; any exception is swallowed.
                view.pendingLoad = false;
                view.stopLoading();
                if (view.progressBar != null) {
                    view.progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    public final boolean isPageLoading() {
        // Returns false before the web view has been inflated.
        return this.webView != null ? this.webView.pendingLoad : false;
    }
}
