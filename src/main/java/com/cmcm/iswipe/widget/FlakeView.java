/*
 * Draws a set of rotated flake bitmaps onto a view, driven by a ValueAnimator that repeats in
 * five-second cycles and whose listeners are attached in init. onDraw paints each flake whose
 * visible flag is still clear. After the view is detached, flakes that fall past the bottom edge
 * get flagged. Once none are left, reset clears the flakes, recycles the shared bitmap and cancels
 * the animator.
 */
package com.cmcm.iswipe.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;

import java.util.ArrayList;

public class FlakeView extends View {
	Paint paint;
	public int numFlakes = 0;
	/**
	 * Set when the view leaves its window; only then can onDraw start retiring flakes.
	 */
	boolean detached;
	public ArrayList<Flake> flakes = new ArrayList<Flake>();
	public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
	public long startTime;
	public long lastFrameTime;
	public Bitmap flakeBitmap;
	boolean allFlakesFinished;
	Matrix matrix = new Matrix();

	public FlakeView(Context context) {
		super(context);
		init();
	}

	public FlakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FlakeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// Replaces the infinite repeat count with 1, so the animator no longer repeats without
		// end.
		if (animator != null) {
			animator.setRepeatCount(1);
		}
	}

	public final void clearBitmap() {
		if (flakeBitmap != null) {
			flakeBitmap.recycle();
			flakeBitmap = null;
		}
		postInvalidate();
	}

	Runnable frameTask = new FlakeEnableRunnable(this);

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		animator.addUpdateListener(new FlakeUpdateListener(this));
		animator.addListener(new FlakeAnimatorListener(this));
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(5000L);
	}

	public void setNumFlakes(int numFlakes) {
		this.numFlakes = numFlakes;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (numFlakes == 0 || flakes.size() == 0) {
			return;
		}
		allFlakesFinished = true;
		for (int i = 0; i < numFlakes; i++) {
			Flake flake = flakes.get(i);
			// A set visible flag marks a finished flake, which is skipped.
			if (!flake.visible) {
				// Centers the bitmap on the origin, rotates it by flake.rotation degrees, then
				// moves it so its top-left sits at (x, y); a 40 by 20 flake at (100, 50) ends with
				// its center at (120, 60).
				matrix.setTranslate(-flake.width / 2, -flake.height / 2);
				matrix.postRotate(flake.rotation);
				matrix.postTranslate(flake.width / 2 + flake.x, flake.height
						/ 2 + flake.y);
				if (!AvatarBitmapUtil.isBitmapEmpty(flake.bitmap)) {
					canvas.drawBitmap(flake.bitmap, matrix, paint);
				}

				// A flake is retired once its center drops below the bottom edge, but only after
				// detach.
				if (detached && flake.y + flake.height / 2 > getHeight()) {
					flake.visible = true;
				}
				allFlakesFinished = false;
			}

		}
		if (allFlakesFinished) {
			reset();
		}
	}

	/**
	 * Does nothing while flakeBitmap is null, so a call after clearBitmap changes no state.
	 */
	public final void reset() {
		if (flakeBitmap != null) {
			detached = false;
			numFlakes = 0;
			flakes.clear();
			Flake.clearCache();
			if (flakeBitmap != null) {
				flakeBitmap.recycle();
				flakeBitmap = null;
			}
			animator.cancel();
		}
	}
}
