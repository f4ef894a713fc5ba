package com.cmcm.swiper;

import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.alterel.swipe.SwipeApi;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.AutoStartManageTipWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's host part, handed to the theme through setHost: pages by index (info, items) and
 * by slot (page, page items), the main window and its flags, the last page type, the side layers
 * and corners around an open and a close, and the open/closed ("locked") state.
 */
final class ServiceThemeCallback implements SwiperHost {
    final SwiperService service;

    ServiceThemeCallback(SwiperService service) {
        this.service = service;
    }

    final boolean isAttached() {
        View view = service.swiperView != null ? service.swiperView.getView() : null;
        return view != null && view.getParent() != null;
    }

    final boolean isShowing() {
        return service.swiperView != null && service.swiperView.isShowing();
    }

    final void dismiss(boolean report) {
        service.swiperView.setTouchable(report);
    }

    @Override
    public final void hideLayersTemporarily() {
        service.hideLayersTemporarily();
    }

    @Override
    public final void hideCornerViews() {
        service.hideCornerViews();
    }

    @Override
    public final boolean isAnimating() {
        return service.isCornerAnimating();
    }

    @Override
    public final void setLastType(int type) {
        service.lastType = type;
    }

    @Override
    public final void setLastTypeAndShiftPages(int type) {
        service.setLastType(type);
    }

    @Override
    public final void saveLastType(int type) {
        service.saveLastType(type);
    }

    @Override
    public final void setShown(boolean shown) {
        if (shown) {
            service.updateVisibility();
        } else {
            service.setLayersVisible(false);
            service.updateFloatWindow(false);
        }
    }

    @Override
    public final boolean isLocked() {
        return service.locked;
    }

    @Override
    public final boolean isNotificationEnabled() {
        return service.notificationsEnabled;
    }

    @Override
    public final boolean isPanelVisible() {
        return service.panelVisible;
    }

    @Override
    public final boolean isFinished() {
        return !service.initializing;
    }

    @Override
    public final void setLocked(boolean locked) {
        service.locked = locked;
    }

    @Override
    public final AutoStartManageTipWindow getTipWindow() {
        return service.autoStartTip;
    }

    @Override
    public final void setTipVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            service.hideAnimGuide();
        }
    }

    @Override
    public final void recycle() {
        service.hideAnimGuide();
    }

    @Override
    public final void showApp(String packageName) {
        service.addAppItem(packageName);
    }

    @Override
    public final void removeApp(String packageName) {
        SwipeAppManager.getInstance().refreshPackage(packageName);
    }

    @Override
    public final void updateItems(List<BaseFloatItem> items, int pageIndex) {
        SwiperService.fillEmptySlots(items, pageIndex);
    }

    @Override
    public final void handleNumber(String number, boolean fromExplosion) {
        service.refreshContacts(number, fromExplosion);
    }

    @Override
    public final int getWindowFlags() {
        return service.windowFlags;
    }

    @Override
    public final int getLastType() {
        return service.lastType;
    }

    @Override
    public final ArrayList<BaseFloatItem> getItemsOfPage(int index) {
        return service.getPageItems(index);
    }

    @Override
    public final CurlPage getPageInfo(int index) {
        return service.findPage(index);
    }

    @Override
    public final CurlPage getPage(int slot) {
        return service.findPageBySlot(slot);
    }

    @Override
    public final WindowManager getWindowManager() {
        return SwiperService.windowManager;
    }

    @Override
    public final WindowManager.LayoutParams getLayoutParams() {
        return service.mainParams;
    }

    @Override
    public final int getThemeId() {
        return service.themeId;
    }

    @Override
    public final boolean isPortrait() {
        return service.portrait;
    }

    @Override
    public final void showAppPicker(int slot) {
        service.showAppPicker(slot);
    }

    @Override
    public final Vibrator getVibrator() {
        return service.vibrator;
    }

    @Override
    public final int getLastTypeIndex() {
        return service.getLastTypeIndex();
    }

    @Override
    public final ServiceHolder getHolder() {
        return service.serviceHolder;
    }

    @Override
    public final SwipeApi getSettings() {
        return service.swipeApi;
    }

    @Override
    public final boolean isEnabled() {
        return !service.destroyed;
    }

    @Override
    public final int getScreenWidth() {
        return SwiperService.screenWidth;
    }

    @Override
    public final int getPageOffset(int index) {
        return service.mapPageIndex(index);
    }

    @Override
    public final void setPageItems(int index, int slot, ArrayList<BaseFloatItem> items) {
        service.addPage(index, slot, items);
    }

    @Override
    public final ArrayList<BaseFloatItem> getPageItems(int slot) {
        return service.getItemsBySlot(slot);
    }
}
