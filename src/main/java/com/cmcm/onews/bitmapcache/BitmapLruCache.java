package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.r;

public class BitmapLruCache extends LruCache implements r {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Entries are sized in bytes, so maxSize is a byte budget. For example, 100 rows of 400 bytes
     * cost 40000.
     */
    @Override
    protected final int c(Object value) {
        Bitmap bitmap = (Bitmap) value;
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public final Bitmap a(String url) {
        return (Bitmap) a((Object) url);
    }

    @Override
    public void a(String url, Bitmap bitmap) {
        a((Object) url, (Object) bitmap);
    }
}
