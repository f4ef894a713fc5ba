package com.cmcm.swiper.notify;

import com.dorvonix.widget.OnScrollListener;
import com.dorvonix.widget.RecyclerView;

/**
 * Keeps row swipes from competing with list scrolling. Dragging or settling disables swipes until
 * the list is idle again.
 */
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
