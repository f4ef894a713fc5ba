/*
 * Runnable that ImageLoaderManager posts to the main thread; it starts one Volley image fetch for
 * its URL and sends the results to the given listener.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ImageLoader;

final class LoadImageTask implements Runnable {
    final ImageLoaderManager cache;
    final ImageLoader.ImageListener listener;
    final String url;

    LoadImageTask(ImageLoaderManager manager, String url, ImageLoader.ImageListener listener) {
        cache = manager;
        this.url = url;
        this.listener = listener;
    }

    public final void run() {
        cache.getImageLoader().get(url, listener);
    }
}
