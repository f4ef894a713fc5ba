/*
 * Runnable that NewsView.showToast posts with a 1300 ms delay; it hides the view's popup if it is
 * still showing.
 */
package com.telbenex.business.sdk.news;

final class NewsDismissTask implements Runnable {
    final NewsView target;

    NewsDismissTask(NewsView mNewsView) {
        target = mNewsView;
    }

    @Override
    public final void run() {
        target.dismissPopup();
    }
}
