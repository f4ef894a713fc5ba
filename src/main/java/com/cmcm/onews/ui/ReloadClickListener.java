/*
 * Click handler that passes every click to the activity's static exitAskingListener, the same call
 * the navigation listener makes.
 */
package com.cmcm.onews.ui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final NewsWebViewDetailActivity activity;

    ReloadClickListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewsWebViewDetailActivity.exitAskingListener(this.activity);
    }
}
