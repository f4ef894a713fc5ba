package com.cmcm.iswipe.system.ui;

import android.os.Message;
import android.view.View;

/**
 * A tap on one of the dialog's buttons sends that button's message, then closes the dialog.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final MyAlertController controller;

    ButtonClickListener(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        Message message = null;
        if (view == controller.positiveButton && controller.positiveButtonMessage != null) {
            message = Message.obtain(controller.positiveButtonMessage);
        } else if (view == controller.negativeButton && controller.negativeButtonMessage != null) {
            message = Message.obtain(controller.negativeButtonMessage);
        } else if (view == controller.neutralButton && controller.neutralButtonMessage != null) {
            message = Message.obtain(controller.neutralButtonMessage);
        }
        if (message != null) {
            message.sendToTarget();
        }
        controller.handler.obtainMessage(ButtonHandler.MSG_DISMISS, controller.dialogInterface).sendToTarget();
    }
}
