/*
 * LinearLayout panel for the swipe-angle guide, driven by click IDs. "great" hides the guide
 * content, shows the area layout, and moves the finger image over an 800 ms animation. It also
 * posts a hide runnable on handler 2000 ms later. "thanks" and the other button notify the theme
 * listener and turn the swipe state off. The view fields and handler are public and never assigned
 * in this class, so they must be set before startAnimation or onClick runs.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.ThemeListener;
import com.alterel.curlfloat.util.common.ActivityLauncher;

/**
 * Guide panel: "great" plays a finger swipe animation, while "thanks" and "alterel" close out
 * the guide.
 */
public class SwipeAngleGuide extends LinearLayout
        implements View.OnClickListener {

    public Handler handler;
    public LinearLayout guideLayout;
    public LinearLayout cleanLayout;
    public RelativeLayout areaLayout;
    public ImageView fingerImage;
    public ImageView directionImage;
    public TextView thanksText;
    private final int animDurationMs = 800;
    private final int hideDelayMs = 2000;
    float startX;
    float startY;
    float endX;
    float endY;
    public SwipeGuideCallback angleGuideListener;
    public TextView hintText;
    ThemeListener themeLayout;

    public SwipeAngleGuide(Context context) {
        super(context);
    }

    public SwipeAngleGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeAngleGuide(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIThemeLayout(ThemeListener themeLayout) {
        this.themeLayout = themeLayout;
    }

    public void setIAngleGuideInterface(SwipeGuideCallback callback) {
        this.angleGuideListener = callback;
    }

    public final void startAnimation() {
        this.guideLayout.setVisibility(View.GONE);
        this.areaLayout.setVisibility(View.VISIBLE);

        // 计算手指移动的轨迹
        this.startX = DensityUtil.dpToPx(getContext(), -12.0F);
        // Example: relative to its resting place, the finger starts 12 dp left and 93 dp down and
        // ends 141 dp right and 167 dp up from that start, at (129 dp, -74 dp).
        this.endX = (this.startX + DensityUtil.dpToPx(getContext(), 141.0F));
        this.startY = DensityUtil.dpToPx(getContext(), 93.0F);
        this.endY = (this.startY - DensityUtil.dpToPx(getContext(), 167.0F));

        this.fingerImage.setTranslationX(this.startX);
        this.fingerImage.setTranslationY(this.startY);

        // The animated value runs linearly from 0 to 1. The updater and end listener receive this
        // guide, which carries the start and end points.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});

        animator.setDuration(800L);
        animator.setInterpolator(new LinearInterpolator());
        // Draws the finger above its siblings so it is not hidden by the area layout.
        fingerImage.bringToFront();

        animator.addUpdateListener(new AngleGuideAnimUpdater(this));
        animator.addListener(new AngleGuideAnimListener(this));
        animator.start();
        // The hide runnable is timed separately from the animator and fires 1200 ms after the 800
        // ms animation would end.
        this.handler.postDelayed(new AngleGuideHideRunnable(this), 2000L);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == ViewIds.swipe_angle_on_thanks) {
            if (themeLayout != null) {
                themeLayout.onThemeUpdate();
            }
            setVisibility(View.GONE);
			
            ModuleRegistry.getInstance().getModule();
			
            // setState(false, 9) runs for both thanks and alterel, but only thanks hides the
            // view and refreshes.
            SwipeHelper.getInstance().swipeApi.setState(false, 9);
            SwipeHelper.getInstance().swipeApi.refresh();
            
        } else if (id == ViewIds.swipe_angle_great) {
            startAnimation();
            ModuleRegistry.getInstance().getModule();
        } else if (id == ViewIds.swipe_angle_alterel) {
            if (themeLayout != null) {
                themeLayout.onThemeUpdate();
            }
            SwipeHelper.getInstance().swipeApi.setState(false, 9);
            // Launches this app's own package from the application context, without hiding this
            // view.
            ActivityLauncher.launchPackage(AppContextHolder.getInstance().getContext(), AppContextHolder.getInstance().getContext().getPackageName());
        }

    }

    public static void reportShown() {
        ModuleRegistry.getInstance().getModule();
    }
}
