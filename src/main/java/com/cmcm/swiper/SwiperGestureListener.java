/*
 * Turns raw gestures into swiper actions. A tap on a visible side strip records the side and, for
 * the flip and fan themes, reports a corner tap; other taps and flings hide the corners. A scroll
 * drives an opening curl, updates the fan's drag offset, or, past the sizeUnit thresholds,
 * dismisses a pending guide and opens the theme toward the recorded side. Each scroll with both
 * events also stores dragRatio.
 */
package com.cmcm.swiper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.theme.fan.FanThemeController;
import com.cmcm.swiper.theme.flip.FlipTheme;

final class SwiperGestureListener implements GestureDetector.OnGestureListener {
    final SwiperService service;

    SwiperGestureListener(SwiperService service) {
        this.service = service;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        service.swiperView.onTouchStart(e);
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        boolean flipTouched;
        // Stays true only when a flip or fan theme handles the tap; every other outcome sets it
        // false.
        flipTouched = true;
        SwiperView flip = service.swiperView;
        if (service.leftStripLayout != null && service.leftStripLayout.getParent() != null && service.leftStripLayout.getVisibility() == View.VISIBLE
                && e.getRawX() < SwiperService.screenWidth / 2) {
            // leftSide is stored before the theme check, so it changes even when no theme handles
            // the tap.
            service.leftSide = true;
            if (service.isFlipTheme()) {
                FlipTheme flip2 = (FlipTheme) service.swiperView;
                boolean left = service.leftSide;
                service.onCornerTapped();
            } else if (service.isFanTheme()) {
                FanThemeController fan = (FanThemeController) service.swiperView;
                boolean left = service.leftSide;
                service.onCornerTapped();
            } else {
                flipTouched = false;
            }
        } else if (service.rightStripLayout != null && service.rightStripLayout.getParent() != null && service.rightStripLayout.getVisibility() == View.VISIBLE
                && e.getRawX() > SwiperService.screenWidth / 2) {
            service.leftSide = false;
            if (service.isFlipTheme()) {
                FlipTheme flip3 = (FlipTheme) service.swiperView;
                boolean left2 = service.leftSide;
                service.onCornerTapped();
            } else if (service.isFanTheme()) {
                FanThemeController fan2 = (FanThemeController) service.swiperView;
                boolean left2 = service.leftSide;
                service.onCornerTapped();
            } else {
                flipTouched = false;
            }
        } else {
            // Taps outside both visible strips hide the corners and are not consumed.
            service.hideCornersIfShown();
            flipTouched = false;
        }
        return flipTouched;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float offsetX;
        float offsetY;
        if (e1 == null || e2 == null) {
            return false;
        }
        // Offsets are start minus current, so offsetX is positive when the finger moved left and
        // offsetY is positive when it moved up.
        offsetX = e1.getX() - e2.getX();
        offsetY = e1.getY() - e2.getY();
        float dx1 = Math.abs(e2.getX() - e1.getX());
        float dy1 = Math.abs(e2.getY() - e1.getY());
        // For example, a drag of 300 by 400 pixels gives 500; with a scaled width of 1000,
        // dragRatio is 0.5.
        float distance = (float) Math.sqrt((dx1 * dx1) + (dy1 * dy1));
        service.dragRatio = distance / SwiperService.getScaledWidth();
        // While a flip curl is opening, the drag moves the page instead of starting a new open.
        if (service.isFlipTheme() && ((FlipTheme) service.swiperView).openInProgress) {
            ((FlipTheme) service.swiperView).curlView.dragPage(e1, e2);
        } else if (service.isFanTheme() && service.swiperView.isShowing()) {
            FanThemeController fan = (FanThemeController) service.swiperView;
            if ((fan.themeView != null && fan.themeView.getContainer() != null) && fan.visible) {
                float fanDx = Math.abs(e2.getX() - e1.getX());
                float fanDy = Math.abs(e2.getY() - e1.getY());
                // full drag length, scaled from a 320 based layout
                float radius = fan.swiperHost.getScreenWidth() * 304.0F / 320.0F;
                // For example, width 1080 gives a radius of 1026; a 1231-pixel drag gives about
                // 1.2, which the next step damps to 1.04.
                fan.dragOffset = (float) Math.sqrt(fanDx * fanDx + fanDy * fanDy) / radius;
                if (fan.dragOffset > 1.0F) {
                    fan.dragOffset = (fan.dragOffset - 1.0F) * 0.2F + 1.0F;
                }
                if (fan.themeView != null) {
                    fan.themeView.clear();
                }
            }
        } else {
            // dir makes inward drags positive: from the left strip the finger moves right
            // (negative offsetX), and from the right strip it moves left.
            int dir = 1;
            if (service.leftSide) {
                dir = -1;
            }
            // True when the vertical offset stays below sizeUnit, in either direction.
            boolean verticalIntent = Math.abs(offsetY) < service.sizeUnit;
            // Read as (small vertical and inward over sizeUnit) or (upward over sizeUnit and
            // inward over 0.3 sizeUnit). With sizeUnit 100: 120 inward and 20 vertical opens; 40
            // inward and 150 up opens; 40 inward and 50 down does not.
            if (verticalIntent && (dir * offsetX) > service.sizeUnit
                    || (offsetY > service.sizeUnit && dir * offsetX > service.sizeUnit * 0.3F)) {
                // The first accepted swipe dismisses a pending tip. Reason 1 is reported only if
                // the tip was not acknowledged.
                if (service.guideShowing) {
                    service.guideShowing = false;
                    if (!service.guideStopping) {
                        SwipeHelper.getInstance().swipeApi.reportGuideEvent(0, 1);
                    }
                    service.hideAnimGuide();
                }
                // While palm rejection is on and tools are disabled, a valid swipe counts as a
                // corner tap instead of opening the theme.
                if (service.palmRejecting && !SwipeHelper.getInstance().swipeApi.isToolsEnabled()) {
                    service.onCornerTapped();
                } else if (service.isFlipTheme()) {
                    FlipTheme flipTheme2 = (FlipTheme) service.swiperView;
                    boolean leftSide = service.leftSide;
                    flipTheme2.openCurl(leftSide);
                } else if (service.isFanTheme()) {
                    FanThemeController fan2 = (FanThemeController) service.swiperView;
                    boolean leftSide = service.leftSide;
                    fan2.openFan(leftSide);
                }
            }
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling only hides the corners and is not consumed.
        service.hideCornersIfShown();
        return false;
    }
}
