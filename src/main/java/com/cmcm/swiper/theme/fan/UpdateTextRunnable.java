/*
 * Shows the stored cleanerConfig's title on the search bar and tags the bar with it, without
 * fetching anything; a missing bar, a missing config or an empty title leaves the bar unchanged.
 */
package com.cmcm.swiper.theme.fan;

import android.text.TextUtils;

final class UpdateTextRunnable implements Runnable {
    final FanThemeController owner;

    UpdateTextRunnable(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void run() {
        if (this.owner.searchBar != null && this.owner.cleanerConfig != null && !TextUtils.isEmpty(this.owner.cleanerConfig.getTitle())) {
            this.owner.searchBar.setText(this.owner.cleanerConfig.getTitle());
            this.owner.searchBar.setTag(this.owner.cleanerConfig);
        }
    }
}
