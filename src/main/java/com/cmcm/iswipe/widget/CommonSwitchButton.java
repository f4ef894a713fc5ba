package com.cmcm.iswipe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a track with a round thumb. A tap slides the thumb to the other end
 * frame by frame; where it stops decides the new state, and only a change of state reaches the
 * click listener. setChecked(state, false) shows a stored state without telling the listener.
 */
public class CommonSwitchButton extends CompoundButton {
    private static final int TRACK_ON = 0xFF3F89FF;
    private static final int TRACK_OFF = 0xFFBDBDBD;
    private static final int THUMB = 0xFFFFFFFF;

    View.OnClickListener clickListener;
    boolean isSliding;
    final Rect trackRect = new Rect();
    final Rect thumbRect = new Rect();

    private final OnCheckedChangeListener checkListener = new SwitchCheckListener(this);
    private final FrameScheduler scheduler = FrameScheduler.create();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int direction;

    public CommonSwitchButton(Context context) {
        this(context, null);
    }

    public CommonSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(checkListener);
        scheduler.callback = new SwitchSlideCallback(this);
        setClickable(true);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setChecked(boolean checked, boolean notify) {
        if (!notify) {
            super.setOnCheckedChangeListener(null);
        }
        setChecked(checked);
        super.setOnCheckedChangeListener(checkListener);
        placeThumb();
        invalidate();
    }

    final void setCheckedInClass(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * On when the thumb stopped in the right half of the track.
     */
    final boolean getStatusBasedOnPos() {
        return thumbRect.centerX() > trackRect.centerX();
    }

    /**
     * Moves the thumb one step toward the end it slides to, never past the track.
     */
    final void moveThumb(int frame) {
        int dx = direction * scheduler.speed;
        dx = Math.max(trackRect.left - thumbRect.left, Math.min(trackRect.right - thumbRect.right, dx));
        thumbRect.offset(dx, 0);
    }

    @Override
    public boolean performClick() {
        if (!isSliding && !trackRect.isEmpty()) {
            direction = isChecked() ? -1 : 1;
            scheduler.running = true;
            scheduler.callback.onStart();
            new FrameRunnable(scheduler).run();
        } else if (trackRect.isEmpty()) {
            toggle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        placeThumb();
    }

    private void placeThumb() {
        int size = trackRect.height();
        int left = isChecked() ? trackRect.right - size : trackRect.left;
        thumbRect.set(left, trackRect.top, left + size, trackRect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = trackRect.height() / 2f;
        paint.setColor(getStatusBasedOnPos() ? TRACK_ON : TRACK_OFF);
        canvas.drawRoundRect(new RectF(trackRect), radius, radius, paint);
        paint.setColor(THUMB);
        canvas.drawCircle(thumbRect.exactCenterX(), thumbRect.exactCenterY(), radius * 0.85f, paint);
    }
}
