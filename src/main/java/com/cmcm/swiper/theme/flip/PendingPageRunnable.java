package com.cmcm.swiper.theme.flip;

final class PendingPageRunnable implements Runnable {
    final PageSwipeListener listener;

    PendingPageRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Each pending page is shown only when no page change is in progress and the current index
        // matches it. Only pendingNotifyPage is cleared here.
        if (!listener.flipTheme.isPageChanging && listener.flipTheme.pendingNotifyPage && listener.flipTheme.pageManager.getCurrentIndex() == 0) {
            listener.flipTheme.showPageContent(0);
            listener.flipTheme.pendingNotifyPage = false;
        }

        if (!listener.flipTheme.isPageChanging && listener.flipTheme.pendingAppsPage && listener.flipTheme.pageManager.getCurrentIndex() == 2) {
            listener.flipTheme.showPageContent(2);
            listener.flipTheme.onAppsPageShown();
        }

        if (!listener.flipTheme.isPageChanging && listener.flipTheme.pendingSwitcherPage && listener.flipTheme.pageManager.getCurrentIndex() == 1) {
            listener.flipTheme.showPageContent(1);
            listener.flipTheme.onSwitcherPageShown();
        }
    }
}
