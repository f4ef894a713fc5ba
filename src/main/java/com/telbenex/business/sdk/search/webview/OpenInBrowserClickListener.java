package com.telbenex.business.sdk.search.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Menu entry: the page shown is opened in the device's browser.
 */
final class OpenInBrowserClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    OpenInBrowserClickListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopup.dismiss();
        String url = activity.webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = activity.currentUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                // no browser installed
            }
        }
    }
}
