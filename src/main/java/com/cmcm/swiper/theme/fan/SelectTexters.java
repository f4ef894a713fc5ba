/*
 * Centers every child in one square panel and draws each label tilted across a fan, mirrored for
 * left and right placement. Child 0 and child 2 are first turned about a point near the panel's
 * bottom corner by half of EarthView.sweepAngle, then turned about their own centers; any other
 * child is tilted 45 degrees in place. updateAlpha takes an offset where 100 is one page, plus an
 * index, and uses FanMum's index cycle to fade the current label toward its neighbour.
 */
package com.cmcm.swiper.theme.fan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SelectTexters extends ViewGroup{

	float size = 0;
	float fullWidth = 0;
	private int currentIndex = 0;
	private boolean isLeft = false;
	private Paint paint ;
    private Paint highlightPaint ;
	public SelectTexters(Context context) {
		super(context);
	}

	public SelectTexters(Context context, AttributeSet attrs) {
		super(context, attrs);
	    // The panel skips its own onDraw, but children are still drawn through drawChild.
	    setWillNotDraw(true);
	    paint = new Paint();
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setStrokeWidth(5);
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(5);
        highlightPaint.setColor(Color.RED);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int N = getChildCount();
		// center equals half the measured width, so in a square panel of 144 every child is
		// centered at (72, 72).
		float center = getMeasuredWidth() - getMeasuredWidth() / 144f * 72f;
		for (int i = 0; i < N; i++) {
			View v = getChildAt(i);
			float w = v.getMeasuredWidth();
			float h = v.getMeasuredHeight();
			v.layout((int)(center - w / 2), (int)(center - h / 2), (int)(center + w / 2), (int)(center + h/2));
		}

	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = false;
		if (isLeft) {
			if (getChildAt(0) == child) {
				canvas.save();
				// The corner pivot is (size*16/144, size*128/144), which is (16, 128) for size 144
				// and (128, 128) on the right side. The two turns add up to a final tilt of -75
				// degrees for child 0, -15 for child 2 and -45 for the others. The right side
				// mirrors these to 75, 15 and 45.
				canvas.rotate(-EarthView.sweepAngle / 2f, size - size * 128f / 144f, size
						* 128f / 144f);
				canvas.save();
				canvas.rotate(
						(float) EarthView.sweepAngle / 2 - 75f, child.getLeft()
								+ (child.getRight() - child.getLeft()) / 2.0f,
						child.getTop()
								+ (child.getBottom() - child.getTop()) / 2.0f);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
				canvas.restore();
			} else if (getChildAt(2) == child) {
				canvas.save();
				canvas.rotate((float) EarthView.sweepAngle / 2,
                        size - size * 128f / 144f, size
                                * 128f / 144f);
				canvas.save();
				canvas.rotate(
						-(float) EarthView.sweepAngle / 2 - 15f, child.getLeft()
								+ (child.getRight() - child.getLeft()) / 2.0f,
						child.getTop()
								+ (child.getBottom() - child.getTop()) / 2.0f);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
				canvas.restore();
			} else {
				canvas.save();
				canvas.rotate(-45, child.getLeft()
						+ (child.getRight() - child.getLeft()) / 2.0f,
						child.getTop()
								+ (child.getBottom() - child.getTop()) / 2.0f);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
			}
		} else {
			if (getChildAt(0) == child) {
				canvas.save();
				canvas.rotate((float) EarthView.sweepAngle / 2,
                        size * 128f / 144f,
                        size * 128f / 144f);
				canvas.save();
				canvas.rotate(
						-(float) EarthView.sweepAngle / 2 + 75f, child.getLeft()
								+ (child.getRight() - child.getLeft()) / 2.0f,
						child.getTop()
								+ (child.getBottom() - child.getTop()) / 2.0f);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
				canvas.restore();
			} else if (getChildAt(2) == child) {
				canvas.save();
				canvas.rotate(-(float) EarthView.sweepAngle / 2,
                        size * 128f / 144f,
                        size * 128f / 144f);
				canvas.save();
				canvas.rotate( (float) EarthView.sweepAngle / 2 + 15f, child.getLeft()
						+ (child.getRight() - child.getLeft()) / 2.0f,
						child.getTop()
								+ (child.getBottom() - child.getTop()) / 2.0f);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
				canvas.restore();
			} else {
				canvas.save();
				canvas.rotate(45, child.getLeft()
						+ (child.getRight() - child.getLeft()) / 2.0f,
						child.getTop()
								+ (child.getBottom() - child.getTop()) / 2.0f);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
			}
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float w = MeasureSpec.getSize(widthMeasureSpec);
		final int N = getChildCount();
		// size is fixed at the first measure with a nonzero width, 144/360 of that width, so a
		// width of 360 gives a 144-pixel square. Later width changes do not resize the panel.
		if (fullWidth == 0) {
			fullWidth = w;
		}
		if (size == 0) {
			size = w * 144 / 360;
		}

		for (int i = 0; i < N; i++) {
			View v = getChildAt(i);
			// Children are measured with the height spec in both dimensions.
			v.measure(heightMeasureSpec, heightMeasureSpec);
		}
		setMeasuredDimension((int)(size), (int)(size));
	}

    public final void updateAlpha(float offset, final int index) {
		currentIndex = index;
        // The offset maps to a fade step clamped to ±0.7. An offset of 50 gives f=-0.35, so the
        // current label falls to 0.65 and the next rises to 0.65; at ±100 the alphas swap to 0.3
        // and 1.0. A nonzero offset updates only two labels, and the third keeps its alpha. All
        // three indexed children must exist or getChildAt returns null.
        float f = -offset / 100 * 0.7f;
        if (f > 0) {
        	f = Math.min(f, 0.7f);
        } else if (f < 0) {
        	f = Math.max(f, -0.7f);
        }

        if (offset == 0) {
    		getChildAt(currentIndex)
    		// alpha 默认是1.0f
		    .animate().alpha(1).setDuration(0).start();
        	getChildAt(FanMum.nextIndex(currentIndex))
        	// alpha 默认是0.3f
			.animate().alpha(0.3f).setDuration(0).start();
            getChildAt(FanMum.nextIndex(FanMum.nextIndex(currentIndex)))
            // alpha 默认是0.3f
            .animate().alpha(0.3f).setDuration(0).start();
        } else if (offset > 0) {
        	getChildAt(currentIndex)
        	.animate().alpha(1.0f + f).setDuration(0).start();
        	getChildAt(FanMum.nextIndex(currentIndex))
        	.animate().alpha(0.3f - f).setDuration(0).start();
        } else if (offset < 0) {
        	getChildAt(currentIndex)
        	.animate().alpha(1.0f - f).setDuration(0).start();
        	getChildAt(FanMum.previousIndex(currentIndex))
        	.animate().alpha(0.3f + f).setDuration(0).start();
        }
    }

	public void setIsLeft(boolean isLeft) {
		this.isLeft = isLeft;

		if (this.isLeft) {
			// The layout params must be FrameLayout.LayoutParams. When they are still null, only
			// the flag is stored and no relayout happens.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
			if (params != null) {
				params.gravity = Gravity.BOTTOM | Gravity.LEFT;
				requestLayout();
			}
        } else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
			if (params != null) {
				params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				requestLayout();
			}
        }
	}

}
