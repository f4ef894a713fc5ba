/*
 * Contract each swiper theme view implements: lifecycle calls, window attachment, touch
 * forwarding, and page loading and navigation.
 */
package com.cmcm.swiper;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

import java.util.ArrayList;
import java.util.List;

public interface SwiperView {
    void show();

    void hide();

    void update();

    void release();

    void start();

    void pause();

    void resume();

    void reset();

    void refresh();

    void destroy();

    int getType();

    boolean isVisible();

    void setAnimating(boolean isAnimating);

    void setHost(SwiperHost host);

    void attachWindow(WindowManager wm);

    void attachTo(ViewGroup parent);

    View getView();

    /**
     * The gesture listener passes each down event here.
     */
    void onTouchStart(MotionEvent event);

    void onTouchMove(MotionEvent event);

    void onTouchEnd(MotionEvent event);

    void setTouchable(boolean touchable);

    boolean isShowing();

    /**
     * LoadCallback calls this with its own page index when a list update arrives.
     */
    void loadPage(int page, List<PageEntry> entries, ArrayList<PageEntry> savedEntries);

    void showEmpty();

    void goToPage(int page);

    /**
     * SwipeNavigator passes 5 for a left swipe and 6 for a right swipe.
     */
    void animateToPage(int page);

    void setPage(int page);

    void handleIntent(Intent intent);

    ArrayList<BaseFloatItem> getItems();
}
