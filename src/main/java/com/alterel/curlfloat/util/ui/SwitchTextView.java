/*
 * Text view that createFontAvatar uses to draw its glyph. On layout it sets the top padding so
 * that a top icon and the text sit centered as a block, then pushes them down by a fixed extra
 * amount; drawing is left to TextView.
 */
package com.alterel.curlfloat.util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;

public class SwitchTextView extends TextView {
    private Drawable topDrawable;
    private Paint antiAliasPaint = new Paint();
    private int cachedHeight;

    private Paint textPaint = new Paint();
    private Paint badgePaint = new Paint();
    private Context context;

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    public SwitchTextView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        // 设置画笔抗锯齿
        antiAliasPaint.setAntiAlias(true);
        badgePaint.setAntiAlias(true);
        badgePaint.setColor(Color.parseColor("#eb5347"));

        // 加载角标绘制所用文字绘制画笔
        textPaint.setTextSize(DensityUtil.sp2px(context, 11.0F));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int height = getHeight();
        Drawable topDrawable = getCompoundDrawables()[1];
        // Recomputes only when the height or the top drawable changed since the last pass, because
        // setPadding can request another layout.
        if (cachedHeight != height || this.topDrawable != topDrawable) {
            cachedHeight = height;
            this.topDrawable = topDrawable;

            int iconHeight = topDrawable == null ? 0 : topDrawable.getBounds().height();
            Paint.FontMetrics metrics = getPaint().getFontMetrics();
            int padding = getCompoundDrawablePadding();
            float textHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
            // Adding 0.5 before the int cast rounds halves up for non-negative values: a free
            // height of 57 gives 28.5 + 0.5 = 29, and 56 gives 28.
            float centredPadding = ((cachedHeight - iconHeight - padding - textHeight) / 2.0f + 0.5f);
            int topPadding = (int) centredPadding;
            float extraOffset = DensityUtil.applyDimension(
                    context, 8, 5.5f,
                    context.getResources().getDisplayMetrics()
            );
            // The extra offset is added to a freshly computed value each time, so repeated layouts
            // do not accumulate it.
            topPadding = topPadding + (int) extraOffset;
            setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
