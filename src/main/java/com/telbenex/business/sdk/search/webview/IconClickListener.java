package com.telbenex.business.sdk.search.webview;

import android.view.View;

/**
 * The search button of the edit bar: searches the typed word, or reloads the page when nothing
 * was typed.
 */
final class IconClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    IconClickListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.performSearch();
    }
}
