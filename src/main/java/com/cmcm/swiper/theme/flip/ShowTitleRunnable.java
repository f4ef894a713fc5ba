package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class ShowTitleRunnable implements Runnable {
    final PageSwipeListener listener;

    ShowTitleRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Posted only when the title flag was non-null at posting time.
        ScreenUtils.setVisibilityIfChanged(listener.flipTheme.titleFlag, View.VISIBLE);
    }
}
