/*
 * On a trigger-mode selection, passes the same position to the mode label first and then to the
 * trigger-mode change.
 */
package com.cmcm.iswipe;

import com.cmcm.iswipe.widget.OnIntSelectedListener;

final class FloatSwipeChangeListener implements OnIntSelectedListener {

    final FloatSwipeSettingsActivity activity;

    FloatSwipeChangeListener(FloatSwipeSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSelected(int pos) {
        this.activity.updateModeText(pos);
        this.activity.changeTriggerMode(pos);
    }
}
