/*
 * A grid cell built in code: a vertical LinearLayout with a 40dp icon view centred above a
 * single-line white 12sp label. Both views sit in package-visible fields so callers can fill them.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.swiper.widget.SafeShowView;

final class AppIconItemView extends LinearLayout {

	final AllAppItemGridAdapter adapter;
	ImageView iconView;
	TextView labelView;

	public AppIconItemView(AllAppItemGridAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		this.setOrientation(VERTICAL);

		iconView = new SafeShowView(context);

		// Sizes go through dpToPx, so the icon and the margins keep the same physical size on any
		// screen density.
		LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 40), DensityUtil.dpToPx(context, 40));
		iconParam.gravity = Gravity.CENTER_HORIZONTAL;
		iconParam.setMargins(0, DensityUtil.dpToPx(context, 12), 0, 0);
		addView(iconView, iconParam);

		labelView = new TextView(context);
		// A single line with marquee and a horizontal fading edge lets a long name scroll in place
		// instead of wrapping.
		labelView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		labelView.setSingleLine();
        labelView.setTextColor(Color.WHITE);
		labelView.setTextSize(12f);
		labelView.setHorizontalFadingEdgeEnabled(true);
		// -2 is WRAP_CONTENT, so the label is only as wide as its text.
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		textLayoutParams.setMargins(
				DensityUtil.dpToPx(context, 5), 
				DensityUtil.dpToPx(context, 5), 
				DensityUtil.dpToPx(context, 5), 
				DensityUtil.dpToPx(context, 15));
		textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(labelView, textLayoutParams);
	}
}
