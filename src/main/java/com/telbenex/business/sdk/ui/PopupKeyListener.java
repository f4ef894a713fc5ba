/*
 * Key handler for CmPopupWindow's content view. A menu or back key press closes the popup if it is
 * showing, and the press is consumed even when the popup is not showing.
 */
package com.telbenex.business.sdk.ui;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
    final CmPopupWindow popupWindow;

    PopupKeyListener(CmPopupWindow popupWindow){
        this.popupWindow = popupWindow;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 处理按菜单键和回退键的情况
        if ((keyCode == KeyEvent.KEYCODE_MENU ||
                keyCode == KeyEvent.KEYCODE_BACK) &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return true;
        }
        // Releases of those keys and all other keys are left to the view.
        return false;
    }
}
