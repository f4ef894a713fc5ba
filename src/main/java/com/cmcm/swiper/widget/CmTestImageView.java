/*
 * An ImageView subclass with no added behavior; each constructor forwards its arguments unchanged
 * to the matching ImageView constructor.
 */
package com.cmcm.swiper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CmTestImageView extends ImageView {
    public CmTestImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    public CmTestImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmTestImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
