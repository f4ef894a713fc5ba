/*
 * Grid view that always measures its height against a huge AT_MOST bound, so it reports the height
 * of all its rows instead of a clipped, scrolling height.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RemesureGridView extends GridView {

	public RemesureGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public RemesureGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RemesureGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifted right by two because a measure spec keeps its mode in the top two bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
