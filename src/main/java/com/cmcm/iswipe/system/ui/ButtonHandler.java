package com.cmcm.iswipe.system.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Runs a dialog's button actions on the main thread: a button message (what is the button id,
 * obj its listener) calls the listener; MSG_DISMISS closes the dialog.
 */
final class ButtonHandler extends Handler {
    static final int MSG_DISMISS = 1;

    private final DialogInterface dialog;

    ButtonHandler(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                break;
            case MSG_DISMISS:
                ((DialogInterface) msg.obj).dismiss();
                break;
            default:
                break;
        }
    }
}
