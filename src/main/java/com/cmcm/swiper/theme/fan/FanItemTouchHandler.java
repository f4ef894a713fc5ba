/*
 * Handles touches on fan items for FanThemeController. Clicks and long clicks are ignored unless
 * the item's type equals the controller's fanState. A click first reports the shown titles and the
 * app list, records a slot state and runs the item. It then picks a follow-up by item kind: direct
 * actions collapse the fan, memory tools start a clean animation, float items close or switch
 * page, and add-app items open a picker or a popup. The moveTo and layout methods set moverView's
 * position, size, item and visibility.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.View;

import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.capture.ScreenCaptureImageActivity;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.AllAppsItem;
import com.alterel.ui.floatwindow.item.CaptureItem;
import com.alterel.ui.floatwindow.item.FloatItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.alterel.ui.floatwindow.item.QrCodeItem;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.cmcm.swiper.theme.fan.custom.FanItemViewCallback;

import java.util.ArrayList;
import com.alterel.curlfloat.util.device.CameraSupport;

final class FanItemTouchHandler implements FanItemViewCallback {
    final FanThemeController owner;

    FanItemTouchHandler(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void moveTo(final float translationX, final float translationY) {
        // With no moverView, both moveTo overloads do nothing; this one jumps at once, while the
        // other animates over 300 ms with the given listener.
        if (this.owner.moverView != null) {
            this.owner.moverView.setTranslationX(translationX);
            this.owner.moverView.setTranslationY(translationY);
        }
    }

    @Override
    public final void moveTo(final float translationX, final float translationY, final Animator.AnimatorListener animatorListener) {
        if (this.owner.moverView != null) {
            final ViewPropertyAnimator animator = this.owner.moverView.animate().translationX(translationX).translationY(translationY).setDuration(300L);
            animator.setListener(animatorListener);
            animator.start();
        }
    }

    @Override
    public final void onItemClick(final BaseFloatItem item, final View view, final int frameCount) {
        // A null item, or an item whose type differs from fanState, is ignored with no report or
        // action.
        if (item != null && this.owner.fanState == item.getType()) {
            this.owner.reportCount = 1;
            this.owner.defaultTrigger = 1;
            // Both counters take frameCount + 1, e.g. 2 for frameCount 1; each is cleared to 0
            // only after its own report is sent.
            this.owner.frameCount = frameCount + 1;
            this.owner.extraCount = frameCount + 1;
            this.owner.pendingPackage = item.getKey();
            final FanThemeController owner = this.owner;
            // Ten slots preset to empty strings: fewer titles leave the rest empty and titles past
            // the tenth are dropped, e.g. three titles fill array[0..2] and array[3..9] go out
            // empty.
            final String[] array = {"", "", "", "", "", "", "", "", "", ""};
            ArrayList<String> list;
            if (owner.themeView != null) {
                list = owner.themeView.getTitles(owner.fanState);
            }
            else {
                list = null;
            }
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size() && i < 10; ++i) {
                    array[i] = list.get(i);
                }
                // The shown-items report needs a swiper host, yet frameCount is reset whenever
                // titles exist.
                if (owner.swiperHost != null) {
                    SwipeHelper.getInstance().swipeApi.reportShownItems(owner.themeId, owner.fanState + 1, owner.frameCount, array[0], array[1], array[2], array[3], array[4], array[5], array[6], array[7], array[8], array[9]);
                }
                owner.frameCount = 0;
            }
            // The app-list report sends extraCount and the clicked package's key, then clears both
            // so the next click starts fresh.
            final FanThemeController owner2 = this.owner;
            ArrayList<String> titles = null;
            if (owner2.themeView != null) {
                titles = owner2.themeView.getTitles(owner2.fanState);
            }
            if (titles != null && !titles.isEmpty()) {
                SwipeHelper.getInstance().swipeApi.updateAppList(2, owner2.themeId + 1, owner2.extraCount, titles, owner2.pendingPackage);
                owner2.extraCount = 0;
                owner2.pendingPackage = "";
            }
            this.owner.swiperHost.setTipVisibility(View.GONE);
            item.execute();
            // Slot state 2 marks an add-app click and 4 any other click; onItemLongClick records
            // 3.
            if (item instanceof AddAppItem) {
                FanThemeController.updateSlotState(this.owner, this.owner.fanState, 2);
            }
            else {
                FanThemeController.updateSlotState(this.owner, this.owner.fanState, 4);
            }
            if (item instanceof AllAppsItem) {
                // clickCount is set for AllAppsItem, and the follow-up branch below still runs for
                // it.
                this.owner.clickCount = 1;
            }
            // Direct actions recycle the clicked view and collapse the fan 40 ms later through
            // CollapseRunnable; no other follow-up runs.
            if (item.isDirectAction()) {
                this.owner.recycleViews(view);
                this.owner.handler.postDelayed(new CollapseRunnable(this), 40L);
            }
            else if (item instanceof MemoryTool) {
                // Only a CustomFanItemView supplies the icon the clean animation starts from; with
                // any other view the clean step is skipped.
                if (view != null && view instanceof CustomFanItemView) {
                    final ImageView imageView = ((CustomFanItemView)view).getImageView();
                    final int themeColorKey = ((MemoryTool)item).getThemeColorKey();
                    final ImageView centerIcon = this.owner.themeView.getIcon();
                    // On fan state 0 with a non-null first page item, the clean animation targets
                    // the theme view's center icon; otherwise it gets null as its target rect.
                    if (this.owner.fanState == 0 && this.owner.swiperHost.getPageItems(this.owner.fanState) != null && !this.owner.swiperHost.getPageItems(this.owner.fanState).isEmpty() && this.owner.swiperHost.getPageItems(this.owner.fanState).get(0) != null) {
                        // Both branches pass the same rects to startClean and differ only in which
                        // page item they read.
                        if (CameraSupport.isSupported() && CameraSupport.isSupported() && !FlowPreferences.getInstance(this.owner.context).getBoolean("SWIPE_NO_USER_CAMERA", false)) {
                            final FanThemeController controller = this.owner;
                            final Rect rect = BaseFloatItem.getViewRect(imageView);
                            if (this.owner.swiperHost.getPageItems(this.owner.fanState).size() > 1) {
                                this.owner.swiperHost.getPageItems(this.owner.fanState).get(1);
                            }
                            FanThemeController.startClean(controller, themeColorKey, rect, BaseFloatItem.getViewRect(centerIcon));
                        }
                        else {
                            final FanThemeController controller = this.owner;
                            final Rect rect = BaseFloatItem.getViewRect(imageView);
                            this.owner.swiperHost.getPageItems(this.owner.fanState).get(0);
                            FanThemeController.startClean(controller, themeColorKey, rect, BaseFloatItem.getViewRect(centerIcon));
                        }
                    }
                    else {
                        FanThemeController.startClean(this.owner, themeColorKey, BaseFloatItem.getViewRect(imageView), null);
                    }
                    // This clean path ends by asking the host to show the item's key.
                    this.owner.swiperHost.showApp(item.getKey());
                }
            }
            else if (item instanceof FloatItem) {
                // QR and capture items close the fan before launching; QR items and plain float
                // items then switch to page 1, the plain ones after clearing the item's icon.
                if (item instanceof QrCodeItem) {
                    this.owner.close(false);
                    QrCodeItem.openQrCode();
                    this.owner.setPage(1);
                }
                else if (item instanceof CaptureItem) {
                    this.owner.close(false);
                    ScreenCaptureImageActivity.launchCapture(this.owner.rootView.getContext());
                }
                else {
                    item.clearIcon();
                    this.owner.setPage(1);
                }
            }
            else if (item instanceof AddAppItem && item.getType() == 2) {
                // An add-app item of type 2 opens the app picker for its color index, and one of
                // type 1 opens a tools popup; both happen only when hideLabel is false.
                if (!((AddAppItem)item).hideLabel) {
                    ModuleRegistry.getInstance().getModule();
                    ModuleRegistry.getInstance().getModule();
                    this.owner.swiperHost.showAppPicker(item.getColorIndex());
                }
            }
            else if (item instanceof AddAppItem && item.getType() == 1 && !((AddAppItem)item).hideLabel) {
                ToolsManager.getInstance(this.owner.context).showPopup(-10, this.owner);
            }
        }
    }

    @Override
    public final void onItemLongClick(final BaseFloatItem item, final View view) {
        // Long clicks use the same page rule as clicks and record slot state 3.
        if (item != null && this.owner.fanState == item.getType()) {
            this.owner.defaultTrigger = 3;
            FanThemeController.updateSlotState(this.owner, this.owner.fanState, 3);
            // mapPosition of the theme view's count picks the mode. For results other than 1 and
            // 2, a direct-action float item collapses the fan after 40 ms. For 1 or 2, the theme
            // view is locked and the device vibrates for 50 ms, but only when the theme view is
            // not active and the item is not an add-app item.
            if (BaseFloatItem.mapPosition(this.owner.themeView.getCount()) != 2 && BaseFloatItem.mapPosition(this.owner.themeView.getCount()) != 1) {
                if (item instanceof FloatItem && item.isDirectAction()) {
                    this.owner.recycleViews(view);
                    this.owner.handler.postDelayed(new CollapseDelayedRunnable(this), 40L);
                }
            }
            else if (this.owner.themeView != null && !this.owner.themeView.isActive() && !(item instanceof AddAppItem)) {
                this.owner.themeView.setLocked(true);
                ModuleRegistry.getInstance().getModule();
                final FanThemeController owner = this.owner;
                // Vibration errors are caught and printed, so the long click still completes after
                // the theme view is locked.
                try {
                    if (owner.swiperHost.getVibrator() != null) {
                        owner.swiperHost.getVibrator().vibrate(50L);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onItemLayout(final BaseFloatItem item, final int width, final int height) {
        // moverView is shown, sized to the laid-out item and given that item; onLayoutDone hides
        // it again.
        ScreenUtils.setVisibilityIfChanged(this.owner.moverView, View.VISIBLE);
        if (this.owner.moverView != null) {
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.owner.moverView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                this.owner.moverView.setWidth(width);
                this.owner.moverView.setLayoutParams(layoutParams);
            }
            this.owner.moverView.setItemController(item);
        }
    }

    @Override
    public final void onLayoutDone() {
        ScreenUtils.setVisibilityIfChanged(this.owner.moverView, View.GONE);
    }

    @Override
    public final void onLayoutReset() {
        // Entering or leaving edit mode lets the fan take touches again. The sectors are not
        // rebuilt here: that would end the edit mode being entered.
        if (this.owner.themeView != null) {
            this.owner.themeView.reset();
        }
    }
}
