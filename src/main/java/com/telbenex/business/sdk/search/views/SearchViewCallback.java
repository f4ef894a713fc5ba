package com.telbenex.business.sdk.search.views;

/**
 * Told by NotifyBackKeyEditText when the back key is released in it.
 */
public interface SearchViewCallback {
    void onBackKey();
}
