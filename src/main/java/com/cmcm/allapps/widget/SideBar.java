/*
 * A vertical index strip that draws one label per sortNames entry in equal-height rows. Entries
 * from firstVisible up to firstVisible + visibleCount - 1, which ScrollListener writes, are drawn
 * with the opaque darkPaint, and the rest with the translucent lightPaint. A touch maps its y
 * position to a row index and reports it to the PositionChangeListener. setSortNameList must be
 * called before the first draw or touch, since both read sortNames.
 */
package com.cmcm.allapps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cmcm.iswipe.system.DeviceInfo;

import java.util.List;

public class SideBar extends View {

	private List<String> sortNames;
	private PositionChangeListener positionListener;
	int firstVisible = 0;
	int visibleCount;
	protected Paint lightPaint = null;
	protected Paint darkPaint = null;
	private Paint starPaint;
	private int width;
	private int height;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		starPaint = new Paint();
		starPaint.setAntiAlias(true);
		starPaint.setDither(true);
		
		lightPaint = new Paint();
		lightPaint.setColor(0x66ffffff);
		lightPaint.setAntiAlias(true);
		lightPaint.setTextSize(DeviceInfo.getTextSize(context));
		darkPaint = new Paint();
		darkPaint.setColor(Color.WHITE);
		darkPaint.setAntiAlias(true);
		darkPaint.setTextSize(DeviceInfo.getTextSize(context));
	}

	public void setSortNameList(List<String> sortNames) {
		this.sortNames = sortNames;
		this.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height = this.getMeasuredHeight();
		width = this.getMeasuredWidth();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Each row gets the measured height divided by the entry count; e.g. 26 titles on a 520 px
		// bar give 20 px rows.
		float itemHeight = height * 1f / sortNames.size();
		// Offset from a row's centre to the text baseline that centres the glyphs vertically: half
		// the text height minus the descent.
		float y = (lightPaint.descent() - lightPaint.ascent()) / 2 - lightPaint.descent();  
		for (int i = 0; i < sortNames.size(); i++) {
			if("*".equals(sortNames.get(i))) {// * 号只调整画笔透明度
				if(firstVisible <= i && firstVisible + visibleCount > i) {//在可见范围内
					starPaint.setAlpha(255);
				}else {
					starPaint.setAlpha(255 * 2 / 5);
				}
				continue;
			}
			float lenth = darkPaint.measureText(sortNames.get(i));
			if(firstVisible <= i && firstVisible + visibleCount > i) {//在可见范围内
				canvas.drawText(sortNames.get(i), width / 2 - lenth / 2, i * itemHeight + itemHeight / 2 + y, darkPaint);
			}else {
				canvas.drawText(sortNames.get(i), width / 2 - lenth / 2, i * itemHeight + itemHeight / 2 + y, lightPaint);
			}
		}
	}

   @Override
   public boolean onTouchEvent(MotionEvent event) {
    	// Scales the touch y to a row index; e.g. y = 250 on a 500 px bar with 10 entries gives
    	// row 5.
    	int position = (int)(event.getY() * sortNames.size() / height);
    	// No report when the touched row is already the first visible one; returning true keeps
    	// the rest of the gesture coming to this view.
    	if(firstVisible != position && positionListener != null) {
    		positionListener.onPositionChanged(position);
    	}
       return true;
   }

    public void setPisitionChangeListener(
 			PositionChangeListener positionListener) {
 		this.positionListener = positionListener;
 	}
}
