/*
 * Text view that, on top of its own text and compound drawables, paints up to three overlays in
 * onDraw: a red rounded badge holding cornerContent, a message box bitmap with the flag bitmap
 * beside it, and the flag bitmap again to the right of the top compound drawable. The setters only
 * store a string or drawable and invalidate, so all positions come from the view size at draw
 * time. onLayout separately sets the top padding so that the top icon and the text sit vertically
 * centered as one block.
 */
package com.alterel.curlfloat.util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;

public class RedDotTextView extends TextView {
    private String cornerContent;
    private BitmapDrawable flagDrawable = null;
    private Drawable topDrawable;
    private Paint bitmapPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint badgePaint = new Paint();
    /**
     * Holds the height and top drawable seen at the last padding update. onLayout calls
     * setPadding, which can request another layout, only when one of them changes.
     */
    private int cachedHeight;
    private BitmapDrawable msgBoxDrawable = null;

    /**
     * A 4 dp shift that moves the flag drawn beside the message box up and to the left.
     */
    private int drawOffset;

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context) {
        bitmapPaint.setAntiAlias(true);
        badgePaint.setAntiAlias(true);
        badgePaint.setColor(Color.parseColor("#eb5347"));

        // 加载角标绘制所用文字绘制画笔
        textPaint.setTextSize(DensityUtil.sp2px(context, 11.0F));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        drawOffset = DensityUtil.dpToPx(context, 4.0F);
    }

    /**
     * 设置消息弹窗
     */
    public void setMsgBoxDrawable(int id) {
        // The resource must be a bitmap drawable; other types throw ClassCastException at this
        // cast.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(id);
        if (drawable != msgBoxDrawable) {
            msgBoxDrawable = drawable;
            invalidate();
        }
    }

    /**
     * 设置角标显示文字
     */
    public void setCornerContent(String content) {
        cornerContent = content;
        invalidate();
    }

    /**
     * 设置角标显示文字并清除卡通头像显示
     */
    public void setCornerContentInstead(String content){
        // Clearing the flag removes both flag placements from the next draw.
        flagDrawable = null;
        invalidate();
        setCornerContent(content);
    }
    /**
     * 设置角标图片
     */
    public void setFlagDrawable(int id) {
        try {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(id);
            flagDrawable = drawable;
            invalidate();
        } catch (Resources.NotFoundException e) {
            Log.e("Raphael", String.valueOf(e));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int height = getHeight();
        Drawable topDrawable = getCompoundDrawables()[1];
        if (cachedHeight != height || this.topDrawable != topDrawable) {
            cachedHeight = height;
            this.topDrawable = topDrawable;

            int iconHeight = topDrawable == null ? 0 : topDrawable.getBounds().height();
            Paint.FontMetrics metrics = getPaint().getFontMetrics();
            int padding = getCompoundDrawablePadding();
            int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
            // Splits the free height evenly above the icon-plus-text block. For example, height
            // 200, icon 96, padding 8 and text 40 give (200-96-8-40)/2 = 28. Content taller than
            // the view gives a negative padding.
            int topPadding = (cachedHeight - iconHeight - padding - textHeight) / 2;

            setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制消息角标
        if (!TextUtils.isEmpty(cornerContent)) {
            // 消息角标显示偏移位置
            int offset_width = getWidth() * 3 / 5;
            // The badge's top-left corner sits at three fifths of the width and a quarter of the
            // height, and the badge grows right and down with the text.
            int offset_height = (int) (getHeight() * 0.25);

            // 消息角标的背景圆角矩形大小取决于文字尺寸
            int canvasPadding = DensityUtil.dpToPx(getContext(), 3.0F);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            int textWidth = (int) textPaint.measureText(cornerContent);

            int textHeight = (int) Math.ceil(metrics.bottom - metrics.top);

            // The rect spans the text width plus 3 dp on each side and exactly the text height, so
            // rectHeight equals textHeight and the vertical centering term below is always 0.
            int width = canvasPadding * 2 + offset_width + textWidth;
            int height = offset_height + textHeight;
            int rectHeight = height - offset_height;

            // The text starts 3 dp in from the badge's left edge, and its baseline sits
            // metrics.bottom above the badge's bottom so descenders stay inside. For example, a
            // badge at x 60 with 6 px of padding puts the text at x 66.
            int r = DensityUtil.dpToPx(getContext(), 5.0F);

            // 绘制角标背景
            canvas.drawRoundRect(new RectF(offset_width, offset_height, width, height), r, r, badgePaint);

            // 根据背景圆角矩形尺寸设置文字绘制位置
            canvas.drawText(cornerContent, offset_width + (width - offset_width - textWidth) / 2,
                    offset_height + (rectHeight - (rectHeight - textHeight) / 2 - metrics.bottom), textPaint);
        }

        // 绘制消息小人及其弹窗
        if (msgBoxDrawable != null) {
            // 绘制消息弹窗
            if (msgBoxDrawable.getBitmap() != null) {
                // The box bitmap is stretched from a fifth to half of the width and from a third
                // to three fifths of the height.
                int left = getWidth() / 5;
                int top = getHeight() / 3;
                int right = getWidth() / 2;
                int bottom = getHeight() * 3 / 5;
                Rect dstRect = new Rect(left, top, right, bottom);
                canvas.drawBitmap(msgBoxDrawable.getBitmap(), null, dstRect, bitmapPaint);
            }
            // 绘制消息小人
            if (flagDrawable != null && flagDrawable.getBitmap() != null) {
                // The flag is drawn at its intrinsic size from mid-width and a third of the
                // height, shifted up and left by drawOffset, with its right and bottom clipped to
                // the view.
                int left = getWidth() / 2 - drawOffset;
                int top = getHeight() / 3 - drawOffset;
                int bottom = Math.min(flagDrawable.getIntrinsicHeight() + top, getHeight());
                int right = Math.min(flagDrawable.getIntrinsicWidth() + left, getWidth());
                Rect dstRect = new Rect(left, top, right, bottom);
                canvas.drawBitmap(flagDrawable.getBitmap(), null, dstRect, bitmapPaint);
            }
        }

        // 绘制角标卡通头
        if (flagDrawable != null && flagDrawable.getBitmap() != null) {
            // A flag set together with a message box is drawn a second time here, but only when a
            // top compound drawable exists.
            Drawable drawables[] = getCompoundDrawables();
            Drawable topDrawable = drawables[1];
            if (topDrawable != null) {
                // 计算顶部图标的绘制位置
                Paint.FontMetrics metrics = getPaint().getFontMetrics();
                int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
                // Unlike onLayout, this centering uses intrinsic sizes and ignores the compound
                // drawable padding.
                int iconTop = (getHeight() - topDrawable.getIntrinsicHeight() - textHeight) / 2;

                // 角标置于顶部图标右侧
                int offset = (getWidth() - topDrawable.getIntrinsicWidth()) / 2;
                // The left edge lands on the right edge of the horizontally centered icon: width
                // 120 and icon 48 give an offset of 36 and a left of 84.
                int left = topDrawable.getIntrinsicWidth() + offset;
                int top = iconTop;
                int bottom = Math.min(flagDrawable.getIntrinsicHeight() + top, getHeight());
                int right = Math.min(flagDrawable.getIntrinsicWidth() + left, getWidth());
                Rect dstRect = new Rect(left, top, right, bottom);

                canvas.drawBitmap(flagDrawable.getBitmap(), null, dstRect, bitmapPaint);
            }
        }
    }
}
