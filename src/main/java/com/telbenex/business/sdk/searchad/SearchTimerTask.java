package com.telbenex.business.sdk.searchad;

import java.util.TimerTask;

final class SearchTimerTask extends TimerTask {
    final SearchTimer timer;

    SearchTimerTask(final SearchTimer mgr) {
        super();
        timer = mgr;
    }

    @Override
    public final void run() {
        // A run is skipped quietly while the owning timer has no task set.
        if (timer.task != null) {
            timer.task.run();
        }
    }
}
