package com.cmcm.swiper.theme.flip;

final class ReportRunnable implements Runnable {
    final MarkMessagesReadRunnable parent;

    ReportRunnable(MarkMessagesReadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Reads the page type when it runs on the background thread, not when posted.
        parent.listener.flipTheme.recordPageShown(
            parent.listener.flipTheme.pageManager.getPage(parent.index).type);
    }
}
