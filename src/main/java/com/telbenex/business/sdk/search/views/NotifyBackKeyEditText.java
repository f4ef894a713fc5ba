package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class NotifyBackKeyEditText extends EditText {

    public NotifyBackKeyEditText(Context context) {
        super(context);
    }
    public NotifyBackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NotifyBackKeyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs before the input method: a back key release goes to the listener and is consumed
     * whenever a listener is set, otherwise the event passes on.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backKeyListener != null) {
            backKeyListener.onBackKey();
            return true;
        }
       return false;
    }

    private SearchViewCallback backKeyListener;

    public void setOnBackKeyListener(SearchViewCallback listener) {
        backKeyListener = listener;
    }
}
