/*
 * Volley callback for ImageLoadRunnable. A non-null bitmap is passed to
 * WebviewHelper.convertAndSetImage for the task's element, and the URL is then dropped from
 * helper.pendingImages. Errors are only logged in debug builds and leave the pending entry in
 * place.
 */
package com.cmcm.onews.fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.sdk.NewsLog;

final class ImageLoadListener implements ImageLoader.ImageListener {
    final ImageLoadRunnable loadTask;

    ImageLoadListener(ImageLoadRunnable loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (NewsLog.DEBUG) {
            NewsLog.debug("Image Load Error: " + error.getMessage());
        }
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        if (container.getBitmap() != null) {
            WebviewHelper.convertAndSetImage(this.loadTask.helper, this.loadTask.elementId, container.getBitmap());
            // This removal ends the tracking that ImageLoadRunnable started when it stored the
            // request's container under this URL.
            this.loadTask.helper.pendingImages.remove(this.loadTask.imageUrl);
        }
    }
}
