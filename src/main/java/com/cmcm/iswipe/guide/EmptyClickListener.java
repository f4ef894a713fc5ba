/*
 * Click handler for the guide's enable button whose onClick is empty, so a tap is taken but does
 * nothing.
 */
package com.cmcm.iswipe.guide;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final SwipeGuideView guideView;

    EmptyClickListener(SwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void onClick(View v) {

    }
}
