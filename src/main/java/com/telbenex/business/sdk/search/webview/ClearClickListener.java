package com.telbenex.business.sdk.search.webview;

import android.view.View;

/**
 * Empties the search box.
 */
final class ClearClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    ClearClickListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
