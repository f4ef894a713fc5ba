/*
 * Loads an image into a page element only when its URL already has an entry in the shared Volley
 * request queue's cache. For an uncached URL, run does nothing, so no fetch is started from here.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.bitmapcache.ImageLoaderManager;

final class CachedImageLoadRunnable implements Runnable {
    final WebviewHelper helper;
    final String elementId;
    final String imageUrl;

    CachedImageLoadRunnable(WebviewHelper helper, String imageUrl, String imgTitleElementId) {
        this.helper = helper;
        this.imageUrl = imageUrl;
        this.elementId = imgTitleElementId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null cache entry means nothing is stored for this URL, and run returns without calling
        // the loader.
        if (ImageLoaderManager.getInstance().requestQueue.getCache().get(this.imageUrl) != null) {
            this.helper.imageLoader.get(this.imageUrl, new CachedImageLoadListener(this));
        }
    }
}
