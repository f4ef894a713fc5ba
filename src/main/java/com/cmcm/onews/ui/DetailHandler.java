/*
 * Main-looper handler through which the web detail activity's load callbacks change its UI. Code 0
 * hides the progress bar, code 1 files a failure report, and code 2 also swaps the web view for
 * the error layout before reporting. Other codes are ignored.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

final class DetailHandler extends Handler {
    final NewsWebViewDetailActivity activity;

    DetailHandler(NewsWebViewDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // loading finished
                activity.progressBar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // loading timed out
                NewsWebViewDetailActivity.reportLoadFailure(activity, msg);
                break;
            }
            case 2: {
                // loading failed
                activity.errorView.setContentIdErrLayoutDisplay(true);
                activity.webView.setVisibility(View.GONE);
                NewsWebViewDetailActivity.reportLoadFailure(activity, msg);
                break;
            }
            default:
                break;
        }
    }
}
