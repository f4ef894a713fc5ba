/*
 * Volley image callback used by CachedImageLoadRunnable. When a bitmap arrives, it goes through
 * WebviewHelper.convertAndSetImage into the runnable's element, and the page's removeDownloadEvent
 * is then called for that same element. Errors are only logged, and only in debug builds.
 */
package com.cmcm.onews.fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.sdk.NewsLog;

final class CachedImageLoadListener implements ImageLoader.ImageListener {
    final CachedImageLoadRunnable task;

    CachedImageLoadListener(CachedImageLoadRunnable task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (NewsLog.DEBUG) {
            NewsLog.debug("Image Load Error: " + error.getMessage());
        }
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // Volley can call onResponse with a null bitmap while the request is still running, so
        // only a real bitmap is forwarded.
        if (container.getBitmap() != null) {
            try {
                WebviewHelper.convertAndSetImage(this.task.helper, this.task.elementId, container.getBitmap());
                this.task.helper.webView.loadUrl("javascript:removeDownloadEvent('" + this.task.elementId + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
