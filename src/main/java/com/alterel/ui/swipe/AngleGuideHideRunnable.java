package com.alterel.ui.swipe;

final class AngleGuideHideRunnable implements Runnable {
    final SwipeAngleGuide guide;

    AngleGuideHideRunnable(SwipeAngleGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void run() {
        if (this.guide.themeLayout != null) {
            this.guide.themeLayout.onThemeStop();
        }
        // 8 is View.GONE; both views are gone before the listener's onHide runs.
        this.guide.areaLayout.setVisibility(8);
        this.guide.setVisibility(8);
        if (this.guide.angleGuideListener != null) {
            this.guide.angleGuideListener.onHide();
        }
    }
}
