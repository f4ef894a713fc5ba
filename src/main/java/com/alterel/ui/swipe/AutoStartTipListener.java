/*
 * Condition whose check dismisses the held tip window as a side effect and then always reports
 * true.
 */
package com.alterel.ui.swipe;

import com.cmcm.swiper.Condition;

final class AutoStartTipListener implements Condition {
    final AutoStartManageTipWindow window;

    AutoStartTipListener(AutoStartManageTipWindow window) {
        this.window = window;
    }

    @Override
    public final boolean check() {
        this.window.dismiss();
        return true;
    }
}
