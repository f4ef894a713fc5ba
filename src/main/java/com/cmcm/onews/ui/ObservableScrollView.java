/*
 * ScrollView that passes each new vertical scroll offset to a single optional ProgressListener.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    
    /**
     * Null until set; a later set replaces the previous listener, and setting null stops the
     * callbacks.
     */
    private ProgressListener scrollListener = null;
    
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setScrollViewListener(ProgressListener listener) {
        scrollListener = listener;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the top offset t is forwarded; horizontal changes and the old values are dropped.
        if (scrollListener != null) {
            scrollListener.onProgress(t);
        }
    }
    
}
