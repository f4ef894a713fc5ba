package com.cmcm.swiper.theme.flip;

import android.os.Build;
import android.provider.Settings;

import com.alterel.swipe.SwipeHelper;

final class StatsReportRunnable implements Runnable {
    final FlipTheme view;

    StatsReportRunnable(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Settings.System.canWrite(this.view.context);
        }
        // 2 when any one page or navigation state is above 1, else 1. Example: pageState0 2 with
        // all the others at 1 gives 2.
        int isMoveNewsList = 1;
        if (this.view.pageState0 > 1 || this.view.pageState1 > 1 || this.view.navState > 1 || this.view.pageState2 > 1 || this.view.startStateId > 1) {
            isMoveNewsList = 2;
        }
        // An open time of 0, or of 3600000 ms and above, is reported as -1.
        if (this.view.flipStartTime == 0 || this.view.flipStartTime >= 3600000) {
            this.view.flipStartTime = -1;
        }
        if (this.view.host != null) {
            // Page index is reported 1-based. The report is skipped without a host, but the
            // resets below still run.
            SwipeHelper.getInstance().swipeApi.recordSwipeEvent(1, this.view.pageIndex + 1, this.view.reportSource, this.view.host.getLastTypeIndex(), this.view.pageState0, this.view.pageState1, this.view.pageState2, this.view.navState, isMoveNewsList, this.view.tempPageIndex, this.view.flipStartTime, this.view.startStateId);
        }
        FlipTheme.resetPageState0(this.view);
        FlipTheme.resetPageState1(this.view);
        FlipTheme.resetPageState2(this.view);
        FlipTheme.resetNavState(this.view);
        FlipTheme.clearLastFlipTime(this.view);
        FlipTheme.clearStartStateId(this.view);
        // Cleared after the report so the next session counts from zero.
        this.view.flipStartTime = 0;
        FlipTheme.clearTempPageIndex(this.view);
    }
}
