/*
 * A posted task that calls SwipeFloatGuideTipActivity.startToFinish with the tip window's context,
 * and does nothing when that context is null.
 */
package com.alterel.ui.swipe;

final class AutoStartTipRunnable implements Runnable {
    final AutoStartManageTipWindow tipWindow;

    AutoStartTipRunnable(AutoStartManageTipWindow tipWindow) {
        this.tipWindow = tipWindow;
    }

    @Override
    public final void run() {
        if (tipWindow.context != null) {
            SwipeFloatGuideTipActivity.startToFinish(tipWindow.context);
        }
    }
}
