/*
 * Consumes Menu and Back key presses on a popup and closes the popup when it is open.
 */
package com.alterel.curlfloat.util.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 屏蔽back键, 监听menu键
 */
final class PopupKeyListener implements View.OnKeyListener {
    final CmPopupWindow popupWindow;

    PopupKeyListener(CmPopupWindow cmPopupWindow) {
        this.popupWindow = cmPopupWindow;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the down press of these two keys is consumed; their up events and all other
            // keys return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
                // Returns true even when the popup was already closed.
                return true;
            }
        }
        return false;
    }

}
