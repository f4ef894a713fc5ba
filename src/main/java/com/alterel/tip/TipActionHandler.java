package com.alterel.tip;

import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;

/**
 * What a tapped search tip does: it opens the search screen with the current search item, as the
 * search tips tile does.
 */
public final class TipActionHandler {
    private static final TipActionHandler INSTANCE = new TipActionHandler();

    public static TipActionHandler getInstance() {
        return INSTANCE;
    }

    public final void handleClick() {
        SwipeApi swipeApi = SwipeHelper.getInstance().swipeApi;
        swipeApi.startSwipeService(swipeApi.getSearchItem(), 2);
    }
}
