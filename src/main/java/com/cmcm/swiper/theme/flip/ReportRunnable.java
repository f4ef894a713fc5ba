/*
 * Runs on the background thread posted by MarkMessagesReadRunnable. It marks as visited the type
 * of the page at the parent's position.
 */
package com.cmcm.swiper.theme.flip;

final class ReportRunnable implements Runnable {
    final MarkMessagesReadRunnable parent;

    ReportRunnable(MarkMessagesReadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        FlipTheme.markPageVisited(parent.listener.flipTheme,
            parent.listener.flipTheme.host.getPage(parent.index).index);
    }
}
