package com.telbenex.business.sdk.search.views;

import android.view.View;

/**
 * Click listener of the no-network footer: opens the Wi-Fi settings.
 *
 */
final class SearchListActionClickListener implements View.OnClickListener {

    final SearchListView view;

    SearchListActionClickListener(SearchListView view) {
        this.view = view;
    }

    /**
     * The list reloads once the device is back on Wi-Fi.
     */
    @Override
    public final void onClick(View v) {
        view.openWifiSettings();
    }
}
