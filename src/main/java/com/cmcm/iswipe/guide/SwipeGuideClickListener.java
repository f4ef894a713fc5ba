package com.cmcm.iswipe.guide;

import android.view.View;

import com.cm.kinfoc.report.SwipeGuideReporter;

final class SwipeGuideClickListener implements View.OnClickListener {

    final SwipeGuideActivity activity;

    SwipeGuideClickListener(SwipeGuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void onClick(View v) {
        // Disabled first so further taps cannot start the replay again. Reports event code 3.
        activity.replayButton.setClickable(false);
        SwipeGuideActivity.showChangePage(activity);
        SwipeGuideReporter.report((byte) 3);
    }
}
