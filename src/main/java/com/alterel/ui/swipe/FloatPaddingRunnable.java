/*
 * Applies one animated padding value to the floating icon on the side it is docked to: left
 * padding when isLeft is set, right padding otherwise, with the other sides zero.
 */
package com.alterel.ui.swipe;

final class FloatPaddingRunnable implements Runnable {
    final FloatPaddingUpdateListener updater;
    final int padding;
    
    FloatPaddingRunnable(FloatPaddingUpdateListener updater, int padding) {
        this.updater = updater;
        this.padding = padding;
    }
    
    @Override
    public void run() {
        if (updater.view.isLeft) {
            updater.view.iconView.setPadding(padding, 0, 0, 0);
        } else {
            updater.view.iconView.setPadding(0, 0, padding, 0);
        }
    }
}
