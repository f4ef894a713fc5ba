package com.alterel.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

/**
 * The shared image cache of the app's network image views: downloads go through a Volley queue
 * with a disk cache in CacheDirectory, decoded bitmaps stay in a memory cache of one eighth of
 * the heap.
 */
public final class BitmapCache implements ImageLoader.ImageCache {
    private static final BitmapCache instance = new BitmapCache();

    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private ImageLoader imageLoader = null;

    public static BitmapCache getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance.imageLoader == null) {
            RequestQueue queue = new RequestQueue(
                    new DiskBasedCache(CacheDirectory.get(context), 20 * 1024 * 1024),
                    new BasicNetwork(new HurlStack()));
            queue.start();
            instance.imageLoader = new ImageLoader(queue, instance);
        }
    }

    /**
     * Throws until init has run.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("BitmapCache.init has not run");
        }
        return imageLoader;
    }

    /**
     * Empties the memory cache; the disk cache stays.
     */
    public void clear() {
        memory.evictAll();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return memory.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memory.put(url, bitmap);
    }
}
