/*
 * Re-evaluates the go/cancel button on delete key events. Android calls this for both key down and
 * key up, so one press toggles twice. Returning false lets the input still delete the character.
 */
package com.telbenex.business.sdk.search.views;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
    final SearchController controller;

    SearchKeyListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            this.controller.toggleGoOrCancel();
        }

        return false;
    }
}
