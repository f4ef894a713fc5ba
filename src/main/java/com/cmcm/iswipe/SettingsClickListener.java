/*
 * Click handler that applies the theme currently selected in the settings activity; the clicked
 * view is ignored.
 */
package com.cmcm.iswipe;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

    final FloatSwipeSettingsActivity parent;

    SettingsClickListener(FloatSwipeSettingsActivity activity){
        parent = activity;
    }

    @Override
    public final void onClick(View v) {
        this.parent.applySelectedTheme();
    }
}
