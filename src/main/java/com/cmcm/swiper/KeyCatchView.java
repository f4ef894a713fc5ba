package com.cmcm.swiper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root of the panel windows: the back key goes to the back listener, and is consumed when the
 * listener reports it handled.
 */
public class KeyCatchView extends FrameLayout {
    private Condition backListener;

    public KeyCatchView(Context context) {
        super(context);
    }

    public KeyCatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackListener(Condition listener) {
        this.backListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && this.backListener != null && this.backListener.check()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
