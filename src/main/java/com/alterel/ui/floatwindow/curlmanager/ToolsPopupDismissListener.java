/*
 * Resets the tool manager's popup state when the picker window closes, and asks the swiper view,
 * if there is one, to show its empty state.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.widget.PopupWindow;

import com.cmcm.swiper.SwiperView;

public final class ToolsPopupDismissListener implements PopupWindow.OnDismissListener {
    final ToolsManager manager;

    final SwiperView swiperView;

    public ToolsPopupDismissListener(ToolsManager manager, SwiperView swiperView) {
        this.manager = manager;

        this.swiperView = swiperView;
    }

    @Override
    public final void onDismiss() {
        if (this.swiperView != null) {
            swiperView.showEmpty();
        }
        // With both fields cleared, dismissPopup skips the closed window and a later showPopup
        // starts fresh.
        this.manager.popup = null;
        this.manager.popupShowing = false;
    }
}
