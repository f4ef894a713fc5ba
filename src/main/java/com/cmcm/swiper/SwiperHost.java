package com.cmcm.swiper;

import android.os.Vibrator;
import android.view.WindowManager;

import com.alterel.swipe.SwipeApi;
import com.alterel.ui.floatwindow.item.FloatItem2;
import com.alterel.ui.swipe.AutoStartManageTipWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * What a theme can ask of its host: window access, page data, state flags and settings.
 */
public interface SwiperHost {
    void collapse();

    void expand();

    boolean isAnimating();

    void setAnimationStyle(int i);

    void setDirection(int i);

    void setPageIndex(int i);

    void setShown(boolean z);

    boolean isLocked();

    boolean isScrolling();

    boolean isTouching();

    boolean isFinished();

    void setLocked(boolean z);

    AutoStartManageTipWindow getTipWindow();

    void setTipVisibility(int i);

    void recycle();

    void showApp(String str);

    void removeApp(String str);

    void updateItems(List<FloatItem2> list, int i);

    void handleNumber(String str, boolean z);

    int getCurrentPage();

    int getPageTotal();

    ArrayList<FloatItem2> getItemsOfPage(int i);

    /**
     * getPageInfo and getPage both return a CurlPage for an index.
     */
    CurlPage getPageInfo(int i);

    CurlPage getPage(int i);

    WindowManager getWindowManager();

    WindowManager.LayoutParams getLayoutParams();

    int getScreenHeight();

    boolean isHorizontal();

    void setLayer(int i);

    Vibrator getVibrator();

    int getState();

    ServiceHolder getHolder();

    SwipeApi getSettings();

    boolean isEnabled();

    int getPageCount();

    int getPageOffset(int i);

    void setPageItems(int i, int i2, ArrayList<FloatItem2> arrayList);

    ArrayList<FloatItem2> getPageItems(int i);
}
