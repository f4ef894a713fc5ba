/*
 * Holds a guide fan reference, but its click handler has an empty body, so a click on the view it
 * is set on changes nothing.
 */
package com.alterel.ui.swipe;

import android.view.View;

public final class FanImageClickListener implements View.OnClickListener {
        final SwipeGuideFan fan;

        public FanImageClickListener(SwipeGuideFan swipeGuideFan) {
            this.fan = swipeGuideFan;
        }

        public final void onClick(View view) {
        }
    }
