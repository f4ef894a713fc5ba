package com.cmcm.iswipe;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * On success with a bitmap, it is set into imageView, the animator stops and the placeholder
 * hides. A null result leaves the placeholder running.
 */
final class ThemeImageLoadListener implements ImageLoader.ImageListener {

    final FloatSwipeSettingsActivity activity;
    final ImageView imageView;
    final ObjectAnimator animator;
    final ImageView placeholderView;

    ThemeImageLoadListener(FloatSwipeSettingsActivity activity, ImageView imageView, ObjectAnimator animator, ImageView placeholderView){
        this.activity = activity;
        this.imageView = imageView;
        this.animator = animator;
        this.placeholderView = placeholderView;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        if(container != null) {
            if(container.getBitmap() != null) {
                imageView.setImageBitmap(container.getBitmap());
                imageView.setBackgroundResource(R.drawable.swipe_setting_theme_item_bg);
                animator.cancel();
                placeholderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts to a main-looper Handler so the view changes run on the UI thread, 2000 ms later.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Stop the loading animation a little later when the image fails to load
        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedHideTask(this), 2000L);
    }
}
