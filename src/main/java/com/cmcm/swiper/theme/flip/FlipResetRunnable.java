package com.cmcm.swiper.theme.flip;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.bitmap.ScreenUtils;

/**
 * Tears down the flip view and its curl state, then posts a delayed re-show of the window.
 */
final class FlipResetRunnable implements Runnable {
    final FlipTheme view;
    final boolean flag;

    FlipResetRunnable(FlipTheme view, boolean flag) {
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The animation is finished before the views are reset and cleared.
        this.view.finishCloseAnimation();
        this.view.resetViews();
        this.view.clearContent();
        this.view.setFlipVisible(false);
        SwipeHelper.getInstance().swipeApi.attachToContainer(this.view.rootView);
        this.view.swipeWindow.getLayoutParams().flags = 264;
        // updateViewLayout throws for a view not attached to the WindowManager, so it is only
        // called while the root view has a parent.
        if (!(this.view.rootView == null || this.view.rootView.getParent() == null)) {
            this.view.swipeWindow.getWindowManager().updateViewLayout(this.view.rootView, this.view.swipeWindow.getLayoutParams());
        }
        ScreenUtils.setVisibilityIfChanged(this.view.rootView, 8);
        this.view.swipeWindow.setHidden(true);
        // The window is removed only when keepWindow is false; otherwise it just stays hidden.
        if (!this.view.keepWindow) {
            this.view.swipeWindow.removeWindow();
        }
        this.view.curlView.onPause();
        this.view.swipeWindow.getPageHolder(0).content = null;
        this.view.swipeWindow.getPageHolder(1).content = null;
        this.view.swipeWindow.getPageHolder(2).content = null;

        // 清空前后一帧的所有值以及原值
        CurlView cv = this.view.curlView;
        if (cv.renderer != null) {
            // Makes the next onSurfaceChanged redo the viewport, layout and projection.
            cv.renderer.initialized = false;
        }
        for (CurlMesh page : cv.pages) {
            page.reset();
            page.frontReady = false;
            CurlPage curlPage = page.getTexturePage();
            // Dirty flags are dropped so the renderer won't upload stale bitmaps for pages being
            // removed.
            curlPage.backDirty = false;
            curlPage.frontDirty = false;
            cv.renderer.removePage(page);
        }
        cv.dragOffsetX = 0.0f;
        cv.dragOffsetY = 0.0f;
        cv.animating = false;
        cv.leftPage = null;
        cv.rightPage = null;
        cv.curlPage = null;
        cv.pendingPage = null;
        // -1 marks that no curl is in progress.
        cv.curlState = -1;
        cv.dragging = false;
        cv.startDistance = 0.0d;
        cv.curlProgress = 0.0d;
        cv.pageMoved = false;
        cv.flipStarted = false;
        cv.touchDown = false;
        this.view.flipping = false;
        FlipTheme.access$9800(this.view);
        // Re-shows the window after 100 ms, and only if it is still active and ready then.
        this.view.handler.postDelayed(new FlipResumeRunnable(this), 100);
        if (this.view.guideView != null) {
            // 8 is View.GONE.
            this.view.guideView.setVisibility(8);
            FlipTheme.access$10000(this.view);
        }
        FlipTheme.access$10100(this.view);
    }
}
