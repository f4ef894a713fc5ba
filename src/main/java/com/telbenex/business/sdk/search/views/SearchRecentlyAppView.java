package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.model.IconItem;
import com.telbenex.business.sdk.search.model.SearchSession;

import java.util.List;

/**
 * The recently used apps card. Its apps come from the launcher that hosts the SDK, through the
 * search session's handle; without a handle (this app's host gives none) it has no apps and stays
 * hidden.
 */
public class SearchRecentlyAppView extends LinearLayout {
    List<IconItem> apps;
    private SearchController controller;
    private boolean needRebind = true;

    public SearchRecentlyAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnTouchListener(new SearchRecentlyAppViewTouchListener(this));
    }

    public void setSearchController(SearchController controller) {
        this.controller = controller;
    }

    public void setNeedRebindRecentApp(boolean needRebind) {
        this.needRebind = needRebind;
    }

    /**
     * Shown only while recent apps are on and the session has apps to show.
     */
    public void refresh() {
        if (needRebind && !SearchSession.getInstance().hasHandle()) {
            apps = null;
        }
        needRebind = false;
        boolean show = DataClientHolder.getInstance().client.isRecentEnabled()
                && apps != null && !apps.isEmpty();
        setVisibility(show ? VISIBLE : GONE);
    }

    public void scrollToStart() {
        scrollTo(0, 0);
    }
}
