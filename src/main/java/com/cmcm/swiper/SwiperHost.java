/*
 * Services a theme view calls back into: layer and corner visibility, the last shown type,
 * locking, the auto-start tip window, per-page and per-slot item lists, and access to the window
 * manager, layout params, vibrator, settings and screen width.
 */
package com.cmcm.swiper;

import android.os.Vibrator;
import android.view.WindowManager;

import com.alterel.swipe.SwipeApi;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.AutoStartManageTipWindow;

import java.util.ArrayList;
import java.util.List;

public interface SwiperHost {
    void hideLayersTemporarily();

    void hideCornerViews();

    boolean isAnimating();

    void setLastType(int type);

    void setLastTypeAndShiftPages(int type);

    void saveLastType(int type);

    void setShown(boolean shown);

    boolean isLocked();

    boolean isNotificationEnabled();

    boolean isPanelVisible();

    boolean isFinished();

    void setLocked(boolean locked);

    AutoStartManageTipWindow getTipWindow();

    void setTipVisibility(int visibility);

    void recycle();

    void showApp(String packageName);

    void removeApp(String packageName);

    void updateItems(List<BaseFloatItem> items, int pageIndex);

    void handleNumber(String number, boolean fromExplosion);

    int getWindowFlags();

    int getLastType();

    ArrayList<BaseFloatItem> getItemsOfPage(int index);

    CurlPage getPageInfo(int index);

    CurlPage getPage(int slot);

    WindowManager getWindowManager();

    WindowManager.LayoutParams getLayoutParams();

    int getThemeId();

    boolean isPortrait();

    void showAppPicker(int slot);

    Vibrator getVibrator();

    int getLastTypeIndex();

    ServiceHolder getHolder();

    SwipeApi getSettings();

    boolean isEnabled();

    /**
     * The fan theme takes 304/320 of this width as the drag length that maps to an offset of 1.
     */
    int getScreenWidth();

    int getPageOffset(int index);

    void setPageItems(int index, int slot, ArrayList<BaseFloatItem> items);

    ArrayList<BaseFloatItem> getPageItems(int slot);
}
