package com.telbenex.business.sdk.search.webview;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Lifts the mask that dims the page while the menu is open.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SearchWebViewActivity activity;

    PopupDismissListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.alphaMask.setVisibility(View.GONE);
    }
}
