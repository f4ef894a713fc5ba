/*
 * Drives a switch's thumb animation frame by frame. onStart marks the switch as sliding, and each
 * onTick moves the thumb by step and requests a redraw. hasMore keeps the frames coming while the
 * thumb lies strictly inside the track. onStop then sets the checked state from the thumb's final
 * position and clears the sliding flag.
 */
package com.cmcm.iswipe.widget;

/**
 * 划动
 */
final class SwitchSlideCallback implements FrameCallback {
    final CommonSwitchButton switchButton;

    SwitchSlideCallback(CommonSwitchButton button) {
        this.switchButton = button;
    }

    @Override
    public final void onStart() {
        this.switchButton.isSliding = true;
    }

    @Override
    public final boolean hasMore() {
        // The inequalities are strict, so sliding stops as soon as either thumb edge reaches or
        // passes the matching track edge.
        return this.switchButton.thumbRect.right < this.switchButton.trackRect.right
                && this.switchButton.thumbRect.left > this.switchButton.trackRect.left;
    }

    @Override
    public final void onTick(int step) {
        this.switchButton.moveThumb(step);
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread,
        // so frames can tick off the main thread.
        this.switchButton.postInvalidate();
    }

    @Override
    public final void onStop() {
        this.switchButton.setCheckedInClass(this.switchButton
                .getStatusBasedOnPos());
        this.switchButton.isSliding = false;
    }
}
