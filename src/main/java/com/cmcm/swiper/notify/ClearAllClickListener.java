/*
 * On a clear-all tap, resets the panel's number state with handleNumber(null, true), then posts
 * ClearAllRunnable so the clearing runs after the click returns.
 */
package com.cmcm.swiper.notify;

import android.view.View;

final class ClearAllClickListener implements View.OnClickListener {
    final SwipeNotifyController presenter;

    ClearAllClickListener(SwipeNotifyController p) {
        presenter = p;
    }

    @Override
    public final void onClick(View v) {
        if (presenter.swipePanel != null) {
            presenter.swipePanel.handleNumber(null, true);
        }
        presenter.handler.post(new ClearAllRunnable(presenter));
    }
}
