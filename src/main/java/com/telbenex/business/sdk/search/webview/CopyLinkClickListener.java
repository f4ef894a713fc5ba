package com.telbenex.business.sdk.search.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * Menu entry: the address of the page shown goes to the clipboard.
 */
final class CopyLinkClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    CopyLinkClickListener(SearchWebViewActivity activity) {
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
            ClipboardManager clipboard =
                    (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
        }
    }
}
