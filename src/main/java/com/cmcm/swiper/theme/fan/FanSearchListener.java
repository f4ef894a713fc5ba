/*
 * Search click listener that forwards every click to the controller as setSlotState(2).
 */
package com.cmcm.swiper.theme.fan;

import com.cmcm.swiper.search.SearchListener;

/**
 * 扇叶搜索事件监听器。
 */
final class FanSearchListener implements SearchListener {
    final FanThemeController owner;

    FanSearchListener(final FanThemeController controller) {
        this.owner = controller;
    }

    @Override
    public final void onSearchClicked() {
        this.owner.setSlotState(2);
    }
}
