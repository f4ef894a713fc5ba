/*
 * Container for a news list item that restyles the inherited ripple as a faint tint and paints it
 * over its children. Both ripple colors become 0x050505, the fade-out runs from alpha 18 down to
 * 0, and the fade-in runs from 4 to 5. Drawing moves from onDraw into dispatchDraw, so the ripple
 * is painted after the child views.
 */
package com.cmcm.onews.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class NewsItemRootLayout extends RectClickRelativeLayout {

	public NewsItemRootLayout(Context context) {
		super(context);
		initRippleStyle();
	}

	public NewsItemRootLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRippleStyle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Padding is copied into the ripple before setSize, because setSize reads paddingLeft and
		// paddingTop for its bounds and draw uses the padding for clipping.
		if (h > 0 && w > 0 && ripple != null) {
			ripple.paddingLeft = getPaddingLeft();
			ripple.paddingRight = getPaddingRight();
			ripple.paddingTop = getPaddingTop();
			ripple.paddingBottom = getPaddingBottom();
			ripple.setSize(h, w);
		}
	}

	private void initRippleStyle() {
		if (ripple != null) {
			ripple.innerColor = 0x050505;
			ripple.outerColor = 0x050505;
			if (ripple.backgroundPaint != null) {
				// The paints are recolored here because they only took the color fields once, when
				// RippleEffect was constructed.
				ripple.backgroundPaint.setColor(ripple.innerColor);
			}
			if (ripple.foregroundPaint != null) {
				ripple.foregroundPaint.setColor(ripple.outerColor);
			}
		}
		if (ripple != null) {
			ripple.rippleMaxAlpha = 18;
			ripple.rippleMinAlpha = 0;
			ripple.fadeInStartAlpha = 4;
			ripple.fadeInEndAlpha = 5;
		}
		setIsDispatchDraw(true);// 背景涟漪放在dispatchdraw中实现
	}

	/**
	 * Nothing in this class changes the flag, so dispatchDraw draws the ripple whenever one
	 * exists.
	 */
	private boolean dispatchDrawEnabled = true;

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Exceptions from drawing the children or the ripple are caught and printed instead of
		// propagating out of the draw pass.
		try {
			super.dispatchDraw(canvas);
			if (ripple != null && dispatchDrawEnabled) {
                ripple.draw(canvas);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
