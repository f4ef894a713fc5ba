/*
 * Tears down SwipeFanGuide about a second after dismiss. It releases each effect view, recycles
 * the whole container tree, and then clears every view reference and resets offset. Afterward
 * isShown returns false and listeners that null-check the fields do nothing.
 */
package com.alterel.ui.swipe;

final class FanResetRunnable implements Runnable {
    final SwipeFanGuide controller;

    FanResetRunnable(SwipeFanGuide controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Release runs while the references still exist; it must come before the fields are nulled
        // below.
        if (this.controller.spaceStarts != null) {
            this.controller.spaceStarts.release();
        }
        if (this.controller.backItemGalaxy != null) {
            this.controller.backItemGalaxy.release();
        }
        if (this.controller.sunView != null) {
            this.controller.sunView.release();
        }
        if (this.controller.earthView != null) {
            this.controller.earthView.release();
        }
        // recycleViewTree drops drawables and the drawing cache from every descendant and sets
        // each one GONE. A null container is ignored.
        this.controller.recycleViewTree(this.controller.container);
        if (this.controller.bottomItem1 != null) {
            this.controller.bottomItem1.release();
        }
        if (this.controller.bottomItem2 != null) {
            this.controller.bottomItem2.release();
        }
        if (this.controller.bottomItem3 != null) {
            this.controller.bottomItem3.release();
        }
        // Clearing container is what makes isShown false and makes SwipeFanListener.onScroll
        // ignore input.
        this.controller.container = null;
        this.controller.cometView = null;
        this.controller.spaceStarts = null;
        this.controller.fanMum = null;
        this.controller.earthView = null;
        this.controller.selectTexters = null;
        this.controller.backItemGalaxy = null;
        this.controller.sunView = null;
        this.controller.fanBackground = null;
        this.controller.overlay = null;
        this.controller.bottomItem1 = null;
        this.controller.bottomItem2 = null;
        this.controller.bottomItem3 = null;
        // With offset 0, a later dismiss starts its scale from 0 and lasts 100 ms.
        this.controller.offset = 0.0f;
    }
}
