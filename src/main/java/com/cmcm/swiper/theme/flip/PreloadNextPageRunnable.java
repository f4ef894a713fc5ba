/*
 * After a forward request from page 0 or 1, gives the curl view the next page's background, taken
 * from its type, and its cached bitmap. The bitmap is passed as is, without a null check.
 */
package com.cmcm.swiper.theme.flip;

final class PreloadNextPageRunnable implements Runnable {
    final PageSwipeListener listener;
    final boolean forward;
    final int page;

    PreloadNextPageRunnable(PageSwipeListener listener, boolean forward, int page) {
        this.listener = listener;
        this.forward = forward;
        this.page = page;
    }

    @Override
    public final void run() {
        // Page 2 is the last page, so no preload follows it.
        if (this.forward && this.page < 2) {
            listener.flipTheme.curlView.setPageBackground(this.page + 1,
                listener.flipTheme.host.getPage(this.page + 1).index);
            listener.flipTheme.curlView.setPageBitmap(listener.flipTheme.host.getPage(this.page + 1).bitmap,
                this.page + 1, false);
        }
    }
}
