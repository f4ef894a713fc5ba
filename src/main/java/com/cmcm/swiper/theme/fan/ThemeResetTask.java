/*
 * Tears down the fan theme UI of a FanThemeController. It removes the root view from the host's
 * window manager, releases the UFO and recycles the view tree, then nulls the controller's view
 * fields. It also detaches the notification list, clears the bitmap caches and recycles tool icon
 * bitmaps. Last, it marks the controller not visible and its touch not ended.
 */
package com.cmcm.swiper.theme.fan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alterel.bitloader.BitmapLoader;
import com.alterel.bitmapcache.BitmapCache;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.notify.SwipeNotifyController;

/**
 * 重置扇叶主题的任务。
 */
final class ThemeResetTask implements Runnable {
    final FanThemeController owner;

    ThemeResetTask(final FanThemeController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        // removeView runs only while the root has a parent, because WindowManager.removeView
        // throws for a view that is not attached.
        if ((this.owner.rootView != null)
                && (this.owner.rootView.getParent() != null)) {
            this.owner.swiperHost.getWindowManager().removeView(
                    this.owner.rootView);
        }
        SwipeHelper.getInstance();
        this.owner.releaseUfo();
        // recycleViews must run before rootView is set to null below, or the tree can no longer be
        // reached.
        this.owner.recycleViews(this.owner.rootView);
        if (this.owner.themeView != null) {
            this.owner.themeView.startAnimation();
        }
        this.owner.rootView = null;
        this.owner.searchBar = null;
        this.owner.circleImageView = null;
        this.owner.cleanResultLayout = null;
        this.owner.cleanResultText = null;
        this.owner.topContainer = null;
        this.owner.openSuccessStub = null;
        this.owner.moverView = null;
        this.owner.fingerGuide = null;
        this.owner.introText = null;
        this.owner.favGuideTip = null;
        this.owner.ufoView = null;
        this.owner.searchLayout = null;
        this.owner.dragOffset = 0;
        this.owner.angleGuide = null;
        this.owner.tipTextView = null;
        this.owner.notificationLayout = null;
        this.owner.introStub = null;
        this.owner.notificationStub = null;
        if (this.owner.notifyController != null) {
            final SwipeNotifyController notifyController = this.owner.notifyController;
            if (notifyController.listView != null) {
                // The adapter is detached before the list reference is dropped.
                notifyController.listView.setAdapter(null);
            }
            notifyController.container = null;
            notifyController.listView = null;
            notifyController.clearAllView = null;
        }
        // The global BitmapCache survives if the swipe API asks to keep it, but BitmapLoader's
        // cache is cleared in every case.
        if (!SwipeHelper.getInstance().swipeApi.keepBitmapCache()) {
            BitmapCache.getInstance().clear();
        }
        BitmapLoader.getInstance().clearCache();
        ToolsManager toolsManager = ToolsManager
                .getInstance(this.owner.context);
        if (toolsManager.allTools != null) {
            // Icons backed by a BitmapDrawable have their bitmap recycled before clearIcon,
            // skipping a bitmap that is already recycled. Other icon types are only cleared.
            for (final BaseFloatItem toolItem : toolsManager.allTools) {
                if (toolItem.getIcon() != null
                        && toolItem.getIcon() instanceof BitmapDrawable) {
                    final BitmapDrawable drawable = (BitmapDrawable) toolItem.getIcon();
                    final Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                toolItem.clearIcon();
            }
        }
        // The controller's flags are reset only after all the teardown above has run.
        this.owner.visible = false;
        this.owner.touchEnded = false;
    }
}
