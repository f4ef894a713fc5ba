package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.telbenex.business.sdk.ViewIds;

/**
 * Page 2 of the search panel, shown while a word is typed: the engine's suggestions for it and
 * the installed apps whose names match it.
 */
public class SearchResultPage extends BaseSearchPage {
    private SearchEngineKeywordResultView keywordView;
    private SearchLocalAppResultView localAppView;
    /**
     * Set when the user picked a suggestion or an app since the last query.
     */
    boolean userAction;

    public SearchResultPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        keywordView = (SearchEngineKeywordResultView) findViewById(ViewIds.engine_keyword_result);
        localAppView = (SearchLocalAppResultView) findViewById(ViewIds.local_app_result);
        keywordView.setPage(this);
        localAppView.setPage(this);
    }

    @Override
    public void setSearchController(SearchViewHost searchController) {
        super.setSearchController(searchController);
        keywordView.setController(searchController);
        keywordView.gridView.setController(searchController);
    }

    public void setUserAction(boolean userAction) {
        this.userAction = userAction;
    }

    @Override
    public void onSearchModeChanged(boolean isEnter, boolean animation) {
        keywordView.setActive(isEnter);
        localAppView.setActive(isEnter);
    }

    @Override
    public void query(String text) {
        userAction = false;
        keywordView.setQuery(text);
        localAppView.setQuery(text);
    }
}
