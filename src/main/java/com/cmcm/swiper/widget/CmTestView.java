package com.cmcm.swiper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, under the name the swipe windows and layouts use.
 */
public class CmTestView extends View {
    public CmTestView(Context context) {
        super(context);
    }

    public CmTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
