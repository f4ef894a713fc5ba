package com.telbenex.business.sdk.search.webview;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key submits the address bar.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchWebViewActivity activity;

    EditorActionListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        activity.performSearch();
        return true;
    }
}
