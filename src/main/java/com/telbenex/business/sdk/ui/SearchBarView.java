/*
 * Abstract FrameLayout for a search bar whose subclasses supply the event listener, icon,
 * background and text color. setBackground is redeclared abstract, so each subclass must override
 * View's version.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telbenex.business.sdk.search.SearchStatus;

public abstract class SearchBarView extends FrameLayout {
    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public abstract void setEventListener(SearchStatus eventListener);
    public abstract void setSearchIcon(Drawable drawable);
    @Override
    public abstract void setBackground(Drawable drawable);
    public abstract void setTextColor(int color);
}
