package com.cmcm.onews.ui.wave;

import android.view.View;

/**
 * The layout's own click listener, which makes it clickable. With the ripple on, the ripple
 * delivers the click once it has played; with it off, the click goes straight to the listener.
 */
final class RectClickListener implements View.OnClickListener {
    final RectClickRelativeLayout layout;

    RectClickListener(RectClickRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        if (!layout.rippleEnabled && layout.ripple.clickListener != null) {
            layout.ripple.clickListener.onClick(view);
        }
    }
}
