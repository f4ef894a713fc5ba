package com.cmcm.swiper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plain RelativeLayout, under the name the swipe windows and layouts use.
 */
public class CmTestRelativeLayout extends RelativeLayout {
    public CmTestRelativeLayout(Context context) {
        super(context);
    }

    public CmTestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
