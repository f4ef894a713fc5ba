/*
 * One-shot global layout listener. After a layout pass it adjusts the controller's margins:
 * against the launcher view when this is a launcher build and that view is shown, and otherwise
 * with the fallback flag and no anchor. It then asks the controller to unbind it.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.view.ViewTreeObserver;

import com.telbenex.business.sdk.BusinessSdkEnv;

final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchController controller;
    final int position;

    SearchLayoutListener(SearchController controller, int offsetY) {
        this.controller = controller;
        this.position = offsetY;
    }

    @Override
    public final void onGlobalLayout() {
        View anchorView = null;
        if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
            anchorView = BusinessSdkEnv.getInstance().getLauncher().getView();
        }
        if (anchorView != null && anchorView.isShown()) {
            this.controller.adjustLayoutMargins(false, anchorView);
        } else {
            this.controller.adjustLayoutMargins(true, null);
        }

        // Unbinding after the first callback keeps later layout passes from adjusting the margins
        // again.
        this.controller.unbindLayoutListener();
    }
}
