/*
 * Holds a single full-size view made by a BalloonAdapter: setAdapter asks the adapter for its view
 * and swaps it in for any existing children, and refresh passes through to the adapter.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BalloonLayout extends FrameLayout {

    private BalloonAdapter adapter;
    private View currentView;
    public BalloonLayout(Context context) {
        super(context);
    }
    
    public BalloonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalloonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setAdapter(BalloonAdapter adapter) {
        this.adapter = adapter;
        // A null adapter, or a null view, is still stored in the adapter field but leaves the
        // existing children in place.
        if (this.adapter != null) {
            View view = this.adapter.createView(getContext());
            if (  view != null) {
                if (getChildCount() != 0)  {
                    removeAllViews();
                }
                currentView = view;
                addView(view, new FrameLayout.LayoutParams( 
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } 
        }
    }
    
    public void refresh() {
        if (this.adapter != null) {
        	// Does nothing until an adapter has been set.
        	adapter.refresh();
        }
    }
    
}
