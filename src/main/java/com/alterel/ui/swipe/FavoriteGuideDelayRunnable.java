/*
 * A delayed task that calls SwipeFavoriteGuideTip.showGuide on the tip it holds.
 */
package com.alterel.ui.swipe;

final class FavoriteGuideDelayRunnable implements Runnable {
    final SwipeFavoriteGuideTip tip;

    FavoriteGuideDelayRunnable(SwipeFavoriteGuideTip tip) {
        this.tip = tip;
    }

    @Override
    public final void run() {
        SwipeFavoriteGuideTip.showGuide(this.tip);
    }
}
