/*
 * Size, padding, drawable and scale settings for a view, resolved against screen density. create
 * gives a uniform density-scaled padding and a fixed inset rect from StyleDefaults. Width and
 * height fall back from explicit values to the drawable's intrinsic size, then to a 24dp default.
 * Negative width, height, gravity and alpha mean unset.
 */
package com.cmcm.iswipe.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ViewStyle implements Cloneable {
	Drawable drawableNormal;
	Drawable drawablePressed;
	Drawable drawable;
	private float density;
	private int defaultA;
	private int defaultB;
	private int defaultC;
	private int defaultD;
	/**
	 * Inset rect, separate from the four padding ints; the horizontal, vertical and hasPadding
	 * getters read only this rect.
	 */
	Rect padding;
	int paddingLeft;
	int paddingTop;
	int paddingRight;
	int paddingBottom;
	int widthValue;
	int heightValue;
	private int gravityValue;
	/**
	 * A negative value means unset, and getScale then returns StyleDefaults.scale.
	 */
	float alpha;
	float rotation;
	boolean flag;

	private ViewStyle() {
		drawableNormal = null;
		drawablePressed = null;
		drawable = null;
		defaultA = StyleDefaults.defaultA;
		defaultB = StyleDefaults.defaultB;
		defaultC = StyleDefaults.defaultC;
		defaultD = StyleDefaults.defaultD;
		paddingLeft = 0;
		paddingTop = 0;
		paddingRight = 0;
		paddingBottom = 0;
		widthValue = -1;
		heightValue = -1;
		gravityValue = -1;
		alpha = -1F;
		rotation = 0.0F;
	}

	public static ViewStyle create(float density) {
		ViewStyle style = new ViewStyle();
		style.density = density;
		// density must be set first because getSize multiplies by it.
		style.setPadding(style.getSize());
		style.padding = new Rect(StyleDefaults.inset, StyleDefaults.inset, StyleDefaults.inset,
				StyleDefaults.inset);
		return style;
	}
	public final void setPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	public final void setPadding(int padding) {
		setPadding(padding, padding, padding, padding);
	}
	
	public final int getSize() {
		// Truncates toward zero: at density 1.5, 10dp gives 15px and 7dp gives 10px.
		return (int) ((float) StyleDefaults.sizeDp * density);
	}
	
	public final float getScale() {
		float scale;
		if (alpha < 0.0F)
			scale = StyleDefaults.scale;
		else
			scale = alpha;
		return scale;
	}

	public final int getHorizontalPadding() {
		return padding.left + padding.right;
	}

	public final int getVerticalPadding() {
		return padding.top + padding.bottom;
	}

	public final boolean hasPadding() {
		boolean nonZero;
		if (0 == padding.left + padding.right + padding.top + padding.bottom)
			nonZero = false;
		else
			nonZero = true;
		return nonZero;
	}
	
	// explicit width, else the drawable's intrinsic width, else a density-scaled default
	final int getWidth() {
		int width;
		if (widthValue < 0) {
			if (drawable != null) {
				// A drawable without an intrinsic width returns -1, which falls through to the
				// default just as 0 does.
				width = drawable.getIntrinsicWidth();
				if (width > 0)
					return width;	
			}
			// Throws only when the default is needed and density is not positive, as in create(0).
			if (density <= 0.0F)
				throw new IllegalArgumentException("density must be a positive number");
			// 24dp at density 2 gives 48px.
			width = (int) ((float) Dimens.baseDp * density);
		} else {
			width = widthValue;
		}
		return width;	
	}

	final int getHeight() {
		int height;
		// Same order as getWidth: heightValue, then intrinsic height, then 24dp scaled by density.
		if (heightValue < 0) {
			if (drawable != null) {
				height = drawable.getIntrinsicHeight();
				if (height > 0)
					return height;
			}
			if (density <= 0.0F)
				throw new IllegalArgumentException(
						"density must be a positive number");
			height = (int) ((float) Dimens.baseDp * density);
		} else {
			height = heightValue;
		}
		return height;
	}

}
