/*
 * Delayed task that starts the helper view's animation with true, and skips it if the helper view
 * was not found.
 */
package com.alterel.permission.accessibility;

final class HelperRevealTask implements Runnable {

    final AccessibilityGuidePopWindow owner;

    HelperRevealTask(AccessibilityGuidePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(owner.helperView != null)
            owner.helperView.startAnimation(true);
    }
}
