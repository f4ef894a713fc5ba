/*
 * Handler for the progress bar's delayed messages. Message 1 is posted one second after a page
 * finishes; it animates the bar to 100 and then hides it.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final SearchProgressBar progressBar;

    ProgressHandler(SearchProgressBar p) {
        super();
        progressBar = p;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                SearchProgressBar.finishProgress(progressBar, new HideProgressTask(this));
                break;
        }
    }
}
