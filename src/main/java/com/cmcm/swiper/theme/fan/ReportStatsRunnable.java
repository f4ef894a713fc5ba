/*
 * Sends one swipe-session statistics event through the swipe API. Afterwards it resets the
 * controller's session fields: the counters to 1, and the state, times and guideMode to 0.
 */
package com.cmcm.swiper.theme.fan;

import android.os.Build;
import android.provider.Settings;

import com.alterel.swipe.SwipeHelper;

final class ReportStatsRunnable implements Runnable {
    final FanThemeController owner;

    ReportStatsRunnable(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Settings.System.canWrite(this.owner.context);
        }
        int countersMoved;
        // countersMoved is 2 if any counter moved past its starting value of 1, and 1 otherwise.
        if (this.owner.slot > 1 || this.owner.slot1State > 1 || this.owner.slot2State > 1 || this.owner.slot0State > 1
                || this.owner.slot3State > 1) {
            countersMoved = 2;
        } else {
            countersMoved = 1;
        }
        // A session time of zero, or of an hour or more (3600000 ms), is sent as -1; e.g. 4000000
        // becomes -1 and 5000 is sent unchanged.
        if (this.owner.sessionTime == 0L || this.owner.sessionTime >= 3600000L) {
            this.owner.sessionTime = -1L;
        }
        // Without a swiper host no event is sent, but the reset below still runs.
        if (this.owner.swiperHost != null) {
            SwipeHelper.getInstance().swipeApi.recordSwipeEvent(2, this.owner.themeId + 1, this.owner.initialState, this.owner.swiperHost.getLastTypeIndex(), this.owner.slot, this.owner.slot1State, this.owner.slot0State, this.owner.slot2State, countersMoved, this.owner.guideMode, this.owner.sessionTime, this.owner.slot3State);
        }
        // The counters restart at 1 to match the > 1 test above, so the next session begins with
        // no counter moved.
        this.owner.initialState = 0;
        this.owner.slot = 1;
        this.owner.slot0State = 1;
        this.owner.slot1State = 1;
        this.owner.slot2State = 1;
        this.owner.slot3State = 1;
        this.owner.sessionTime = 0L;
        this.owner.openTime = 0L;
        this.owner.guideMode = 0;
    }
}
