/*
 * PopupWindow that closes on a touch outside its content or on the menu or back key, through
 * listeners installed on the content view. Setting suppressDismiss keeps outside touches from
 * closing it.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.telbenex.business.sdk.SdkStyleIds;

public class CmPopupWindow extends PopupWindow {
    boolean suppressDismiss = false;

    public CmPopupWindow() {
        // A null content view skips the listener setup below.
        this(null, 0, 0, false);
    }

    public CmPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CmPopupWindow(View contentView, int width, int height,
                          boolean focusable) {
        super(contentView, width, height, focusable);

        // 去除PopupWindow背景
        setBackgroundDrawable(null);

        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);

        if (contentView != null) {
            // Lets the content view hold focus in touch mode, so it can receive the key events
            // that PopupKeyListener handles.
            contentView.setFocusableInTouchMode(true);
            contentView.setOnTouchListener(new PopupTouchListener(this, contentView));

            contentView.setOnKeyListener(new PopupKeyListener(this));
        }
        setAnimationStyle(SdkStyleIds.menushow);

        update();
    }
}
