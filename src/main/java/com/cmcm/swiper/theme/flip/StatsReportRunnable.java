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
        if (Build.VERSION.SDK_INT > 22) {
            Settings.System.canWrite(this.view.context);
        }
        // 2 when any one counter is above 1, else 1. Example: flipCount 2 with all the others at 1
        // gives 2.
        int isMoveNewsList = 1;
        if (this.view.flipCount > 1 || this.view.slideCount > 1 || this.view.newsMoveCount > 1 || this.view.tapCount > 1 || this.view.newsScrollCount > 1) {
            isMoveNewsList = 2;
        }
        // A stay time of 0, or of 3600000 and above, is reported as -1.
        if (this.view.newsStayTime == 0 || this.view.newsStayTime >= 3600000) {
            this.view.newsStayTime = -1;
        }
        if (this.view.swipeWindow != null) {
            // Page index is reported 1-based. The report is skipped without a window, but the
            // resets below still run.
            SwipeHelper.getInstance().swipeApi.recordSwipeEvent(1, this.view.currentPageIndex + 1, this.view.entrySource, this.view.swipeWindow.getReportState(), this.view.flipCount, this.view.slideCount, this.view.tapCount, this.view.newsMoveCount, isMoveNewsList, this.view.newsClickCount, this.view.newsStayTime, this.view.newsScrollCount);
        }
        FlipTheme.access$7000(this.view);
        FlipTheme.access$7100(this.view);
        FlipTheme.access$4100(this.view);
        FlipTheme.access$4200(this.view);
        FlipTheme.access$4300(this.view);
        FlipTheme.access$4400(this.view);
        // Cleared after the report so the next session counts from zero.
        this.view.newsStayTime = 0;
        FlipTheme.access$4500(this.view);
        this.view.newsClickCount = 0;
    }
}
