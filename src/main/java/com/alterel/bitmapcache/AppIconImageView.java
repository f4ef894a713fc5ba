package com.alterel.bitmapcache;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * An image view that shows a picture from the network through the shared BitmapCache, with the
 * default image until it arrives.
 */
public class AppIconImageView extends NetworkImageView {
    protected Paint contentPaint;

    public AppIconImageView(Context context) {
        super(context);
    }

    public AppIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, BitmapCache.getInstance().getImageLoader());
    }

    public void loadImage(String url) {
        setImageUrl(url);
    }

    /**
     * errorResId, when not 0, shows if the download fails; without showDefault the view is empty
     * while loading.
     */
    public void loadImage(String url, int errorResId, boolean showDefault) {
        if (errorResId != 0) {
            setErrorImageResId(errorResId);
        }
        if (!showDefault) {
            setDefaultImageResId(0);
        }
        setImageUrl(url);
    }
}
