package com.cmcm.swiper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon view of the panel's items: an ImageView that leaves a frame blank instead of failing
 * when the bitmap it shows was recycled by a cache in the meantime.
 */
public class SafeShowView extends ImageView {

    public SafeShowView(Context context) {
        super(context);
    }

    public SafeShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // drawing a recycled bitmap; the next bind shows a fresh one
        }
    }
}
