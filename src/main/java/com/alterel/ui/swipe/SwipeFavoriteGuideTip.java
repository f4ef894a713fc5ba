/*
 * A one-line tip bubble that points at a favourites view and appears only a few times, with its
 * show count and last show time stored in FlowPreferences so the limits survive restarts.
 * incrementShowCount raises the count up to five; from then on shouldShow allows one display at
 * once, one after 12 hours and one after a further 36 hours. Each of the last two true results
 * advances and stores the count itself. showIn attaches the tip to a parent and stamps the time,
 * positionNear places it, and hide or a click on the tip detaches it.
 */
package com.alterel.ui.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;

public class SwipeFavoriteGuideTip extends TextView implements View.OnClickListener {

	/**
	 * Set only by showIn and cleared by hide, so it is non-null only while the tip is attached
	 * through this class.
	 */
	private ViewGroup parentView;
	/**
	 * Chooses the bubble background and which edge of the favourite view positionNear aligns the
	 * tip to.
	 */
	private boolean isLeft;
	public boolean isShowing = false;
	public boolean canShow = true;
	/**
	 * The initial true is replaced in the constructor by the stored flag, which reads false when
	 * absent; shouldShow sets it on the last allowed display.
	 */
	public boolean hasShownGuide = true;

	/**
	 * Stored under SWIPE_FAVOURITE_GUIDE_TIP_COUNT; incrementShowCount moves it from 0 to 5, and
	 * shouldShow moves it to 6 and then 7.
	 */
	private int showCount = 0;
	/**
	 * Wall-clock milliseconds of the last showIn, 0 when never shown.
	 */
	private long lastShowTime = 0;
	/**
	 * 12 hours is 1000*60*60*12 = 43,200,000 ms; the product is computed in int and fits well
	 * below Integer.MAX_VALUE.
	 */
	private long shortShowInterval = 1000 * 60 * 60 * 12;
	/**
	 * 36 hours is 129,600,000 ms, the wait before the third and final display.
	 */
	private long longShowInterval = 1000 * 60 * 60 * 36;
	private int maxShowCount = 5;

    public SwipeFavoriteGuideTip(Context context) {
        this(context, null);
    }

    public SwipeFavoriteGuideTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_NONE, null);
        // Restores the stored state so the limits hold across instances; missing keys give count
        // 0, time 0 and flag false.
        this.showCount = FlowPreferences.getInstance(context).getInt("SWIPE_FAVOURITE_GUIDE_TIP_COUNT", 0);
        this.lastShowTime = FlowPreferences.getInstance(context).getLong("SWIPE_FAVOURITE_GUIDE_TIP_TIME", 0L);
        this.hasShownGuide = FlowPreferences.getInstance(context).getBoolean("SWIPE_HAS_SHOW_FAV_TIP_GUIDE", false);
    }

    /**
     * Also applies the text, styling, padding and click listener, so call it before positionNear,
     * whose width estimate depends on that text and padding.
     */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        if (this.isLeft) {
            setBackgroundResource(DrawableIds.swipe_tip_right_bg);
        } else {
            setBackgroundResource(DrawableIds.swipe_tip_left_bg);
        }
        setTextColor(Color.BLACK);
        setLines(1);
        setTextSize(14);
        setText(StringIds.swipe_fav_guide);
        setOnClickListener(this);
        // The 20 dp left and right padding is counted again in getTipWidth, so changing it shifts
        // the left-side placement.
        setPadding(DensityUtil.dpToPx(getContext(), 20), DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 20), DensityUtil.dpToPx(getContext(), 22));
    }

    /**
     * Does nothing while the tip already has a parent, so a repeated call neither adds it twice
     * nor restamps the show time.
     */
    public final void showIn(ViewGroup parentView) {
        if (getParent() == null) {
            this.parentView = parentView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            this.parentView.addView(this, layoutParams);
            this.isShowing = true;
            this.setVisibility(View.VISIBLE);
            this.canShow = false;
            // shouldShow measures its 12 and 36 hour waits from this moment, which is also written
            // to storage below.
            this.lastShowTime = System.currentTimeMillis();

            ModuleRegistry.getInstance().getModule();
            FlowPreferences.getInstance(getContext()).putLong("SWIPE_FAVOURITE_GUIDE_TIP_TIME", Long.valueOf(lastShowTime));
            // Both runnables are posted on this view, 1200 ms and 3000 ms after the tip is
            // attached.
            postDelayed(new FavoriteGuideDelayRunnable(this), 1200);
            postDelayed(new FavoriteGuideRunnable(this), 3000);
        }
    }

    /**
     * Static and package-visible, taking the tip as its argument; fades it from fully transparent
     * to opaque over 500 ms.
     */
    static void showGuide(SwipeFavoriteGuideTip tip) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(tip, "alpha", 0, 1);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Left placement right-aligns the tip 8 dp inside the view's right edge, and right placement
     * left-aligns it 8 dp inside the left edge. Example: rect.left 100, view width 200, tip width
     * 150 and 8 dp = 16 px give x = 100 + 200 - 150 - 16 = 134.
     */
    public final void positionNear(View favouriteView) {

    	Rect rect = new Rect();
		favouriteView.getGlobalVisibleRect(rect);
		float tipWidth = getTipWidth();
		if (isLeft) {
			this.setX(rect.left + favouriteView.getWidth() -  tipWidth - DensityUtil.dpToPx(getContext(), 8));
		} else {
			this.setX(rect.left + DensityUtil.dpToPx(getContext(), 8));
		}
		// Example: rect.top 500 and view height 100 give (100*2)/5 = 40 in integer division, so y
		// = 500 - 40 - 16 = 444.
		this.setY(rect.top - (favouriteView.getHeight() * 2) / 5 - DensityUtil.dpToPx(getContext(), 8));
    }

    /**
     * Builds the width from the measured text plus horizontal padding instead of getWidth, which
     * is still 0 before the tip has been laid out.
     */
    private float getTipWidth() {
		String content = this.getText().toString();
		float contentLength = getPaint().measureText(content);
		float padding = this.getPaddingLeft() + this.getPaddingRight();
		return contentLength + padding;
	}

	/**
	 * Does nothing unless the tip is showing; it removes the tip only when showIn attached it, so
	 * the tip can be shown again later.
	 */
	public final void hide() {
        if (isShowing) {
            this.setVisibility(View.GONE);
            this.isShowing = false;
            if (parentView != null && this.getParent() != null) {
                parentView.removeView(SwipeFavoriteGuideTip.this);
                parentView = null;
            }
        }
    }

    public final boolean shouldShow() {
    	// 已编辑不弹
    	if (SwipeAppManager.getInstance().favouriteEdited || showCount < 5) {
			return false;
    	}
    	// 第一次
    	if (lastShowTime == 0 && showCount == 5) {
			return true;
    	}

    	if (lastShowTime > 0) {
    		long showDuration = System.currentTimeMillis() - lastShowTime;
			// Second display. Example: count 5 and the tip last shown 13 hours ago; the count
			// becomes 6 and is stored, and the method returns true.
			if (showDuration >= shortShowInterval && showCount == maxShowCount) {
				showCount++;
				FlowPreferences.getInstance(getContext()).putInt("SWIPE_FAVOURITE_GUIDE_TIP_COUNT", showCount);
				return true;
			}

			// Third display, 36 hours after the second: the count becomes 7 and the flag is
			// stored, after which every check fails and the method returns false.
			if (showDuration >= longShowInterval && showCount == maxShowCount + 1) {
				showCount++;
				hasShownGuide = true;
				FlowPreferences.getInstance(getContext()).putInt("SWIPE_FAVOURITE_GUIDE_TIP_COUNT", showCount);
				FlowPreferences.getInstance(getContext()).putBoolean("SWIPE_HAS_SHOW_FAV_TIP_GUIDE", true);
				return true;
			}
		}
    	return false;
    }

	/**
	 * Stops at maxShowCount, so counts 6 and 7 are reached only through shouldShow.
	 */
	public final void incrementShowCount() {
    	if (this.showCount < maxShowCount) {
			this.showCount++;
			FlowPreferences.getInstance(getContext()).putInt("SWIPE_FAVOURITE_GUIDE_TIP_COUNT", showCount);
		}
	}

	public final boolean reachedShowCount() {
    	return this.showCount >= maxShowCount;
	}

	@Override
	public void onClick(View v) {
		hide();
		ModuleRegistry.getInstance().getModule();
	}

}
