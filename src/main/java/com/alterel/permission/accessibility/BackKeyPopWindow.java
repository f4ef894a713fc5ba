package com.alterel.permission.accessibility;

import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;

//可以被返回键收起的弹窗
public abstract class BackKeyPopWindow extends PopWindow{

    @Override
    protected final boolean onKey(View v, int keyCode, KeyEvent event) {
        //拦截返回键
        new StringBuilder("isBackPressed  ").append(event);
        // Only a back-key down counts. The up event and a null event fall through to the base
        // handling.
        boolean isBackPress = event != null &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;

        // onBackPressed is called only on a back press, so subclasses may hide themselves inside
        // it. Returning true consumes the key.
        if(isBackPress && onBackPressed()) {
            return true;
        }else {
            return super.onKey(v, keyCode, event);
        }
    }



    public boolean onBackPressed(){
        return true;
    }

    /**
     * Runs the action 300 ms later on the content view. Does nothing if no content view is set
     * yet.
     */
    public final void postAfterDelay(Runnable action){
        if(getContentView() != null)
            ViewCompat.postOnAnimationDelayed(getContentView(), action, 300);
    }

}
