/*
 * Sets the floating view's icon alpha to one animated value; FloatAlphaUpdateListener posts it to
 * the view's handler on each frame.
 */
package com.alterel.ui.swipe;

final class FloatAlphaRunnable implements Runnable {
    final FloatAlphaUpdateListener updater;
    final int alpha;
    
    FloatAlphaRunnable(FloatAlphaUpdateListener updater, int alpha) {
        this.updater = updater;
        this.alpha = alpha;
    }
    
    @Override
    public void run() {
        updater.view.iconView.setAlpha(alpha);
    }
}
