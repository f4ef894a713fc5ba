/*
 * Click handler that passes every click on its view to the activity's static retry routine,
 * handing it the activity.
 */
package com.telbenex.business.sdk.search.webview;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final SearchWebViewActivity activity;

    RetryClickListener(SearchWebViewActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        SearchWebViewActivity.retry(activity);
    }

}
