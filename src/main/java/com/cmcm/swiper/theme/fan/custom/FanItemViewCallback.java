package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;
import android.view.View;

import com.alterel.ui.floatwindow.item.BaseItem;

/**
 * Events from a fan item row to its host. The int passed to onItemClick is the clicked view's
 * child index within the row.
 */
public interface FanItemViewCallback {

    void onLayoutReset();

    void moveTo(float value, float value2);

    void moveTo(float value, float value2, Animator.AnimatorListener listener);

    void onItemLayout(BaseItem item, int index, int count);

    void onItemLongClick(BaseItem item, View ref);

    void onItemClick(BaseItem item, View ref, int type);

    void onLayoutDone();
}
