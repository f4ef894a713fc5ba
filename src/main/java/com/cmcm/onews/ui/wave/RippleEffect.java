package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.cmcm.onews.ui.ThrottledAction;

/**
 * Touch ripple state and animations for one view. A touch down resets the paints and posts a tap
 * runnable; after the tap timeout, that runnable fades in a background circle, and when the
 * fade-in ends the foreground circle expands if the touch is still held. A release or cancel calls
 * finishRipple, which either hurries the expand and then fades out, or only fades out, and may
 * send the click through RippleClickHandler. The update listeners write radius, center and alpha
 * back into these fields and redraw through the ticker.
 */
public final class RippleEffect {
    /**
     * Target of the expand animation; setSize computes it.
     */
    private float maxRadius;
    /**
     * Radius of the background circle, which is always drawn at the view center.
     */
    public float circleRadius;
    /**
     * Current radius of the foreground circle; it is reset to 0 on every touch down.
     */
    float currentRadius;
    /**
     * Center of the foreground circle. It starts at the touch point and startExpand moves it
     * toward the view's middle.
     */
    float touchDownX;
    float touchDownY;
    
    ValueAnimator radiusAnimator;
    ValueAnimator centerXAnimator;
    ValueAnimator centerYAnimator;
    ValueAnimator fadeOutAnimator;
    ValueAnimator fadeInAnimator;
    
    /**
     * Set once the touch has ended, been canceled or left the bounds. While it is false, the end
     * of the fade-in keeps starting an expand.
     */
    boolean released;
    private float rightBound;
    private float bottomBound;
    /**
     * Hit area for the layout's ACTION_MOVE check.
     */
    RectF bounds = new RectF();
    
    /**
     * The fade-out runs from rippleMaxAlpha down to rippleMinAlpha, and startExpand sets the
     * foreground to rippleMaxAlpha.
     */
    int rippleMaxAlpha = 255;
    int rippleMinAlpha = 0;
    /**
     * Start and end alpha of the background fade-in.
     */
    int fadeInStartAlpha = 70;
    int fadeInEndAlpha = 255;
    int innerColor = 0;
    int outerColor = 0;
    private boolean isRectMode = true;
    boolean tapPending = false; // true while the delayed tap runnable is posted
    boolean pressed = false; //press event has triggered
    Paint backgroundPaint;
    Paint foregroundPaint;
    /**
     * Length of the slow expand that starts when the fade-in ends while the touch is held.
     */
    long repeatDelay = 1200;
    /**
     * Fade-out length when finishRipple finds no expand or fade-in running.
     */
    private long fadeOutDuration = 500;
    /**
     * Length of a full expand; finishRipple scales it by the part of the radius animation still
     * left.
     */
    private long moveDuration = 250;
    /**
     * Fade-out length in the restart path, and the click delay when instantClick is off.
     */
    long clickDelay = 150;
    /**
     * Never changed after this initializer, so the restart branch of finishRipple always calls
     * startExpand.
     */
    private boolean alwaysAnimate = true;
    boolean instantClick = false;
    static boolean sTapAllowed = true; //cleared on touch down, set again once the click is delivered or the ripple is canceled
    /**
     * Bound to the main looper, so click messages run on the UI thread whichever thread builds the
     * ripple.
     */
    Handler clickHandler = new RippleClickHandler(this,Looper.getMainLooper());
    
    View.OnClickListener clickListener;

    ThrottledAction ticker;
    View view = null;
    
    /**
     * Copied in by NewsItemRootLayout before setSize; used for the bounds and for clipping.
     */
    float paddingLeft = 0;
    float paddingRight = 0;
    float paddingTop = 0;
    float paddingBottom = 0;
    
