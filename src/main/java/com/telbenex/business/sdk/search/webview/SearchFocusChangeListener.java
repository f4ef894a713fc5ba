package com.telbenex.business.sdk.search.webview;

import android.view.View;

/**
 * Focusing the address bar switches it to editing a search.
 */
final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchWebViewActivity activity;

    SearchFocusChangeListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.enterEditMode();
        }
    }
}
