/*
 * Non-focusable popup window that closes when its content view gets a touch outside its bounds,
 * using an OutsideTouchListener and a PopupKeyListener attached to that content view.
 */
package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.cmcm.swiper.StyleIds;

/**
 * 
 * 自定义非模态PopupWindow<br>
 * <p>
 * 备注： 
 * 1) 外部点击会隐藏弹出窗口<br>
 * 
 */
public class CmPopupWindow extends PopupWindow {

    /**
     * 判断坐标是否落在视图范围内
     */
    static boolean isInView(float x, float y, View view) {
        // The comparisons are strict, so a point exactly on an edge counts as outside; the bounds
        // are the view's left, top, right and bottom as it reports them.
        return view.getLeft() < x && view.getRight() > x && view.getTop() < y && view.getBottom() > y;
    }

    public CmPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmPopupWindow() {
        // With a null content view, no listeners are attached.
        this(null, 0, 0);
    }

    public CmPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, false);
        setBackgroundDrawable(null);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置拦截触摸事件
        setTouchable(true);
        setOutsideTouchable(true);
        // 拦截按键事件
        if (contentView != null) {
            contentView.setFocusableInTouchMode(true);
            contentView.setOnTouchListener(new OutsideTouchListener(this, contentView));
            contentView.setOnKeyListener(new PopupKeyListener(this));
        }
        setAnimationStyle(StyleIds.menushow);
        update();
    }

}
