/*
 * Runs on the view's handler when the icon animation ends and puts back the plain dot image at
 * maxAlpha, the same reset that FloatCancelRunnable applies.
 */
package com.alterel.ui.swipe;

import com.cmcm.swiper.DrawableIds;

final class FloatEndRunnable implements Runnable {
    final FloatAnimatorListener listener;
    FloatEndRunnable(FloatAnimatorListener floatAnimatorListener) {
        this.listener = floatAnimatorListener;
    }
    
    @Override
    public void run() {
        if (listener.view.iconView != null) {
            listener.view.iconView.setImageResource(DrawableIds.cm_iswipe_whitedot_normal);
            listener.view.iconView.setAlpha(listener.view.maxAlpha);
        }
    }
}
