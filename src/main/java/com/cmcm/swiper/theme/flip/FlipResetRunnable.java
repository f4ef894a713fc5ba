/*
 * Runnable that closes the flip theme and returns it to its starting state. It hides the intro
 * text and guides, leaves edit mode, reattaches the swipe window, makes the window non-focusable,
 * hides container and host, pauses the curl view and drops the three page bitmaps. It then resets
 * every curl mesh and the curl view's drag and fold state, removes each mesh from the renderer and
 * schedules a resume 100 ms later.
 */
package com.cmcm.swiper.theme.flip;

import android.view.View;
import android.view.WindowManager;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.bitmap.ScreenUtils;

final class FlipResetRunnable implements Runnable {
    final FlipTheme view;
    final boolean flag;

    FlipResetRunnable(FlipTheme view, boolean flag) {
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.view.hideIntroText();
        this.view.hideAngleGuide();
        this.view.onThemeReset();
        this.view.exitEditMode(false);
        SwipeHelper.getInstance().swipeApi.attachToContainer(this.view.container);
        // The window flags are replaced outright: not focusable and laid out over the whole
        // screen, so the window stops taking key input.
        this.view.host.getLayoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // The layout update is only sent while the container has a parent, since the window
        // manager rejects updates for a view it does not hold.
        if (!(this.view.container == null || this.view.container.getParent() == null)) {
            this.view.host.getWindowManager().updateViewLayout(this.view.container, this.view.host.getLayoutParams());
        }
        ScreenUtils.setVisibilityIfChanged(this.view.container, View.GONE);
        this.view.host.setShown(false);
        // The window is collapsed only when the pages are not locked; otherwise it just stays
        // hidden.
        if (!this.view.lockedPages) {
            this.view.host.hideLayersTemporarily();
        }
        this.view.curlView.onPause();
        // Pages 0 to 2 of the host lose their bitmaps here; each getPage call must return a page
        // or this throws.
        this.view.host.getPage(0).bitmap = null;
        this.view.host.getPage(1).bitmap = null;
        this.view.host.getPage(2).bitmap = null;

        // 清空前后一帧的所有值以及原值
        CurlView cv = this.view.curlView;
        // Clearing initialized lets the next onSurfaceChanged run its viewport, projection and
        // layout setup again.
        if (cv.renderer != null) {
            cv.renderer.initialized = false;
        }
        // Each mesh loses its readiness and dirty flags, so no stale texture is uploaded later.
        for (CurlMesh page : cv.pages) {
            page.reset();
            page.frontReady = false;
            CurlPage curlPage = page.getTextureInfo();
            curlPage.backDirty = false;
            curlPage.frontDirty = false;
            // removePage is synchronized on the renderer, so this waits for any frame in progress
            // before taking the mesh out of both lists.
            cv.renderer.removePage(page);
        }
        cv.downX = 0.0f;
        cv.downY = 0.0f;
        cv.animating = false;
        cv.savedFoldStart.set(0.0f, 0.0f);
        cv.savedFoldEnd.set(0.0f, 0.0f);
        cv.savedDragStart.set(0.0f, 0.0f);
        cv.savedDragEnd.set(0.0f, 0.0f);
        // -1 marks that no page is curled; the next open starts again on page 0.
        cv.currentPosition = -1;
        cv.pendingRedraw = false;
        cv.savedFoldRadius = 0.0d;
        cv.savedFoldDistance = 0.0d;
        cv.pastHalf = false;
        cv.needsRedraw = false;
        cv.isOpen = false;
        this.view.curlTouchEnabled = false;
        FlipTheme.clearOpenInProgress(this.view);
        // The resume runs 100 ms later and shows the host again only if it is enabled and not
        // animating at that moment.
        this.view.handler.postDelayed(new FlipResumeRunnable(this), 100);
        if (this.view.guideFan != null) {
            this.view.guideFan.setVisibility(View.GONE);
            FlipTheme.clearGuideShowing(this.view);
        }
        FlipTheme.hideNotificationGuide(this.view);
    }
}
