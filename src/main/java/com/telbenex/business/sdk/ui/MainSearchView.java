/*
 * Abstract FrameLayout contract for a search panel. SwipeSearchActivity registers a listener and
 * opens search through openSearch or openSearchOnly. It ties resumeSearch and pauseSearch to its
 * own resume and pause, and on back it collapses results, asks handleBack and finally calls
 * release.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.utils.ShowFrom;

public abstract class MainSearchView extends FrameLayout {

    public MainSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean isSearchActive();
    public abstract boolean isPanelOpen();

    public abstract void collapseResults();
    /**
     * A true result means the back press was used up; SwipeSearchActivity then stays open.
     */
    public abstract boolean handleBack();

    public abstract void openSearch(ShowFrom showFrom, SearchItem hotString);
    public abstract void addSearchListener(FlagAction callback);
    public abstract void removeSearchListener(FlagAction callback);
    public abstract void openSearchOnly(ShowFrom showFrom, SearchItem hotString);

    public abstract void resumeSearch();
    public abstract void pauseSearch();

    public abstract void release();

    public abstract void setWeatherCardVisible(boolean visible);
}
