/*
 * Runnable that FixNumNewsListFrame.showToast posts with a 1300 ms delay; it hides the frame's
 * popup if it is still showing.
 */
package com.telbenex.business.sdk.news;

final class FixNumDismissTask implements Runnable {
    final FixNumNewsListFrame target;

    FixNumDismissTask(FixNumNewsListFrame listFrame) {
        target = listFrame;
    }

    @Override
    public final void run() {
        target.dismissPopup();
    }
}
