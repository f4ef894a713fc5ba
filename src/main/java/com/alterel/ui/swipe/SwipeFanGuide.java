/*
 * Holds the views and state of the fan swipe guide and coordinates its lifecycle. FanAnimListener
 * marks the intro finished and starts the looping effects. SwipeFanListener forwards scroll and
 * page events to the views, and a settle triggers dismiss. dismiss stops the effects and scales
 * the fan out, with FanEndListener hiding the container. About a second later, FanResetRunnable
 * releases and nulls every view, so each caller must tolerate null fields after that.
 */
package com.alterel.ui.swipe;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.theme.fan.BackItemGalaxy;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.CometView;
import com.cmcm.swiper.theme.fan.EarthView;
import com.cmcm.swiper.theme.fan.FanBackground;
import com.cmcm.swiper.theme.fan.FanMum;
import com.cmcm.swiper.theme.fan.SelectTexters;
import com.cmcm.swiper.theme.fan.SpaceStarts;
import com.cmcm.swiper.theme.fan.SunView;
import com.alterel.boost.acc.util.DisplayUtils;

public final class SwipeFanGuide {
    public EarthView earthView;
    public SelectTexters selectTexters;
    public BackItemGalaxy backItemGalaxy;
    public SunView sunView;
    /**
     * This container's visibility defines isShown, and FanResetRunnable sets it to null after a
     * dismiss.
     */
    public ViewGroup container;
    public CometView cometView;
    public SpaceStarts spaceStarts;
    /**
     * When non-null, resetView re-pivots views, and FanAnimListener waits while it is animating.
     */
    public SwiperHost themeHelper;
    public CustomBottomFanItemView bottomItem1;
    public CustomBottomFanItemView bottomItem2;
    public CustomBottomFanItemView bottomItem3;
    public FrameLayout overlay;
    SwipeFanTag callback;
    public FrameLayout bottomLayer;
    public FanMum fanMum = null;
    public FanBackground fanBackground = null;
    /**
     * Created on the constructing thread, so that thread must have a Looper; FanAnimListener posts
     * restarts here.
     */
    public Handler handler = new Handler();
    /**
     * Holds the latest page, written by SwipeFanListener.onPageChanged.
     */
    public int position = 0;
    /**
     * When true, FanAnimListener does not resume the looping effects after the intro.
     */
    public boolean dragging = false;
    /**
     * The current fan scale. It is 1 after the intro ends and 0 after reset. dismiss uses it both
     * as the starting scale and to compute the animation length.
     */
    public float offset = 0.0f;
    public Context context;

    public SwipeFanGuide(Context context) {
        this.context = context;
    }

    /**
     * This is false after reset, because container is null then.
     */
    public final boolean isShown() {
        return this.container != null && this.container.getVisibility() == View.VISIBLE;
    }

    /**
     * Collapses the view instantly, since duration 0 applies at once, to alpha 0 and scale 0. With
     * a theme helper set, scaling pivots on the left edge at screen height.
     */
    public final void resetView(View view) {
        view.animate().alpha(0.0f).setDuration(0).start();
        view.animate().scaleX(0.0f).setDuration(0).start();
        view.animate().scaleY(0.0f).setDuration(0).start();
        if (this.themeHelper != null) {
            view.setPivotX(0.0f);
            view.setPivotY(DisplayUtils.getScreenHeight(this.context));
        }
    }

    /**
     * This undoes what FanAnimListener starts: scroll-child mode is turned off and each effect
     * that exists is stopped.
     */
    public final void stopAnimations() {
        if (this.fanMum != null) {
            this.fanMum.setIsScrollChild(false);
        }
        if (this.spaceStarts != null) {
            this.spaceStarts.stop();
        }
        if (this.earthView != null) {
            this.earthView.stop();
        }
        if (this.backItemGalaxy != null) {
            this.backItemGalaxy.stop();
        }
    }

    /**
     * The effects are stopped first so they do not keep drawing during the scale-out.
     */
    public final void dismiss() {
        stopAnimations();
        if (this.overlay != null) {
            // The duration grows with |offset|: 100 ms at offset 0, 200 ms at 0.5 and 300 ms at 1.
            long duration = 100 + (long) (200.0f * Math.abs(this.offset));
            // fanMum scales from its current offset to 0. AnticipateOvershoot dips past the start
            // value before it settles.
            ObjectAnimator fanMumScaleX = ObjectAnimator.ofFloat(this.fanMum, "scaleX", new float[]{this.offset, 0.0f});
            ObjectAnimator fanMumScaleY = ObjectAnimator.ofFloat(this.fanMum, "scaleY", new float[]{this.offset, 0.0f});
            fanMumScaleX.setInterpolator(new AnticipateOvershootInterpolator());
            fanMumScaleY.setInterpolator(new AnticipateOvershootInterpolator());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(fanMumScaleX, fanMumScaleY);
            set.setDuration(duration);
            set.start();
            this.overlay.animate().scaleX(0.0f).setDuration(duration).start();
            this.overlay.animate().scaleY(0.0f).setDuration(duration).start();
            this.overlay.animate().alpha(0.0f).setDuration(duration).start();
            // These are used without null checks, so bottomLayer, spaceStarts, fanMum and sunView
            // must be set whenever overlay is.
            this.bottomLayer.animate().alpha(0.0f).setDuration(duration).start();
            this.spaceStarts.animate().alpha(0.0f).setDuration(duration).start();
            this.fanMum.animate().alpha(0.0f).setDuration(duration).start();
            this.sunView.animate().scaleX(0.0f).setDuration(duration).start();
            this.sunView.animate().scaleY(0.0f).setDuration(duration).start();
            this.sunView.animate().alpha(0.0f).setDuration(duration).start();
            // The listener is attached after start(), but the set ends at least 100 ms later, so
            // FanEndListener still receives onAnimationEnd.
            set.addListener(new FanEndListener(this));
        }
        // Reset is scheduled even when overlay is null. At 1000 ms it comes after the 300 ms
        // scale-out that follows offset 1.
        new Handler().postDelayed(new FanResetRunnable(this), 1000);
    }

    /**
     * Walks the tree depth-first, releasing each group before its children; a null view is
     * ignored.
     */
    final void recycleViewTree(View view) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup v = (ViewGroup) view;
                // The child count is read before releaseView, which only changes visibility and
                // drawables and leaves the children list intact.
                int count = v.getChildCount();
                releaseView(v);
                for (int i = 0; i < count; i++) {
                    recycleViewTree(v.getChildAt(i));
                }
            } else {
                releaseView(view);
            }
        }
    }

    /**
     * Drops drawables and the drawing cache, resets the layer type to none and sets GONE.
     */
    private static void releaseView(View v) {
        if (v != null) {
            v.setBackgroundDrawable(null);
            if (v instanceof ImageView) {
                ImageView iv = (ImageView) v;
                iv.setImageDrawable(null);
                iv.setBackgroundDrawable(null);
            }
            v.destroyDrawingCache();
            v.setLayerType(View.LAYER_TYPE_NONE, null);
            v.setVisibility(View.GONE);
        }
    }
}
