/*
 * Interface to the host that implements the swipe feature. SwipeHelper holds an implementation and
 * checks isReady before it starts the swipe service. The methods cover feature flags and
 * notification settings, theme and animation control, and management of the favourite, tools,
 * ignored and alert app lists. Results are delivered through the registered ResultCallback and
 * NameCallback. The remaining methods report user actions and statistics as integer codes.
 */
package com.alterel.swipe;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.swiper.PageEntry;
import com.cmcm.swiper.SwiperView;
import com.cmcm.swiper.theme.ThemeAvailability;
import com.cmcm.swiper.theme.ThemeManager;
import com.telbenex.business.sdk.SearchItem;

import java.util.List;

public interface SwipeApi {
    public boolean isToolsEnabled();
    public boolean isFavouriteEnabled();
    public boolean isNotificationEnabled();
    public String formatSize(long size);
    public void refreshTheme();

    public int getVersion();
    /**
     * SwipeHelper.isSwipeEnabled returns true only when this returns true.
     */
    public boolean isReady();
    public void setNotificationEnabled(boolean enabled);
    public void startAnimation();
    public void stopAnimation();
    /**
     * Overloaded below by the variant that takes a container and a SwiperView.
     */
    public void showGuide();
    public void applyLedLight();
    public void onSizeChanged(int w, int h);
    public void onResume();
    public void addItem(int type);

    /**
     * The callback receives updated PageEntry lists through onListUpdated and a ready signal
     * through onListReady.
     */
    public void bindAppView(View view, List<PackageInfo> apps, AppListCallback cb, List<PageEntry> entries);
    public void attachToContainer(ViewGroup root);
    /**
     * Shows the rate prompt over root; attachToContainer removes it again.
     */
    public void showGuide(ViewGroup root, SwiperView listener);
    public void reload();
    /**
     * Favourite and tools lists are held as string lists.
     */
    public void setFavouriteApps(List<String> apps);
    public List<String> getToolsApps();
    public void setIgnoredApps(List<String> apps);
    public List<String> getAlertApps();
    public void setAlertApps(List<String> apps);
    public void setDelay(int delay);

    /**
     * The registered callback receives name lists through onNames and times through onTime.
     */
    public void setResultCallback(ResultCallback callResult);
    /**
     * The registered callback receives each new foreground app name.
     */
    public void setNameCallback(NameCallback callName);
    public void updateAppList(int type, int draggingApp, int state, List<String> names, String name);
    public void reportPackage(int draggingApp, int state, String name);
    public void reportGuideEvent(int action, int reason);
    public void setItemCount(int index);
    public int getItemCount();
    public void setLastTime(long time);
    /**
     * elapsedSeconds is a short, so it cannot hold values above 32767.
     */
    public void reportSessionStats(int source, int extra, int state, int step, int themeId, short elapsedSeconds, int extraStat, int statCount);
    public void reportPermissionResult(int sdkFlagA, int overlayFlagB, int romFlagC, int powerListFlagD, int usageAccessFlagE, int overlayFlagF, int notificationFlagG, int powerListFlagH, int resultCode);
    public void recordSwipeEvent(int type, int page, int idx, int count, int swapFrom, int swapTo, int index, int draggingApp, int state, int offset, long time, int gap);

    public void dismiss();

    public void clearState();

    public boolean isSwipeNotificationEnabled();

    public boolean isSmsNotificationEnabled();

    public boolean isItemVisible(int alpha);

    public boolean canSwipe(View view);

    public int getSwipeState();

    public ThemeAvailability getLayoutDelegate();

    public ThemeManager getThemeConfig();

    public SearchItem getSearchItem();

    /**
     * Takes up to ten item strings in fixed positions after the theme, state and tag codes.
     */
    public void reportShownItems(int themeId, int state, int tag, String item1, String item2, String item3, String item4, String item5, String item6, String item7, String item8, String item9, String item10);

    public void setSwipeMode(boolean mode, int t);
    public void setLedLightOn(boolean on);

    public boolean isAppLockShown();

    public boolean isDragging();

    public long getLastTime();

    public boolean isSwipeShown();
    public void setCurrentPackage(String current);
    public boolean isShowing();
    public String getCurrentPackage();
    /**
     * Differs from SwipeHelper.startSwipeService, which takes a Context and an Intent and checks
     * isSwipeEnabled first.
     */
    public void startSwipeService(SearchItem item, int from);

    public int getMemoryPercent(boolean refresh);
    public int getThemeStyle();
    public boolean isChristmas();
    public void resetFavourites();
    public void setDelayItem(int key);
    public void setRateLayout(ViewGroup root, SwiperView view);
    public void reportSwipeGuide();
    public void reportSettingGuide();
    public void reportThemeClick(int theme);
    public void report(int action, int permission, int design, int fromSituation);

    /**
     * Reads the state that setLedLightOn sets.
     */
    public boolean isLedLightOn();
    public void startQrCodeScan();
    public boolean isQrCodeDisabled();
    public void dismissCameraTip();
    public void setState(boolean state, int source);
    public void refresh();
    public void refreshState();
    public void recordAction(int action);
    public void reportOpened();
    public void onFanClosed();
    public boolean keepBitmapCache();
    public void onDestroy();
    public void onThemeStop();
    public void reportCaptureAction(int action);
    public void reportShareAction(int action);
}
