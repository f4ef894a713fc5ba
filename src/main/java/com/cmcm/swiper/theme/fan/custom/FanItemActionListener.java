/*
 * Receives clicks and long clicks on a fan item, along with its BaseFloatItem and the view.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

public interface FanItemActionListener {

    void onItemClick(BaseFloatItem view, View v);

    void onItemLongClick(BaseFloatItem view, View v);
}
