package com.telbenex.business.sdk;

import android.view.View;

/**
 * Wraps an item view and reports whether it is currently attached.
 */
public interface SearchViewHolder {
    View getItemView();

    boolean isAttached();
}
