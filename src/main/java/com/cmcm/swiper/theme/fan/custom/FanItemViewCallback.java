/*
 * Callback from a page to its owner. In the shown code, moveTo with a listener starts a relayout,
 * onLayoutDone follows when that move ends, onItemLongClick reports long presses and onItemClick
 * carries a child index.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;
import android.view.View;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

public interface FanItemViewCallback {

    void onLayoutReset();

    void moveTo(float translationX, float translationY);

    void moveTo(float translationX, float translationY, Animator.AnimatorListener listener);

    void onItemLayout(BaseFloatItem item, int index, int count);

    void onItemLongClick(BaseFloatItem item, View ref);

    void onItemClick(BaseFloatItem item, View ref, int type);

    void onLayoutDone();
}
