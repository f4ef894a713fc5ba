package com.telbenex.business.sdk.market;

import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.s;
import com.android.volley.toolbox.t;

/**
 * Hides the progress bar once loading ends and shows the loaded bitmap, if any.
 */
public final class BitmapLoadListener implements t {
    final AppIconMatchImageView imageView;
    final ProgressBar progressBar;

    public BitmapLoadListener(AppIconMatchImageView mImageView, ProgressBar mProgressBar) {
        super();
        imageView = mImageView;
        progressBar = mProgressBar;
    }

    @Override
    public final void a(s response, boolean isRefreshed) {
        // 8 is View.GONE. The bar is hidden whether or not a bitmap arrived.
        progressBar.setVisibility(8);
        // A response without a bitmap leaves the image view's current content unchanged.
        if (response.a != null) {
            imageView.setImageBitmap(response.a);
        }
    }

    @Override
    public final void a(VolleyError error) {
        // On error only the bar is hidden, and the image stays as it was.
        progressBar.setVisibility(8);
    }
}
