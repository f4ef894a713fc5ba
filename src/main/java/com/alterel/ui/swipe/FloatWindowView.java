/*
 * Holds the state of the floating dot: its icon view, window layout, screen size, docked side,
 * saved position and pulse animators. FloatTouchListener and the animator listeners and runnables
 * read and write these public and package fields directly. The handler is where those listeners
 * post their icon updates. The static helpers take the view as an argument and act on it through
 * the same fields.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cmcm.swiper.DrawableIds;

public final class FloatWindowView {
    
    public ImageView iconView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    /**
     * Used to choose the docking edge; a value of 0 or less skips snapping on release.
     */
    public int screenWidth;
    public int screenHeight;
    public int savedX;
    public int savedY;
    public boolean isLeft;
    /**
     * Subtracted from the raw touch y by FloatTouchListener unless isAnimating is set.
     */
    public int offsetY;
    public SwipeVisibilityCallback listener;
    public Handler handler;
    
    public AnimatorSet animatorSet;
    public ValueAnimator alphaAnimator;
    public boolean isAnimating = false;
    /**
     * Alpha bounds on a 0 to 255 scale; maxAlpha is restored on each press and after an animation
     * ends or is cancelled.
     */
    public int minAlpha = 70;
    public int maxAlpha = 255;
    
    public Animator.AnimatorListener animatorListener = new FloatAnimatorListener(this);
    public Runnable updateRunnable = new PulseStartRunnable(this);
    public View.OnTouchListener touchListener = new FloatTouchListener(this);
    
    /**
     * Per-gesture touch state written by FloatTouchListener: rawX and rawY hold the latest
     * position, and the down values are recorded at the press.
     */
    float rawX;
    float rawY;
    float downX;
    float downY;
    float downRawX;
    float downRawY;
    
    static void postDragEnd(FloatWindowView view) {
        // Posted rather than run directly, so the restart executes on the handler's thread after
        // the touch callback returns.
        view.handler.post(new PulseRestartRunnable(view));
    }
    
    /**
     * The pulse is over: the dot shows plain again at full alpha.
     */
    static void finishPulse(FloatWindowView view) {
        if (view.iconView != null) {
            view.iconView.setImageResource(DrawableIds.cm_iswipe_whitedot_normal);
            view.iconView.setAlpha(view.maxAlpha);
        }
    }

    public FloatWindowView(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
    
    public final void removeFromWindow() {
        try {
            // The parent check skips an icon that is not attached, since WindowManager.removeView
            // throws for a view it does not hold.
            if (windowManager != null && iconView != null && iconView.getParent() != null) {
                windowManager.removeView(iconView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
