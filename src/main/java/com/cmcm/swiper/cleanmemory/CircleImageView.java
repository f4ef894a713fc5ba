/*
 * Self-inflating circle widget that plays a one-shot animation: the icon container pulses, then a
 * line image spins while the icon pulses again. startAnimation stores a listener, and
 * CircleImageViewEndListener calls it when an inner 600 ms timer ends, about 1150 ms in.
 * VisibilityAnimatorListener shows the view when the whole set starts and hides it when the set
 * ends, about 1600 ms in. updateLayout is separate from the animation: it picks the circle
 * background from a padding value and sizes the icon container around a rectangle.
 */
package com.cmcm.swiper.cleanmemory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

public class CircleImageView extends LinearLayout {
    private AnimatorSet animatorSet = null;
    private View iconContainer;
    private ImageView lineImage;
    private ImageView iconImage;
    private ImageView backgroundImage;
    /**
     * Package-private so CircleImageViewEndListener can read it; each startAnimation call replaces
     * it.
     */
    AnimationFinishedListener finishListener;

    public CircleImageView(final Context context) {
        this(context, null);
    }

    public CircleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the four lookups below need those ids in
        // circle_image_view.
        LayoutInflater.from(getContext()).inflate(LayoutIds.circle_image_view, this);
        iconContainer = findViewById(ViewIds.onetap_icon_container);
        lineImage = (ImageView) findViewById(ViewIds.onetap_line);
        iconImage = (ImageView) findViewById(ViewIds.onetap_icon);
        backgroundImage = (ImageView) findViewById(ViewIds.onetap_bg);

        // Pulses the container from 0.9 down to 0.8 and back on both axes over 400 ms; this is the
        // first stage of the sequence.
        ObjectAnimator scaleXa = ObjectAnimator.ofFloat(iconContainer, "scaleX",
                new float[] { 0.9f, 0.8f, 0.8f, 0.9f });
        scaleXa.setDuration(400);
        ObjectAnimator scaleYa = ObjectAnimator.ofFloat(iconContainer, "scaleY",
                new float[] { 0.9f, 0.8f, 0.8f, 0.9f });
        scaleYa.setDuration(400);
        final AnimatorSet blinkAnimation = new AnimatorSet();
        blinkAnimation.playTogether(scaleXa, scaleYa);

        ObjectAnimator lineRotationAnimation = ObjectAnimator.ofFloat(lineImage, "rotation", new float[] {0f, 10000000});
        lineRotationAnimation.setDuration(1200);
        ObjectAnimator scaleXb = ObjectAnimator.ofFloat(iconImage, "scaleX",
                new float[] { 0.9f, 0.8f, 0.8f, 0.9f });
        scaleXb.setDuration(800);
        ObjectAnimator scaleYb = ObjectAnimator.ofFloat(iconImage, "scaleY",
                new float[] { 0.9f, 0.8f, 0.8f, 0.9f });
        scaleYb.setDuration(800);
        // Timer with no target: it exists so its end listener fires 150 + 600 = 750 ms into the
        // second stage, before the 1200 ms rotation finishes.
        ValueAnimator lastAnimator = new ValueAnimator();
        lastAnimator.setFloatValues(0f, 1f);
        lastAnimator.setDuration(600);
        lastAnimator.addListener(new CircleImageViewEndListener(this));
        AnimatorSet nestedBubblesAnimation = new AnimatorSet();
        nestedBubblesAnimation.playTogether(scaleXb, scaleYb, lastAnimator);
        // The delay applies to the nested set, so the icon pulse and the timer both start 150 ms
        // after the line starts rotating.
        nestedBubblesAnimation.setStartDelay(150);

        final AnimatorSet rotationBubblesAnimation = new AnimatorSet();
        rotationBubblesAnimation.playTogether(lineRotationAnimation, nestedBubblesAnimation);

        animatorSet = new AnimatorSet();
        // Blink ends before the second stage starts; that stage lasts as long as its longest
        // child, the 1200 ms rotation, so the whole set runs 400 + 1200 = 1600 ms.
        animatorSet.playSequentially(blinkAnimation, rotationBubblesAnimation);
        animatorSet.addListener(new VisibilityAnimatorListener(this));
    }
    
    public final void updateLayout(int topPadding, Rect rect) {
        LayoutParams iconParams = (LayoutParams) iconContainer.getLayoutParams();
        // A top padding of 80 or more selects the red circle; anything lower uses the default
        // circle.
        if(topPadding>=80) {
            backgroundImage.setBackgroundResource(DrawableIds.boost_tag_onetap_circle_red_bg);
        } else {
            backgroundImage.setBackgroundResource(DrawableIds.boost_tag_onetap_circle_bg);
        }
        if (rect != null) {
            // Makes the container 1.5 times the rectangle and centres it on it: a 100x60 rect at
            // left 20, top 40 gives 150x90 with topMargin 40 + (60-90)/2 = 25 and leftMargin 20 +
            // (100-150)/2 = -5.
            iconParams.width = rect.width() + rect.width()/2;
            iconParams.height = rect.height() + rect.height()/2;
            iconParams.topMargin = rect.top + (rect.height() - iconParams.height)/2 ;
            iconParams.leftMargin = rect.left + (rect.width() - iconParams.width)/2 ;
            iconContainer.setLayoutParams(iconParams);
        }
    }

    public final void startAnimation(AnimationFinishedListener finishListener) {
        // Cancel a running set so start() begins again from the first blink. The cancel ends the
        // old timer, so the new listener is set only after it and hears just its own end.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
            // Cancelling also ends the set, so VisibilityAnimatorListener hides the view; the
            // start callback of the restarted set shows it again.
            iconContainer.clearAnimation();
        }
        this.finishListener = finishListener;
        animatorSet.start();
    }
    
    public final boolean isAnimating() {
        // isStarted stays true from start() until the set ends or is cancelled, so a caller can
        // use this check to avoid restarting mid-run.
        return (animatorSet.isStarted() || animatorSet.isRunning());
    }

}
