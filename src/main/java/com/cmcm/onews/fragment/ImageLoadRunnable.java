/*
 * Starts a Volley image request for one URL and records its container in helper.pendingImages
 * under that URL, so ImageLoadListener can clear the entry once the bitmap lands.
 */
package com.cmcm.onews.fragment;

final class ImageLoadRunnable implements Runnable {
    final WebviewHelper helper;
    final String elementId;
    final String imageUrl;

    ImageLoadRunnable(WebviewHelper helper, String imageUrl, String imgTitleElementId) {
        this.helper = helper;
        this.imageUrl = imageUrl;
        this.elementId = imgTitleElementId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A second request for the same URL replaces the earlier container in the map.
        this.helper.pendingImages.put(this.imageUrl, this.helper.imageLoader.get(this.imageUrl, new ImageLoadListener(this)));
    }
}
