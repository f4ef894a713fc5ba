package com.cmcm.swiper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the 4-hour alarm "swipe_action_active_report": reports if due and sets the next alarm.
 */
final class ServiceBroadcastReceiver extends BroadcastReceiver {
    final SwiperService service;

    ServiceBroadcastReceiver(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!service.destroyed && "swipe_action_active_report".equals(intent.getAction())) {
            service.scheduleActiveReport();
        }
    }
}
