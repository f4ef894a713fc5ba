package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;
import android.view.View;

import com.alterel.ui.floatwindow.item.FloatItem2;

/**
 * Events from a fan item row to its host. The int passed to onItemClick is the clicked view's
 * child index within the row.
 */
public interface FanItemViewCallback {

    void onLayoutReset();

    void moveTo(float translationX, float translationY);

    void moveTo(float translationX, float translationY, Animator.AnimatorListener listener);

    void onItemLayout(FloatItem2 item, int index, int count);

    void onItemLongClick(FloatItem2 item, View ref);

    void onItemClick(FloatItem2 item, View ref, int type);

    void onLayoutDone();
}
