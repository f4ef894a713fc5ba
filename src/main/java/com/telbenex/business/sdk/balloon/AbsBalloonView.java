/*
 * Base frame for balloon views: subclasses handle showing, hiding, release, touch, visibility
 * changes with or without delay, and attachment to a BalloonViewContainer, and they report an int
 * view type.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telbenex.business.sdk.AdInfo;

public abstract class AbsBalloonView extends FrameLayout {
    public AbsBalloonView(Context context) {
        super(context); 
    }
    public AbsBalloonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet); 
    }
    public AbsBalloonView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle); 
    }
    /**
     * Empty by default, so subclasses that show no ad content need not override it. Every abstract
     * method is package-private, so only subclasses in this package can implement them.
     */
    void bindContent(int position, AdInfo ad, Bitmap bitmap) {}
    abstract void onHide();
    abstract void onRelease();
    abstract void onShow();
    abstract void setContainer(BalloonViewContainer container);
    abstract void setTouchEnabled(boolean enabled);
    abstract void setVisible(boolean visible);
    abstract void setVisibleWithDelay(boolean visible, int delay);
    abstract int getViewType();
}
