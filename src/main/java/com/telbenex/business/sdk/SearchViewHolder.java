package com.telbenex.business.sdk;

import android.view.View;

/**
 * The news module behind a NewsView: loads more on request and gives the view to show when there
 * is nothing to list.
 */
public interface SearchViewHolder {
    boolean loadMore();

    View getEmptyView();
}
