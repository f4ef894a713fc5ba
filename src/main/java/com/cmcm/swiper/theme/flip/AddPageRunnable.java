/*
 * Builds the bitmap for the page after a given index. It fills the shared floatPage with that
 * page's items and captures it into the page's bitmap. PageSwipeListener.onPageChanged posts it
 * only while that bitmap is still null.
 */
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
        // When the next page is of type 2, its items are reloaded first, so the capture shows the
        // current favourites.
        if (listener.flipTheme.host.getPage(this.index + 1).index == 2) {
            listener.flipTheme.host.setPageItems(2, 2, SwipeAppManager.getInstance().getFavourites());
        }

        int addPageIndex = this.index + 1;
        // The shared page view is filled with the next page's items so the capture records them.
        listener.flipTheme.floatPage.updateItems(listener.flipTheme.host.getPageItems(addPageIndex),
            listener.flipTheme.host.getPage(addPageIndex).index, false);

        // The capture is cached on the page. For example, index 0 stores page 1's bitmap, which
        // PreloadNextPageRunnable later gives to the curl view.
        listener.flipTheme.host.getPage(addPageIndex).bitmap = FlipTheme.capture(listener.flipTheme, listener.flipTheme.floatPage);
    }
}
