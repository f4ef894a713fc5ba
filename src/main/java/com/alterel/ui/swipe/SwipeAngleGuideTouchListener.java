/*
 * Touch listener that closes the angle guide on the first finger-down. It notifies the guide's
 * theme listener if one is set, then hides both the area layout and the guide. Every event is
 * consumed, so views beneath get no touches.
 */
package com.alterel.ui.swipe;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeAngleGuideTouchListener implements View.OnTouchListener {
    final SwipeAngleGuide guide;

    public SwipeAngleGuideTouchListener(SwipeAngleGuide guide) {
        this.guide = guide;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return true;

            case MotionEvent.ACTION_DOWN:
                if (this.guide.themeLayout != null) {
                    this.guide.themeLayout.onThemeUpdate();
                }

                this.guide.areaLayout.setVisibility(View.GONE);
                this.guide.setVisibility(View.GONE);
                return true;

        }

    }
}
