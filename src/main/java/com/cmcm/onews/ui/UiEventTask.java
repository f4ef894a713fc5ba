/*
 * Runnable that delivers its stored event to the activity's onEventInUiThread when run, so
 * delivery can be queued.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.b.BaseEvent;

final class UiEventTask implements Runnable {
    final NewsBaseActivity activity;
    final BaseEvent event;

    UiEventTask(NewsBaseActivity activity, BaseEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        activity.onEventInUiThread(event);
    }
}
