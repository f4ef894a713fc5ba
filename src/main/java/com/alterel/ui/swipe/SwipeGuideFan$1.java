package com.alterel.ui.swipe;

import android.view.View;

public final class SwipeGuideFan$1 implements View.OnClickListener {
        final SwipeGuideFan fan;

        public SwipeGuideFan$1(SwipeGuideFan swipeGuideFan) {
            this.fan = swipeGuideFan;
        }

        /**
         * Clicks on this listener do nothing.
         */
        public final void onClick(View view) {
        }
    }
