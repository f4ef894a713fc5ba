/*
 * Click listener for a CustomFanItemView. It forwards to the view's itemClickListener with its
 * itemController, and does nothing while that listener is null.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

final class FanItemClickListener implements View.OnClickListener {

    final CustomFanItemView view;

    FanItemClickListener(CustomFanItemView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.itemClickListener != null) {
            view.itemClickListener.onItemClick(view.itemController, v);
        }
    }

}
