/*
 * Receives option changes and wraps each one in a SearchOptionChangeTask for the UI thread. The
 * task reaches the controller through this listener's controller field.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.utils.StringCallback;
import com.telbenex.business.sdk.utils.ThreadUtils;

final class SearchOptionListener implements StringCallback {

    final SearchController controller;

    SearchOptionListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onOptionChanged(String option) {
       // The change is handled in SearchOptionChangeTask on the main thread.
       ThreadUtils.runOnUiThread(new SearchOptionChangeTask(this, option));
    }

}
