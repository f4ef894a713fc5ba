package com.cmcm.iswipe.system.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

/**
 * Caps a shown dialog's window at a height: message obj is the window and arg1 the most pixels
 * it may take. A window already within the cap keeps its height.
 */
final class HeightLimitHandler extends Handler {
    HeightLimitHandler(MyAlertController controller) {
    }

    @Override
    public void handleMessage(Message msg) {
        Window window = (Window) msg.obj;
        if (window != null && window.getDecorView().getHeight() > msg.arg1) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = msg.arg1;
            window.setAttributes(attributes);
        }
    }
}
