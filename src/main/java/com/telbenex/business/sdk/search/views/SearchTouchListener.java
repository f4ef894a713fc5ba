/*
 * Expands the edit width on any touch event while the search button is not shown. Returning false
 * lets the input handle the touch as usual.
 */
package com.telbenex.business.sdk.search.views;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {

    final SearchController controller;

    SearchTouchListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!this.controller.isSearchBtnShown) {
            this.controller.expandEditWidth(true);
        }

        return false;
    }

}
