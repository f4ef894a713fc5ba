/*
 * A posted task that calls hide on the favorite guide tip it holds.
 */
package com.alterel.ui.swipe;

final class FavoriteGuideRunnable implements Runnable {
    final SwipeFavoriteGuideTip tip;

    FavoriteGuideRunnable(SwipeFavoriteGuideTip tip) {
        this.tip = tip;
    }

    @Override
    public final void run() {
        this.tip.hide();
    }
}
