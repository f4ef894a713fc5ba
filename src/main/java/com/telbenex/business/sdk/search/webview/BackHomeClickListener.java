package com.telbenex.business.sdk.search.webview;

import android.view.View;

/**
 * Menu entry: the browser closes and the search screen that opened it shows again.
 */
final class BackHomeClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    BackHomeClickListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopup.dismiss();
        activity.webView.stopLoading();
        activity.finish();
    }
}
