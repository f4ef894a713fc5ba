/*
 * Click handler that first calls close(false) on the controller, then reports onFanClosed through
 * the shared SwipeHelper's swipe API.
 */
package com.cmcm.swiper.theme.fan;

import android.view.View;

import com.alterel.swipe.SwipeHelper;

/**
 * 关闭扇叶事件监听器。
 */
final class ThemeCloseClickListener implements View.OnClickListener {
    final FanThemeController owner;

    ThemeCloseClickListener(final FanThemeController controller) {
        this.owner = controller;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.close(false);
        SwipeHelper.getInstance().swipeApi.onFanClosed();
    }
}
