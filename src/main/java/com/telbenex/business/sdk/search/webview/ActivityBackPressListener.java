/*
 * Adapts the UI Listener callback to the search activity, so that each event is passed on to the
 * activity's back-press handling.
 */
package com.telbenex.business.sdk.search.webview;

import com.telbenex.business.sdk.ui.Listener;

final class ActivityBackPressListener implements Listener{
    final SearchWebViewActivity activity;

    ActivityBackPressListener(SearchWebViewActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onEvent() {
        activity.onBackPressed();
    }
}
