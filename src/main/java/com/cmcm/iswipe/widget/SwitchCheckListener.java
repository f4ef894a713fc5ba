/*
 * Forwards every checked-state change of the switch to its clickListener, passing the switch
 * itself as the clicked view, so one click handler covers both taps and state changes. It does
 * nothing when no clickListener is set.
 */
package com.cmcm.iswipe.widget;

import android.widget.CompoundButton;

/**
 * 选中
 */
final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommonSwitchButton switchButton;

    SwitchCheckListener(CommonSwitchButton button) {
        this.switchButton = button;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton view,
                                       final boolean status) {
        if (this.switchButton.clickListener != null) {
            this.switchButton.clickListener.onClick(this.switchButton);
        }
    }
}
