package com.cmcm.swiper.theme.flip;

import android.text.TextUtils;

import com.alterel.swipe.SwipeHelper;

final class LoadTitleRunnable implements Runnable {
    final PageSwipeListener listener;

    LoadTitleRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The title info is stored even when the view is missing. The view changes only for a
        // non-empty title, so an empty one keeps the previous text.
        listener.flipTheme.titleInfo = SwipeHelper.getInstance().swipeApi.getSearchItem();
        if (listener.flipTheme.titleView != null && listener.flipTheme.titleInfo != null) {
            String name = listener.flipTheme.titleInfo.getTitle();
            if (!TextUtils.isEmpty(name)) {
                listener.flipTheme.titleView.setText(listener.flipTheme.titleInfo.getTitle());
                listener.flipTheme.titleView.setTag(listener.flipTheme.titleInfo);
            }
        }
    }
}
