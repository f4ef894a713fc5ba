/*
 * Decides what follows the capture preview. If the fragment's activity is still alive and a
 * picture URI exists, the share buttons fade in while the toast fades out, and
 * FadeAnimationListener hides the toast at the end. With no URI the activity is closed.
 */
package com.alterel.ui.capture;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class PreviewFadeRunnable implements Runnable {

    /**
     * fragment.
     */
    final PictureShareFrament fragment;

    /**
     * constructor ,为自定义 Runnable 指定所属 Fragment.
     * @param fragment 所属 fragment.
     */
    PreviewFadeRunnable( PictureShareFrament fragment ) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final Activity activity = fragment.getActivity();
        // A detached or finishing activity means the views may already be gone, so the runnable
        // returns without touching them.
        if ( activity == null || activity.isFinishing( ) ) {
            return;
        }

        if ( fragment.pictureUri != null ) {
            //显示本Fragment中的分享视图.
            fragment.shareLayout.setVisibility( View.VISIBLE );

            //设置透明度动画, 并启动，用于逐步显示 按钮视图.
            final AlphaAnimation showAnim = new AlphaAnimation( 0, 1 );
            // Both fades last 500 ms and accelerate, so the buttons appear while the toast
            // disappears.
            showAnim.setDuration( 500 );
            showAnim.setFillEnabled( false );
            showAnim.setInterpolator( new AccelerateInterpolator() );
            // Fill-after keeps the final alpha once the animation ends, which leaves the buttons
            // fully opaque.
            showAnim.setFillAfter( true );
            fragment.shareLayout.startAnimation( showAnim );

            //为 toast 视图指定透明度动画, 用于逐步隐藏 toast 提示内容.
            final Animation fadeOutAnim;
            fadeOutAnim = new AlphaAnimation( 1, 0 );
            fadeOutAnim.setDuration( 500 );
            fadeOutAnim.setFillEnabled( false );
            fadeOutAnim.setInterpolator( new AccelerateInterpolator() );
            fadeOutAnim.setFillAfter( true );
            fadeOutAnim.setAnimationListener( new FadeAnimationListener( PreviewFadeRunnable.this ) );
            fragment.toastLayout.startAnimation( fadeOutAnim );
        } else {
            // With no saved picture there is nothing to share or edit.
            activity.finish();
        }
    }
}
