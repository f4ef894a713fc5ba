/*
 * Volley image callback that links an AppIconMatchImageView to its ProgressBar: both the success
 * and the error callback hide the bar, and only a response that carries a bitmap changes the
 * image. A failed load, or a response whose bitmap is still null, leaves the view's current image
 * in place.
 */
package com.telbenex.business.sdk.market;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Hides the progress bar once loading ends and shows the loaded bitmap, if any.
 */
public final class BitmapLoadListener implements ImageListener {
    final AppIconMatchImageView imageView;
    final ProgressBar progressBar;

    public BitmapLoadListener(AppIconMatchImageView mImageView, ProgressBar mProgressBar) {
        super();
        imageView = mImageView;
        progressBar = mProgressBar;
    }

    @Override
    public final void onResponse(ImageContainer response, boolean isRefreshed) {
        progressBar.setVisibility(View.GONE);
        // Volley can report a response whose bitmap is null; in that case only the bar is hidden
        // and the image is not touched.
        if (response.getBitmap() != null) {
            imageView.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        progressBar.setVisibility(View.GONE);
    }
}
