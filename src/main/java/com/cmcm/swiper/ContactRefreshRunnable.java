package com.cmcm.swiper;

import java.util.List;

/**
 * Runs 4 s after an SMS change: each contact that was active then is shown as read.
 */
final class ContactRefreshRunnable implements Runnable {
    final SwiperService service;
    final List<String> numbers;

    ContactRefreshRunnable(SwiperService service, List<String> numbers) {
        this.service = service;
        this.numbers = numbers;
    }

    @Override
    public final void run() {
        for (String number : numbers) {
            service.refreshContacts(number, false);
        }
    }
}
