/*
 * Long-click listener for a page's children that passes a CustomFanItemView's item and view to the
 * page's itemListener.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

    final CustomBottomFanItemView view;

    ItemLongClickListener(CustomBottomFanItemView view) {
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (view.itemListener != null && v instanceof CustomFanItemView) {
            view.itemListener.onItemLongClick(((CustomFanItemView) v).getItemController(), v);
        }

        // Returns true even when nothing was forwarded, so the long press is always consumed.
        return true;
    }
}
