/*
 * Receives cleaning results for the controller. The package list is stored. The reported size
 * marks cleaning as done and posts a refresh to the controller's handler.
 */
package com.cmcm.swiper.theme.fan;

import com.alterel.swipe.ResultCallback;

import java.util.ArrayList;

final class DataCallback implements ResultCallback {
    final FanThemeController owner;

    DataCallback(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void onNames(final ArrayList<String> arrayList) {
        this.owner.selectedPackages = arrayList;
    }

    @Override
    public final void onTime(final long size) {
        this.owner.cleanedSize = size;
        // hasCleaned is the flag PollHandler keeps checking before it shows the clean result.
        this.owner.hasCleaned = true;
        this.owner.handler.post(new DataRefreshRunnable(this));
    }
}
