/*
 * Title flag that shows a page type's label on a coloured background and places itself on screen.
 * updateFlag chooses the text and a left or right background for page types 0, 1 and 2, then makes
 * the flag visible, fading it in for horizontal changes. reset hides it. layout ignores the
 * position it is given and mirrors the flag for the left or right side, relative to the screen or,
 * when alignedRight is set, to anchorX and anchorY.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;
import com.alterel.boost.acc.util.DisplayUtils;

public class SwipeTitleFlagView extends AbstractTitleFlagView {

	private float posX = 0;
	private float posY = 0;
	private float mScreenWidth = 0;
	private float mScreenHeight = 0;
	public float anchorX = 0;
	public float anchorY = 0;
	public boolean alignedRight = false;
	private boolean leftSide = false;
	
	/**
	 * Starts at −1, so the first updateFlag call always passes the change check.
	 */
	private int currentType = -1;

	public SwipeTitleFlagView(Context context) {
		this(context, null);
	}

	public SwipeTitleFlagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		mScreenWidth = DisplayUtils.getScreenWidth(getContext());
		mScreenHeight = DisplayUtils.getScreenHeight(getContext());
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		if (alignedRight) {
			if (leftSide) {
				// With alignedRight set, anchorX takes the place of the screen width, and y is
				// half of anchorY.
				posX = (anchorX / 5f * 4f) - (r - l) + (anchorX / 40f);
			} else {
				posX = anchorX - ((anchorX / 5f * 4f) - (r - l) + (anchorX / 40f)) - (r - l);
			}			
			posY = anchorY / 2f;
		} else {
			if (leftSide) {
				posX = (mScreenWidth / 5f * 4f) - (r - l) + (mScreenWidth / 40f);
			} else {
				posX = mScreenWidth  - ((mScreenWidth / 5f * 4f) - (r - l) + (mScreenWidth / 40f)) - (r - l);
			}
			
			posY = mScreenHeight - (mScreenWidth / 5f * 4f) + (mScreenHeight / 50f);
		}
		
		// Positions are truncated to whole pixels, and the original size is preserved.
		super.layout((int) posX, (int) posY, (int) (posX + r - l),
				(int) (posY + b - t));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	public final void reset() {
		// Any running fade is cleared before hiding, and nothing changes if the flag is already
		// invisible.
		if (getVisibility() != View.INVISIBLE) {
			clearAnimation();
			setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void updateFlag(boolean leftSide, int pageType,boolean isHorizontal) {
		// A repeated call with the same type and side changes nothing. When leftSide is true the
		// right-hand drawable is used; for example, page type 1 on the left uses
		// swipe_flag_blue_r.
		if (currentType != pageType || this.leftSide != leftSide) {
			this.leftSide = leftSide;
			// A type outside 0 to 2 keeps the old text and background but still stores the side
			// and makes the flag visible.
			switch (pageType) {
			case 0:
				setText(StringIds.fl_tag_recently);
				setBackgroundResource(!leftSide ? DrawableIds.swipe_flag_green_l
						: DrawableIds.swipe_flag_green_r);
				break;
			case 1:
				setText(StringIds.fl_tag_switchers);
				setBackgroundResource(!leftSide ? DrawableIds.swipe_flag_blue_l
						: DrawableIds.swipe_flag_blue_r);
				break;
			case 2:
				setText(StringIds.fl_tag_applications);
				setBackgroundResource(!leftSide ? DrawableIds.swipe_flag_purple_l
						: DrawableIds.swipe_flag_purple_r);
				break;
			}
			
			// Only a hidden flag is revealed. Horizontal changes fade it in over 110 ms, and other
			// changes show it at once.
			if (getVisibility() != View.VISIBLE) {
				if (isHorizontal) {
					clearAnimation();
					
					AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
					animation.setDuration(110);
					animation.setInterpolator(new AccelerateInterpolator());
					
					setVisibility(View.VISIBLE);
					setAnimation(animation);
					animation.start();
				} else {
					setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
