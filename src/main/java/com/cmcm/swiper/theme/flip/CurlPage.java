/*
 * Holds one page's front and back bitmaps plus fallback colors, along with dirty flags the
 * renderer reads to know when to upload a side again. For reads, side 1 selects the back and any
 * other value the front. setColor and setBitmap treat side 2 as the front; setColor with any other
 * side sets both colors, while setBitmap with any other side stores nothing but still marks the
 * page ready.
 */
package com.cmcm.swiper.theme.flip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Definition for a single page.
 */
public final class CurlPage {

    /**
     * 正面的图片.
     */
    Bitmap frontBitmap;

    /**
     * 反面的图片.
     */
    Bitmap backBitmap;

    /**
     * 正面的颜色.
     */
    private int frontColor;

    /**
     * 反面的颜色.
     */
    private int backColor;

    /**
     * 标记
     */
    boolean ready = false;

    /**
     * 反面是否需要重载?
     */
    boolean backDirty;

    /**
     * 正面是否需要重载?
     */
    boolean frontDirty;

    /**
     * Both colors start as opaque black.
     */
    public CurlPage() {
        this.frontColor = Color.argb(0xff, 0, 0, 0);
        this.backColor = Color.argb(0xff, 0, 0, 0);
    }

    public int getColor(int side) {
        switch (side) {
            case 1: {
                return this.backColor;
            }
            default: {
                return this.frontColor;
            }
        }
    }

    /**
     * Returns the stored bitmap as is, possibly null, and as a side effect resets rect to run from
     * the origin to CurlView's scaleX and scaleY.
     */
    public Bitmap getBitmap(RectF rect, int side) {
        Bitmap front = null;
        switch (side) {
            case 1: {
                front = CurlPage.setPageRect(this.backBitmap, rect);
                break;
            }
            default: {
                front = CurlPage.setPageRect(this.frontBitmap, rect);
                break;
            }
        }
        return front;
    }

    public void setColor(int color, int side) {
        switch (side) {
            case 1: {
                this.backColor = color;
                break;
            }
            case 2: {
                this.frontColor = color;
                break;
            }
            default: {
                this.frontColor = this.backColor = color;
            }
        }
    }

    public void setBitmap(final Bitmap bitmap, int side) {

        Bitmap front = bitmap;
        if (front == null) {
            // Must 1x1 size, OpenGL ES requires power of 2 textures.
            front = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            // The placeholder takes the front color only for side 2; side 1 and any other side get
            // the back color.
            if (side == 2) {
                front.eraseColor(frontColor);
            } else {
                front.eraseColor(backColor);
            }
        }

        switch (side) {
            case 1: {
                this.backBitmap = front;
                break;
            }
            case 2: {
                this.frontBitmap = front;
                break;
            }
        }

        ready = true;
    }

    private static Bitmap setPageRect(Bitmap bitmap, RectF rect) {
        rect.set(0.0f, 0.0f, CurlView.scaleX, CurlView.scaleY);
        return bitmap;
    }
}
