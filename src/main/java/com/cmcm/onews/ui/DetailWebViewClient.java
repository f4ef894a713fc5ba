/*
 * Keeps every navigation inside the detail activity's WebView and reports load failures through
 * the activity's handler. Each new URL is stored on the activity and restarts the message-1
 * timeout. An error cancels that timeout and posts message 2 with the error details.
 */
package com.cmcm.onews.ui;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.onews.sdk.NewsSdk;

final class DetailWebViewClient extends WebViewClient {
    final NewsWebViewDetailActivity activity;

    DetailWebViewClient(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.url = url;
        // restart the load timeout for the new page
        this.activity.handler.removeMessages(1);
        Message msg = this.activity.handler.obtainMessage(1);
        this.activity.handler.sendMessageDelayed(msg, NewsSdk.INSTAMCE.getNewsOpenTimeout());
        view.loadUrl(url);
        // Returning true means the host handled the URL, because it was already loaded above.
        return true;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.handler.removeMessages(1);
        Message msg = this.activity.handler.obtainMessage(2);
        msg.arg1 = errorCode;
        // obj holds the description at index 0 and the failing URL at index 1, and arg1 holds the
        // error code.
        msg.obj = new String[]{description, failingUrl};
        this.activity.handler.sendMessage(msg);
    }
}