    /**
     * Both paints start fully transparent with color 0. A layout that changes innerColor or
     * outerColor must recolor the paints too, as NewsItemRootLayout does.
     */
    public RippleEffect(View view) {
        this.view = view;
        // Circle mode: setSize then uses half the diagonal for both radii.
        isRectMode = false;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(innerColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setAlpha(0);
        
        foregroundPaint = new Paint();
        foregroundPaint.setColor(outerColor);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setAlpha(0);
        
        ticker = new RippleRedrawTicker(this);
    }
    
    /**
     * Example: height 100 and width 300 give a diagonal of about 316.2, so in circle mode
     * maxRadius and circleRadius are both about 158.1.
     */
    public final void setSize(final float height, final float width) {
        this.bottomBound = height;
        this.rightBound = width;
        
        float diagnolSquared = Math.abs(bottomBound) * Math.abs(bottomBound) + Math.abs(rightBound) * Math.abs(rightBound);
        float diagnol = (float) Math.sqrt(diagnolSquared);
        maxRadius = isRectMode ? Math.min(bottomBound, rightBound) / 2.2f : diagnol / 2;
        circleRadius = isRectMode ? Math.min(bottomBound, rightBound) / 2.2f : diagnol / 2;

        // The bounds start at paddingLeft and paddingTop but reach the full width and height.
        bounds.set(paddingLeft, paddingTop, rightBound, bottomBound);
        view.invalidate();

    }
    
    /**
     * Fades the foreground alpha linearly after startDelay. sendClickOnStart goes to
     * FadeOutListener, which posts the click when the animation actually starts, so after the
     * delay.
     */
    private void startFadeOut(final long duration, final long startDelay, final boolean sendClickOnStart) {
        fadeOutAnimator = ValueAnimator.ofInt(rippleMaxAlpha, rippleMinAlpha).setDuration(duration);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setStartDelay(startDelay);
        fadeOutAnimator.addUpdateListener(new FillAlphaUpdateListener(this));
        fadeOutAnimator.addListener(new FadeOutListener(this, sendClickOnStart));
        fadeOutAnimator.start();
    }
    
    /**
     * Only removes the posted runnable; tapPending is left as it is.
     */
    void cancelPendingTap() {
        view.removeCallbacks(pendingTapRunnable);
    }
    
    /**
     * completeAnimation is true on release and false on a cancel or a move out of bounds. False
     * allows taps again at once; true leaves that to the click handler.
     */
    final void finishRipple(boolean completeAnimation) {
        boolean restarting = false;
        pressed = false;

        if (!completeAnimation) {
            sTapAllowed = true;
        }
        // A running expand or fade-in means the ripple is cut short and hurried to its end.
        // Otherwise only a plain fade-out is started.
        restarting = (centerXAnimator != null && centerXAnimator.isRunning())
                || (fadeInAnimator != null && fadeInAnimator.isRunning());

        if (restarting) {
            boolean hasPendingAnimation = (centerXAnimator != null && centerXAnimator.isRunning());
            if (fadeOutAnimator != null)
                fadeOutAnimator.cancel();
            if (fadeInAnimator != null)
                fadeInAnimator.cancel();
            if (centerXAnimator != null)
                centerXAnimator.cancel();
            if (centerYAnimator != null)
                centerYAnimator.cancel();

            // Example: if the radius animation is 30% done, the fraction left is 0.7, so the rest
            // of the expand takes 0.7 × 250 = 175 ms and the fade-out waits those same 175 ms. A
            // finished or missing radius animator keeps 1.0, a full 250 ms.
            float animatedFraction = 1.0f;
            if (radiusAnimator != null) {
                // keep only the part of the radius animation that is still left
                if (radiusAnimator.isRunning()) {
                    float animatedRatio = 1.0f - radiusAnimator.getAnimatedFraction();
                    animatedFraction = animatedRatio;
                }
                radiusAnimator.cancel();
            }
            if (foregroundPaint != null)
                foregroundPaint.setAlpha(rippleMaxAlpha);

            // cancel and start.
            if (completeAnimation || hasPendingAnimation || alwaysAnimate) {
                startExpand((long)(animatedFraction * moveDuration));
            }
            // The fade-out lasts clickDelay and starts when the expand ends; the click is sent
            // only when completeAnimation is true.
            startFadeOut(clickDelay, (long)(animatedFraction * moveDuration), completeAnimation);
        } else {
            // Start the ripple fade animation.
            if (fadeOutAnimator != null)
                fadeOutAnimator.cancel();
            if (fadeInAnimator != null)
                fadeInAnimator.cancel();
            if (backgroundPaint != null) {
                backgroundPaint.setAlpha(0);
                ticker.trigger(false);
            }
            // A full fade-out of fadeOutDuration with no delay.
            startFadeOut(fadeOutDuration, 0, completeAnimation);
            
        }
    }
    
    /**
     * Moves the foreground center linearly from the touch point to the view center, and grows the
     * radius from currentRadius to maxRadius, all three over the same duration.
     */
    void startExpand(final long duration) {
        // Alpha is set first so the circle is visible from the first frame of the expand.
        foregroundPaint.setAlpha(rippleMaxAlpha);
        
        centerXAnimator = ValueAnimator.ofFloat(touchDownX, rightBound / 2).setDuration(duration);
        centerXAnimator.setInterpolator(new LinearInterpolator());
        centerXAnimator.addUpdateListener(new CenterXUpdateListener(this));
        centerXAnimator.start();
        
        
        centerYAnimator = ValueAnimator.ofFloat(touchDownY, bottomBound / 2).setDuration(duration);
        centerYAnimator.setInterpolator(new LinearInterpolator());
        centerYAnimator.addUpdateListener(new CenterYUpdateListener(this));
        centerYAnimator.start();
        
        radiusAnimator = ValueAnimator.ofFloat(currentRadius, maxRadius).setDuration(duration);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.addUpdateListener(new RadiusUpdateListener(this));
        radiusAnimator.start();
    }
    
    /**
     * Posted on touch down and run early on release; it clears tapPending and starts the fade-in.
     */
    Runnable pendingTapRunnable = new RippleRestartRunnable(this);
    
    void startFadeIn() {
        // A 140 ms linear fade of the background alpha. Its end listener starts a repeatDelay-long
        // expand if the touch is still held.
        fadeInAnimator = ValueAnimator.ofInt(fadeInStartAlpha, fadeInEndAlpha).setDuration(140);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addUpdateListener(new BackgroundAlphaUpdateListener(this));
        fadeInAnimator.addListener(new RippleEndListener(this));
        fadeInAnimator.start();
    }

    public final void draw(Canvas canvas) {
        // save and restore limit the clip to the ripple, so later drawing on the canvas is not
        // clipped. Circles whose alpha is 0 are skipped.
        canvas.save();
        // draw ripple
        canvas.clipRect(paddingLeft, paddingTop, rightBound - paddingRight, bottomBound);
        if (backgroundPaint != null && backgroundPaint.getAlpha() != 0)
            canvas.drawCircle(rightBound / 2, bottomBound / 2, circleRadius, backgroundPaint);
        
        if (foregroundPaint != null && foregroundPaint.getAlpha() != 0)
            canvas.drawCircle(touchDownX, touchDownY, currentRadius, foregroundPaint);
        canvas.restore();
    }

	/**
	 * Touch down: it resets the state and both alphas, clears the static tap flag so other ripples
	 * ignore touches, and posts the tap runnable after the system tap timeout.
	 */
	void startAntimatingRadius(float x, float y) {
        pressed = true;
		sTapAllowed = false;
        released = false;
        currentRadius = 0;
		if (backgroundPaint != null) {
            backgroundPaint.setAlpha(0);
        }
		if (foregroundPaint != null) {
            foregroundPaint.setAlpha(0);
        }
		
		touchDownX = x;
		touchDownY = y;
        // A runnable still pending from an earlier touch is removed, so only one is ever queued.
        if (tapPending) {
            cancelPendingTap();
        }
        tapPending = true;
        view.postDelayed(pendingTapRunnable, ViewConfiguration.getTapTimeout());
	}

	/**
	 * Release: if the tap timeout has not passed yet, the fade-in is started right away, so even a
	 * quick tap shows the ripple. The released guard makes repeat calls do nothing.
	 */
	void endAntimatingRadius() {
        if (!released) {
            if (tapPending) {
                cancelPendingTap();
                pendingTapRunnable.run();
            }
            released = true;
            // After an early fade-in, fadeInAnimator is still running, so finishRipple takes its
            // restart path and completes the expand quickly.
            finishRipple(true);
        }
	}
}
