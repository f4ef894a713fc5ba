package com.telbenex.business.sdk.search.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.telbenex.business.sdk.BusinessSdkEnv;

/**
 * A download the page starts is handed to the app that views its URL, through the SDK client when
 * there is one.
 */
final class DownloadListenerImpl implements DownloadListener {
    final SearchWebViewActivity activity;

    DownloadListenerImpl(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (BusinessSdkEnv.getInstance().getClient() != null) {
            BusinessSdkEnv.getInstance().getClient().startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
