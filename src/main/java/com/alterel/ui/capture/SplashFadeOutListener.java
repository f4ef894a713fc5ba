/*
 * Ends the splash sequence of PictureShareFrament: when the fade-out finishes it hides the splash
 * view and reveals the toast layout.
 */
package com.alterel.ui.capture;

import android.view.View;
import android.view.animation.Animation;

final class SplashFadeOutListener implements Animation.AnimationListener
{
    final PictureShareFrament fragment;

    SplashFadeOutListener(PictureShareFrament f)
    {
        fragment = f;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        fragment.splashView.setVisibility(View.GONE);
        // toastLayout is bound in onViewCreated; the check skips it when it was never bound.
        if (null != fragment.toastLayout)
        {
            fragment.toastLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }
}
