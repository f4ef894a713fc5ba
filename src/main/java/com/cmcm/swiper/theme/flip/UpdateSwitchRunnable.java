package com.cmcm.swiper.theme.flip;

final class UpdateSwitchRunnable implements Runnable {
    final PageSwipeListener listener;
    final int index;
    final boolean animate;
    final int direction;

    UpdateSwitchRunnable(PageSwipeListener listener, int index, boolean animate, int direction) {
        this.listener = listener;
        this.index = index;
        this.animate = animate;
        this.direction = direction;
    }

    @Override
    public final void run() {
        // Animates only for swipes whose pageType, passed as direction, is 0. Current index 0
        // counts as the notification page.
        if (listener.flipTheme.pageManager.getPage(index) != null) {
            listener.flipTheme.titleBar.update(listener.flipTheme.isLeftSide,
                listener.flipTheme.pageManager.getCurrentIndex(),
                animate && direction == 0);

            if (listener.flipTheme.pageManager.getCurrentIndex() == 0) {
                listener.flipTheme.onNotificationPageSelected();
            } else {
                listener.flipTheme.onOtherPageSelected();
            }
        }
    }
}
