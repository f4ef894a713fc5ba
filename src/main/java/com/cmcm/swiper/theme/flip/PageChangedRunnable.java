package com.cmcm.swiper.theme.flip;

/**
 * Shows the icon of the page type that is now current.
 */
final class PageChangedRunnable implements Runnable {
    final FlipTheme theme;
    final int page;

    PageChangedRunnable(FlipTheme theme, int page) {
        this.theme = theme;
        this.page = page;
    }

    @Override
    public void run() {
        FlipTheme.updateFlipIcons(this.theme, true, this.page);
    }
}
