/*
 * Fetches the current search item from SwipeHelper's swipeApi into flipTheme.searchItem. When the
 * result text view exists and the item's title is not empty, it shows that title and tags the view
 * with the item.
 */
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
        // The item is stored even when resultText is null, so later readers of searchItem still
        // see the latest value.
        listener.flipTheme.searchItem = SwipeHelper.getInstance().swipeApi.getSearchItem();
        if (listener.flipTheme.resultText != null && listener.flipTheme.searchItem != null) {
            String name = listener.flipTheme.searchItem.getTitle();
            if (!TextUtils.isEmpty(name)) {
                listener.flipTheme.resultText.setText(listener.flipTheme.searchItem.getTitle());
                listener.flipTheme.resultText.setTag(listener.flipTheme.searchItem);
            }
        }
    }
}
