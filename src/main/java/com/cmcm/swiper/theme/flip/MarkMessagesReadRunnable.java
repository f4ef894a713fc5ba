/*
 * Posted 100 ms after a swipe-driven page request. On its first run for a page, it flags the page
 * enabled and posts a ReportRunnable to the background thread. For page type 0 it also walks the
 * messages held by NotificationStore.
 */
package com.cmcm.swiper.theme.flip;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.module.ModuleRegistry;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.notify.NotificationStore;

import java.util.List;

final class MarkMessagesReadRunnable implements Runnable {
    final PageSwipeListener listener;
    /**
     * index is the page position given to host.getPage. pageType is the type reported by
     * onPageRequested.
     */
    final int index;
    final int pageType;

    MarkMessagesReadRunnable(PageSwipeListener listener, int index, int pageType) {
        this.listener = listener;
        this.index = index;
        this.pageType = pageType;
    }

    @Override
    public final void run() {
        // pageEnabled acts as a one-time latch. Only the first run for a page does any work, and
        // later runs for the same page return without effect.
        if (!listener.flipTheme.host.getPage(index).pageEnabled) {
            listener.flipTheme.host.getPage(index).pageEnabled = true;

            // Reporting goes to the background thread, so this handler task is not held up by it.
            BackgroundThread.post(new ReportRunnable(this));

            if (this.pageType == 0) {
                NotificationStore messageModule = NotificationStore.getInstance();
                // The messages are reported as seen only on page type 0, and only when the store
                // holds some.
                if (messageModule.messages != null && !messageModule.messages.isEmpty()) {
                    List<KMultiMessage> list = messageModule.messages;
                    int size = list.size();
                    KMultiMessage multiMsg = list.get(size - 1);

                    for (int i = 0; i < size; i++) {
                        multiMsg = list.get(i);
                        ModuleRegistry.getInstance().getModule();
                    }
                }
            }
        }
    }
}
