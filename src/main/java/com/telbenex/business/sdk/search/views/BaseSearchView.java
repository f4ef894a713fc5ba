/*
 * A frame layout that holds one BaseSearchPage reference, stored by setPage and returned by
 * getPage.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseSearchView extends FrameLayout {
    /**
     * Stays null until setPage runs, so getPage can return null.
     */
    private BaseSearchPage page = null;
    boolean active = false;

    public BaseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActive(boolean active) {
    }

    public void setQuery(String query) {
    }

    public void setPage(BaseSearchPage page) {
        this.page = page;
    }

    public BaseSearchPage getPage() {
        return this.page;
    }
}
