package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ImageLoader;

final class LoadImageTask implements Runnable {
    final ImageLoaderManager cache;
    final ImageLoader.ImageListener listener;
    final String url;

    LoadImageTask(ImageLoaderManager manager, String p1, ImageLoader.ImageListener p2) {
        cache = manager;
        url = p1;
        listener = p2;
    }

    /**
     * Runs via the manager's main-looper handler, and throws if the loader was never initialized.
     */
    public final void run() {
        cache.getImageLoader().get(url, listener);
    }
}
