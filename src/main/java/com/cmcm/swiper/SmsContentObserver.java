package com.cmcm.swiper;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches content://sms: once messages change (read, deleted), the contacts marked for unread
 * SMS are refreshed.
 */
final class SmsContentObserver extends ContentObserver {
    final CallAndSmsReceiver receiver;

    SmsContentObserver(CallAndSmsReceiver receiver, Handler handler) {
        super(handler);
        this.receiver = receiver;
    }

    @Override
    public final void onChange(boolean selfChange) {
        receiver.service.refreshContactItems(null, false, true);
    }
}
