/*
 * Turns finished swipe animations into dismiss callbacks. The base touch listener calls
 * onSwipeAction when a row's animation ends, and this subclass wraps the holder's current position
 * and the action code in a PendingDismiss for the callback.
 */
package com.dorvonix.swipedismiss;

import com.dorvonix.util.ListAccessor;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * This class handles touch feedback for a list of views.
 */
public class SwipeDismissTouchListener extends SwipeTouchListener {

    private final DismissCallback callback;
    
    /**
     * @param adapterAccessor
     * @param callback
     */
    public SwipeDismissTouchListener(ListAccessor adapterAccessor, final DismissCallback callback) {
        super(adapterAccessor);
        this.callback = callback;
    }

    @Override
    protected final void onSwipeAction(ViewHolder holder, int action) {
        if (holder != null) {
            final int position = holder.getPosition();
            callback.onDismiss(new PendingDismiss(position, action));
        }
    }
}
