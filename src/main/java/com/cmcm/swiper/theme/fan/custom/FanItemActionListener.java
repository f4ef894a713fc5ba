package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

import com.alterel.ui.floatwindow.item.BaseItem;

/**
 * Receives item taps and long presses, together with the touched view.
 */
public interface FanItemActionListener {

    void onItemClick(BaseItem view, View v);

    void onItemLongClick(BaseItem view, View v);
}
