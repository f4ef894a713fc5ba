/*
 * Callbacks a curl view uses to report animation, page, drag and long-press events, and to ask
 * about hit tests and page turning.
 */
package com.cmcm.swiper.theme.flip;

import android.view.MotionEvent;

public interface CurlViewCallback {
    void onAnimationEnd();

    boolean hitTest(MotionEvent event);

    void onPageSizeChanged(int reason, int position);

    void onPageChanged(boolean flag, int oldPage, int newPage);

    void onPageRequested(boolean flag, int oldPage, int newPage);

    boolean canTurnPage();

    void onDragStart();

    void onDragEnd();

    void onLongPressed(MotionEvent event);
}
