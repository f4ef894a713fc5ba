/*
 * Runnable that hides the progress bar; through the bar's setVisibility override, this also
 * cancels its animators and resets progress to 0.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.view.View;

final class HideProgressTask implements Runnable {
    final ProgressHandler handler;

    HideProgressTask(ProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.progressBar.setVisibility(View.GONE);
    }
}
