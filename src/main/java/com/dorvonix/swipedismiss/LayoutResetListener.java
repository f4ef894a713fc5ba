/*
 * Returns a row to rest after its slide animation ends. The foreground view gets full opacity, and
 * updateSwipeState(0) sets the layout's state to NONE with zero progress and translation. Only
 * after that reset does the optional delegate's end callback run.
 */
package com.dorvonix.swipedismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class LayoutResetListener extends AnimatorListenerAdapter {
    final SwipeItemLayout layout;
    final View view;
    final AnimatorListenerAdapter delegate;

    LayoutResetListener(SwipeItemLayout outer, View view, AnimatorListenerAdapter delegate) {
        this.layout = outer;
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setAlpha(1);
        this.layout.updateSwipeState(0);
        
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }
}
