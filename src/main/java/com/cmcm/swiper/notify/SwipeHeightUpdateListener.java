/*
 * Applies each frame of the SwipeListView height animation. It sets the list height and moves the
 * top and bottom margins against it, so height plus both margins stays at minHeight plus both End
 * margins.
 */
package com.cmcm.swiper.notify;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class SwipeHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeListView listView;
    SwipeHeightUpdateListener(SwipeListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        listView.getLayoutParams().height = value;
        // Progress runs from 0 at minHeight to 1 at maxHeight. Example: with min 300, max 330 and
        // value 315, progress is 0.5, and a top margin going from 20 (End) to 0 (Start) sits at
        // 10.
        float progress = (value - listView.minHeight)* 1.0f / (listView.maxHeight - listView.minHeight);
        // setup top margin
        listView.setTopViewMargin((int) ((listView.topMarginEnd - listView.topMarginStart) * (1.0f - progress) + listView.topMarginStart));
        // setup bottom margin
        if (listView.bottomView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)listView.bottomView.getLayoutParams();
            layoutParams.bottomMargin = (int) ((1.0f - progress) * (listView.bottomMarginEnd - listView.bottomMarginStart) + listView.bottomMarginStart);
            listView.bottomView.setLayoutParams(layoutParams);
        }
    }
}
