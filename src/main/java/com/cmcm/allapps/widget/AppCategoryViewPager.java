/*
 * ViewPager whose page swiping can be locked: while setIsDrag(true) holds, onInterceptTouchEvent
 * returns false, so the pager never takes a touch stream away from its children.
 */
package com.cmcm.allapps.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AppCategoryViewPager extends ViewPager {

	private boolean isDrag = false;
	
	public AppCategoryViewPager(Context context) {
		super(context);
	}

	public AppCategoryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setIsDrag(boolean flag){//滑动被锁
		this.isDrag = flag;
	}
	
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isDrag?false:super.onInterceptTouchEvent(event);
	}
}
