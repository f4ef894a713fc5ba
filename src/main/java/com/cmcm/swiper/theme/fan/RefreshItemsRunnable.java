/*
 * Refreshes the memory tool on pages 1, 0 and 2 of the swiper host, in that order. On each page
 * only the first MemoryTool is handled: its icon is cleared and rebuilt. A runnable is then posted
 * to the controller's handler that tells the theme view to show that page.
 */
package com.cmcm.swiper.theme.fan;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.MemoryTool;

final class RefreshItemsRunnable implements Runnable {
    final FanThemeController owner;
    final boolean visible;

    RefreshItemsRunnable(final FanThemeController fanThemeController, final boolean visible) {
        this.owner = fanThemeController;
        this.visible = visible;
    }

    @Override
    public final void run() {
        for (final BaseFloatItem floatItem : this.owner.swiperHost.getPageItems(1)) {
            if (!(floatItem instanceof MemoryTool)) {
                continue;
            }
            // Only the page-1 tool is also updated with updateMemoryInfo, using the visible flag
            // given at construction.
            floatItem.clearIcon();
            ((MemoryTool) floatItem).updateMemoryInfo(this.visible);
            floatItem.getIconDrawable();
            // break stops at the first memory tool, so each page posts at most one notify
            // runnable, and a page without a tool posts none.
            this.owner.handler.post(new NotifyPageOneRunnable(this));
            break;
        }
        for (final BaseFloatItem floatItem3 : this.owner.swiperHost.getPageItems(0)) {
            if (floatItem3 instanceof MemoryTool) {
                floatItem3.clearIcon();
                floatItem3.getIconDrawable();
                this.owner.handler.post(new NotifyPageZeroRunnable(this));
                break;
            }
        }
        for (final BaseFloatItem floatItem4 : this.owner.swiperHost.getPageItems(2)) {
            if (floatItem4 instanceof MemoryTool) {
                floatItem4.clearIcon();
                floatItem4.getIconDrawable();
                this.owner.handler.post(new NotifyPageTwoRunnable(this));
                break;
            }
        }
    }
}
