/*
 * Handles a close from the background view in order of priority. An edit request goes straight to
 * callback.onPrepare. Otherwise it leaves edit mode on the bottom page, or else on the middle
 * page, and calls onPrepare only when neither page is editing. One close therefore undoes at most
 * one edit mode.
 */
package com.cmcm.swiper.theme.fan.custom;

import com.cmcm.swiper.theme.fan.OnCloseListener;

final class EditModeListener implements OnCloseListener {

    final CustomFanController controller;

    EditModeListener(CustomFanController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClose(boolean isEdit) {
        if (isEdit) {
            if (this.controller.callback != null) {
                this.controller.callback.onPrepare();
            }
        } else if (this.controller.bottomItemView != null && this.controller.bottomItemView.editMode) {
            this.controller.bottomItemView.setEditMode(false);
        } else if (this.controller.middleItemView != null && this.controller.middleItemView.editMode) {
            this.controller.middleItemView.setEditMode(false);
        } else if (this.controller.callback != null) {
            this.controller.callback.onPrepare();
        }
    }

}
