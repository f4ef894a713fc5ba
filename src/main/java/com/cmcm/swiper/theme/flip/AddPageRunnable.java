package com.cmcm.swiper.theme.flip;

import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;

final class AddPageRunnable implements Runnable {
    final PageSwipeListener listener;
    final int index;

    AddPageRunnable(PageSwipeListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void run() {
        // Type-2 pages get their favourites reloaded before the snapshot is taken.
        if (listener.flipTheme.pageManager.getPage(this.index + 1).type == 2) {
            listener.flipTheme.pageManager.setPageItems(2, 2, SwipeAppManager.getInstance().getFavourites());
        }

        int addPageIndex = this.index + 1;
        // The shared page view is filled with the next page's items so capturePage records them.
        listener.flipTheme.pageView.setItems(listener.flipTheme.pageManager.getPageItems(addPageIndex),
            listener.flipTheme.pageManager.getPage(addPageIndex).type, false);

        listener.flipTheme.pageManager.getPage(addPageIndex).snapshot = listener.flipTheme.capturePage(listener.flipTheme.pageView);
    }
}
