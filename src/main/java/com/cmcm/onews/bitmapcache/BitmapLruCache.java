/*
 * Adapts the support LruCache as Volley's image cache keyed by URL, and measures each entry in
 * bytes, so the maximum size is a byte budget.
 */
package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Row bytes times rows: a 100x50 ARGB_8888 bitmap has 400-byte rows, so it counts as
        // 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return (Bitmap) get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
