package com.telbenex.business.sdk.news;

/**
 * Posted 1300 ms after a message is set, to hide the banner again.
 */
final class FixNumDismissTask implements Runnable {
    final FixNumNewsView2 target;

    FixNumDismissTask(FixNumNewsView2 mFixNumNewsView2) {
        target = mFixNumNewsView2;
    }

    @Override
    public final void run() {
        target.dismissPopup();
    }
}
