package com.cmcm.swiper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout, under the name the swipe windows and layouts use.
 */
public class CmTestFrameLayout extends FrameLayout {
    public CmTestFrameLayout(Context context) {
        super(context);
    }

    public CmTestFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
