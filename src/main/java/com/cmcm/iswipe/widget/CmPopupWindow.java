/*
 * A PopupWindow that its content closes: a touch inside the content view or the back key calls
 * dismiss. The four-argument constructor does the setup: no background, input method allowed,
 * touchable, outside touches enabled. It then attaches the listeners when content is given. The
 * no-argument constructor passes null content, so no listeners are attached. The AttributeSet
 * constructor skips this setup entirely.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class CmPopupWindow extends PopupWindow {

    public CmPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmPopupWindow() {
        this(null, 0, 0);
    }

    public CmPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public CmPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(null);

        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        if (contentView != null) {
            contentView.setFocusableInTouchMode(true);
            setupListeners(contentView);
        }

        setAnimationStyle(2131230776);
        // Applies the settings above to the popup if it is already showing.
        update();
    }

    private void setupListeners(final View contentView) {
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int id = v.getId();
                if (id == contentView.getId()) {
                    if (isTouchInside(event.getX(), event.getY(), contentView)) {
                        dismiss();
                    }
                }
                // Returning false leaves the event unconsumed, so the content view still gets its
                // normal touch handling.
                return false;
            }
        });
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // Not consumed, so other key handling on the view still runs after the dismiss.
                return false;
            }
        });
    }

    /**
     * The test is strict on all four sides, so a point exactly on an edge counts as outside: with
     * left 0 and right 100, x = 0 and x = 100 both return false.
     */
    final boolean isTouchInside(float x, float y, View contentView) {
        if (contentView.getLeft() < x && contentView.getRight() > x &&
                contentView.getTop() < y && contentView.getBottom() > y) {
            return true;
        }
        return false;
    }
}
