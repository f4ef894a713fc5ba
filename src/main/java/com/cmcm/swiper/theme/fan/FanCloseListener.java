/*
 * Reacts to close requests passed through the fan's star layer. A visible request asks the
 * callback to prepare; otherwise an open edit mode is left first (third sector before second), and
 * the callback prepares only when neither sector is editing.
 */
package com.cmcm.swiper.theme.fan;

final class FanCloseListener implements OnCloseListener {
    final FanThemeView owner;

    FanCloseListener(FanThemeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose(boolean visible) {
        if (visible) {
            if (this.owner.listener != null) {
                this.owner.listener.onPrepare();
            }
        } else if (owner.thirdItem != null && owner.thirdItem.editMode) {
            owner.thirdItem.setEditMode(false);
        } else if (owner.secondItem != null && owner.secondItem.editMode) {
            owner.secondItem.setEditMode(false);
        } else if (this.owner.listener != null) {
            this.owner.listener.onPrepare();
        }
    }
}
