/*
 * Adapts FanItemActionListener for a CustomBottomFanItemView. Clicks go to the page's itemListener
 * along with the clicked view's child index, and long clicks remove the item from the page.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

final class FanItemListenerAdapter implements FanItemActionListener {

    final CustomBottomFanItemView view;

    FanItemListenerAdapter(CustomBottomFanItemView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(BaseFloatItem item, View view) {
        if (this.view.itemListener != null && view != null) {
            // indexOfChild returns -1 when the view is not a direct child of the page.
            this.view.itemListener.onItemClick(item, view, this.view.indexOfChild(view));
        }
    }

    @Override
    public final void onItemLongClick(BaseFloatItem item, View ref) {
        this.view.removeItem(item, ref);
    }

}
