package com.cmcm.swiper.theme.flip;

final class PendingPageRunnable implements Runnable {
    final PageSwipeListener listener;

    PendingPageRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Each refreshed page is shown again only when no page change is in progress and it is the
        // current page; its flag is cleared then.
        if (!listener.flipTheme.flipRequested && listener.flipTheme.page0Refreshed && listener.flipTheme.pageIndex == 0) {
            listener.flipTheme.showPageContent(0);
            listener.flipTheme.page0Refreshed = false;
        }
        if (!listener.flipTheme.flipRequested && listener.flipTheme.page2Refreshed && listener.flipTheme.pageIndex == 2) {
            listener.flipTheme.showPageContent(2);
            FlipTheme.clearPage2Refreshed(listener.flipTheme);
        }
        if (!listener.flipTheme.flipRequested && listener.flipTheme.page1Refreshed && listener.flipTheme.pageIndex == 1) {
            listener.flipTheme.showPageContent(1);
            FlipTheme.clearPage1Refreshed(listener.flipTheme);
        }
    }
}
