/*
 * Writes the floating icon's savedX and savedY to FlowPreferences under two position keys.
 * FloatTouchListener posts it to the background thread after each release, and the fields are read
 * when it runs, not when it is posted.
 */
package com.alterel.ui.swipe;

import com.alterel.swipe.FlowPreferences;
import com.cmcm.swiper.AppContextHolder;

final class SavePositionRunnable implements Runnable {
    final FloatWindowView view;
    
    SavePositionRunnable(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AppContextHolder.getInstance();
        FlowPreferences.getInstance(AppContextHolder.getContext()).putInt(
                "SWIPE_TRIGGER_MODE_POSITION_X", view.savedX);
        AppContextHolder.getInstance();
        FlowPreferences.getInstance(AppContextHolder.getContext()).putInt(
                "SWIPE_TRIGGER_MODE_POSITION_Y", view.savedY);
    }
}
