package com.telbenex.business.sdk.search.webview;

import android.view.View;

/**
 * Opens the menu under its button, as wide as its widest entry, and dims the page behind it.
 */
final class MenuMoreClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    MenuMoreClickListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.menuPopup != null && !activity.menuPopup.isShowing()) {
            activity.menuPopup.setWidth(activity.menuWidth);
            activity.alphaMask.setVisibility(View.VISIBLE);
            activity.menuPopup.showAsDropDown(view, view.getWidth() - activity.menuWidth, 0);
        }
    }
}
