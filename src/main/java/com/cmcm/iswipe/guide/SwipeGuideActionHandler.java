/*
 * Carries out the guide's actions on SwipeGuideActivity. requestPermission reports event code 2,
 * then asks for overlay access with request code 5 and continues in PermissionResultListener.
 * onGuideFinished turns swipe mode on with argument 1 and opens the float settings directly.
 */
package com.cmcm.iswipe.guide;

import com.alterel.permission.PermissionUtils;
import com.alterel.swipe.SwipeHelper;
import com.cm.kinfoc.report.SwipeGuideReporter;

final class SwipeGuideActionHandler implements SwipeGuideActionCallback {

    final SwipeGuideActivity activity;

    SwipeGuideActionHandler(SwipeGuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void requestPermission() {
        SwipeGuideReporter.report((byte) 2);
        PermissionUtils.requestOverlayAccess(activity, 5,
                new PermissionResultListener(this));
    }

    @Override
    public final void onGuideFinished() {
        SwipeHelper.getInstance().swipeApi.setSwipeMode(true, 1);
        activity.openFloatSettings();
    }
}
