/*
 * Listens to the splash fade-in of PictureShareFrament: it shows the splash view when the
 * animation starts and, when it ends, starts the animation passed to its constructor.
 */
package com.alterel.ui.capture;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class SplashFadeInListener implements Animation.AnimationListener
{
    final PictureShareFrament fragment;
    /**
     * The animation chained after this one; onResume passes the 600 ms fade-out here.
     */
    final AlphaAnimation fadeInAnimation;

    SplashFadeInListener(PictureShareFrament f, AlphaAnimation anim)
    {
        fragment = f;
        fadeInAnimation =anim;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        fragment.splashView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        fragment.splashView.startAnimation(fadeInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }
}
