/*
 * Key listener that first offers each key to the window's own onKey and consumes the key when that
 * returns true. Otherwise a back-key press is consumed: it animates the window out if animateEntry
 * is set, or dismisses it. Any other key is passed on.
 */
package com.alterel.permission.accessibility;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

final class PopWindowKeyListener implements  View.OnKeyListener {
    final PopWindow owner;
    private PopWindowKeyListener(PopWindow owner) {
        this.owner = owner;
    }

    PopWindowKeyListener(PopWindow owner, byte unused) {
        this(owner);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.e("PopWindow", "PopWindowOnKey:" + keyCode);
        boolean ret = false;
        if(!owner.onKey(v, keyCode, event)) {
            //拦截返回键
            boolean isBackPress = event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK;

            if (isBackPress) {
                if (owner.animateEntry)
                    owner.animateOut();
                else
                    owner.dismiss();
                ret = true;
            }
        }else {
            ret = true;
        }
        return ret;
    }
}
