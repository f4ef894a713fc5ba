/*
 * Ties swipe-to-dismiss to the list's scroll state: each scroll state change turns swipe touch
 * handling on for state 0 and off for dragging or settling.
 */
package com.cmcm.swiper.notify;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

final class SwipeScrollListener extends OnScrollListener {
    final SwipeNotifyController presenter;

    SwipeScrollListener(SwipeNotifyController p) {
        presenter = p;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (presenter.listView != null) {
            // Swiping is only enabled while the list is idle
            presenter.listView.setSwipeTouchEnable(newState == 0);
        }
    }
}
