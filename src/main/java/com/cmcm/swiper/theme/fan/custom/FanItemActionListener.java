package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

import com.alterel.ui.floatwindow.item.FloatItem2;

/**
 * Receives item taps and long presses, together with the touched view.
 */
public interface FanItemActionListener {

    void onItemClick(FloatItem2 view, View v);

    void onItemLongClick(FloatItem2 view, View v);
}
