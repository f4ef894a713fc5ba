/*
 * Result callback that stores a clean's size and app names on the theme; the size callback also
 * marks the result as arrived and posts a refresh to the theme's handler.
 */
package com.cmcm.swiper.theme.flip;

import com.alterel.swipe.ResultCallback;
import java.util.ArrayList;

final class FlipDataListener implements ResultCallback {
    final FlipTheme view;

    FlipDataListener(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void onTime(long size) {
        this.view.cleanedSize = size;
        FlipTheme.markWaitingTouchInit(this.view);
        this.view.handler.post(new DataUpdateRunnable(this));
    }

    @Override
    public void onNames(ArrayList<String> name) {
        this.view.cleanedApps = name;
    }
}
