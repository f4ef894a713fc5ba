/*
 * Starts the guide window's exit animation when the got-it button is tapped; animateOut ignores
 * taps once the exit has begun.
 */
package com.alterel.permission.accessibility;

import android.view.View;

final class GuideGotItClickListener implements View.OnClickListener{

    final AccessibilityGuidePopWindow owner;
    GuideGotItClickListener(AccessibilityGuidePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.animateOut();
    }

}
