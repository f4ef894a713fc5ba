/*
 * Hides the guide fan it was built with when clicked, taking it out of layout with GONE rather
 * than leaving its space as INVISIBLE would.
 */
package com.alterel.ui.swipe;

import android.view.View;

import com.alterel.module.ModuleRegistry;

public final class FanCloseClickListener implements View.OnClickListener {
        final SwipeGuideFan fan;

        public FanCloseClickListener(SwipeGuideFan swipeGuideFan) {
            this.fan = swipeGuideFan;
        }

        public final void onClick(View view) {
            ModuleRegistry.getInstance().getModule();
            this.fan.setVisibility(View.GONE);
        }
    }
