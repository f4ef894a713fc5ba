package com.alterel.permission.accessibility;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A window added straight to the WindowManager over other apps. PopWindowManagerImpl creates it,
 * sets context and arguments, calls onCreate, adds the content view and calls onAttached;
 * dismiss removes it and calls onDestroy once.
 */
public abstract class PopWindow {
    protected Context context;
    protected Bundle arguments;
    protected View contentView;
    /** Set by windows that animate in; an unhandled back then animates out instead of closing. */
    protected boolean animateEntry;
    /** True while the exit animation runs; dismiss waits for it. */
    boolean dismissing;
    private WindowManager windowManager;

    protected abstract WindowManager.LayoutParams createLayoutParams();

    protected abstract void onCreate();

    protected abstract void onDestroy();

    protected abstract void onAttached();

    protected boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Fades the content out, then dismisses.
     */
    protected void animateOut() {
        contentView.animate().alpha(0f).setDuration(300)
                .setListener(new PopWindowAnimatorListener(this)).start();
    }

    protected final void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new PopWindowKeyListener(this, (byte) 0));
    }

    protected final View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public final View getContentView() {
        return contentView;
    }

    final void attach() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(contentView, createLayoutParams());
        onAttached();
    }

    public final void dismiss() {
        if (dismissing || windowManager == null) {
            return;
        }
        WindowManager wm = windowManager;
        windowManager = null;
        try {
            wm.removeView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onDestroy();
    }
}
