/*
 * On each global layout pass, this listener recomputes the galaxy guide's vertical insets from the
 * root view's height. The root height becomes bottomInset. statusBarOffset is the real screen
 * height minus statusTitleHeight and that root height; it is clamped at 0 and gains 20 dp on
 * screens no taller than defaultLayoutHeight. navBarHeight is the view's screenHeight minus the
 * root height, reduced by 10 dp when positive.
 */
package com.cmcm.iswipe.guide;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.iswipe.util.AppHelper;

final class SwipeGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GalaxySwipeGuideView guideView;

    SwipeGuideLayoutListener(GalaxySwipeGuideView guideLayout) {
        guideView = guideLayout;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        guideView.guideRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = guideView.guideRootView.getRootView().getHeight();

        guideView.bottomInset = screenHeight;

        int realHeight = AppHelper.getRealHeight();
        // For example, a real height of 1920, a title height of 60 and a root of 1800 give 60. A
        // root of 1920 gives -60, which is clamped to 0 below.
        guideView.statusBarOffset = realHeight - guideView.statusTitleHeight
                - guideView.bottomInset;

        if (guideView.statusBarOffset < 0) {
            guideView.statusBarOffset = 0;
        }

        // For example, a screenHeight of 1920 and a root of 1800 give 120. At density 3, 10 dp is
        // 30 px, which leaves 90.
        guideView.navBarHeight = guideView.screenHeight
                - guideView.bottomInset;
        if (guideView.navBarHeight > 0) {
            guideView.navBarHeight -= DensityUtil.dpToPx(guideView.getContext(), 10);
        }
        if (guideView.statusBarOffset > 0) {
            // The extra 20 dp applies only when the offset is positive and the real height is no
            // more than defaultLayoutHeight.
            if (AppHelper.getRealHeight() <= guideView.defaultLayoutHeight) {
                guideView.statusBarOffset += DensityUtil.dpToPx(guideView.getContext(), 20);
            }
        }
    }
}
