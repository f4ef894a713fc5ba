/*
 * Fetches the current search item from the swipe API and stores it as cleanerConfig. When that
 * item has a non-empty title, the search bar shows the title and carries the item as its tag.
 */
package com.cmcm.swiper.theme.fan;

import android.text.TextUtils;

import com.alterel.swipe.SwipeHelper;

final class UpdateLabelRunnable implements Runnable {
    final FanEventHandler owner;

    UpdateLabelRunnable(final FanEventHandler fanEventHandler) {
        this.owner = fanEventHandler;
    }

    @Override
    public final void run() {
        this.owner.owner.cleanerConfig = SwipeHelper.getInstance().swipeApi.getSearchItem();
        if (this.owner.owner.searchBar != null && this.owner.owner.cleanerConfig != null && !TextUtils.isEmpty(this.owner.owner.cleanerConfig.getTitle())) {
            this.owner.owner.searchBar.setText(this.owner.owner.cleanerConfig.getTitle());
            this.owner.owner.searchBar.setTag(this.owner.owner.cleanerConfig);
        }
    }
}
