/*
 * An image view whose hide() sets it GONE and resets its hidden flag to false.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SearchMaskView extends ImageView {
    boolean hidden = false;

    public SearchMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void hide() {
        this.hidden = false;
        setVisibility(GONE);
    }
}
