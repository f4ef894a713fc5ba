/*
 * Finishes the toast fade that PreviewFadeRunnable starts: when the alpha animation ends, the
 * fragment's toast layout is set to GONE, and start and repeat events are ignored.
 */
package com.alterel.ui.capture;

import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {

    /**
     * 外部类实例的引用。
     */
    final PreviewFadeRunnable owner;

    /**
     * constructor.
     * @param runnable 当前实例的外部类实例的引用。
     */
    FadeAnimationListener( PreviewFadeRunnable runnable ) {
        owner = runnable;
    }

    @Override
    public final void onAnimationStart( Animation animation ) {
    }

    @Override
    public final void onAnimationEnd( Animation animation ) {
        // GONE also frees the space the toast took in the layout, which the zero alpha kept by
        // fill-after does not.
        owner.fragment.toastLayout.setVisibility( View.GONE );
    }

    @Override
    public final void onAnimationRepeat( Animation animation ) {
    }
}
