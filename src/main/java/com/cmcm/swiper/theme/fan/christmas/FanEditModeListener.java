/*
 * Close callback for the fan theme: entering edit mode re-prepares the fan config, while a plain
 * close first takes the third item view out of edit mode, else the second, and only re-prepares
 * the config when neither item was editing.
 */
package com.cmcm.swiper.theme.fan.christmas;

import com.cmcm.swiper.theme.fan.OnCloseListener;

///Edit mode listener for fan view.
final class FanEditModeListener implements OnCloseListener {
    final ChristmasFanTheme owner;

    FanEditModeListener(ChristmasFanTheme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose(boolean editMode) {
        // Only one branch runs per call, so a close while both items are editing clears the third
        // one first and needs a second call for the second.
        if (editMode) {
            if (owner.fanConfig != null) {
                owner.fanConfig.onPrepare();
            }
        } else if (owner.thirdItemView != null && owner.thirdItemView.editMode) {
            owner.thirdItemView.setEditMode(false);
        } else if (owner.secondItemView != null && owner.secondItemView.editMode) {
            owner.secondItemView.setEditMode(false);
        } else if (owner.fanConfig != null) {
            owner.fanConfig.onPrepare();
        }
    }
}
