/*
 * Draws a square, corner-anchored fan of selectable labels: a quarter disc or theme image as
 * backdrop, a close button with an X over it, and a highlight image that turns with the current
 * selection. Colors and images are fixed once in the constructor, from the current theme or from
 * resource defaults when no theme manager exists. onMeasure sets size once to half the offered
 * width, setIsLeft then places the highlight rectangle and gravity, and onLayout stacks every
 * child at one point that drawChild rotates the first three apart. updateSelection takes a drag
 * progress and the selected position, scales and recolors the labels, and stores the angle draw
 * uses for the highlight.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.ColorRes;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.FanMum;
import com.cmcm.swiper.theme.fan.RateLimiter;

/**
 * The texters that are individually selectable. The class contains logic to change
 * the color and scale when a texter becomes selected.
 */
public class CustomSelectTexters extends ViewGroup {
    /**
     * Angular spacing between neighbouring labels in degrees; it also sets the progress-to-angle
     * ratio in updateSelection and, through angleMargin, the wrap limits.
     */
    public static float arcAngle = 60.0F;

    Context context;
    /**
     * Side of the square view in pixels; it is 0 until the first onMeasure, and every geometry
     * step reads it.
     */
    float size = 0;
    float width = 0.0F;
    private boolean isLeft = false;
    /**
     * Full square that the tag area image is stretched into.
     */
    private RectF bounds = new RectF();
    /**
     * Square, placed by setIsLeft, that the tag text image is drawn into.
     */
    private RectF textRect = new RectF();
    /**
     * Receives requestUpdate from updateSelection, with true only once the drag has come to rest.
     */
    private RateLimiter stateListener;
    ItemIndexProvider typeGetter;
    //第一个way
    private Path crossPathFirst;
    //第二个way
    private Path crossPathSecond;
    private Paint secondCirclePaint;
    private Paint closeCirclePaint;
    private Paint crossPaint;


    /**
     * Unselected and selected label colors; updateSelection blends between them with
     * colorEvaluator.
     */
    private int textColor = 0xFF0C5497;
    private int selectedTextColor = 0xFFFFFFFF;
    /**
     * Extra degrees past the outer labels before rotationAngle wraps to the other end; 40 with
     * arcAngle at 60.
     */
    private float angleMargin = 100.0f - arcAngle;
    /**
     * Angle of the highlight image, written by updateSelection and read by draw.
     */
    private float rotationAngle = 0.0f;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    int tagTextColor = 0;
    private int tagAreaColor = 0;
    private int closeCircleColor = 0;
    private int closeXColor = 0;
    /**
     * Offset of the close button center from the bottom corner; size is still 0 here, so it starts
     * at 0 until drawChild or draw recompute it as size/14.
     */
    public int inset = (int)size/14;
    //主题模块
    com.cmcm.swiper.theme.Theme themeResources = null;
    /**
     * Each image is null when the theme has none; a null tagAreaBitmap selects the drawn-circle
     * path in draw.
     */
    Bitmap tagAreaBitmap;
    Bitmap tagTextBitmap;
    Bitmap closeBitmap;

    public CustomSelectTexters(final Context context) {
        this(context, null);
        // The two-argument constructor does not store context, so only this path sets the field.
        this.context = context;
    }

    public CustomSelectTexters(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);

        secondCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondCirclePaint.setColor(getResources().getColor(ColorRes.color_swipe_second_circle_default));

        closeCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        closeCirclePaint.setColor(getResources().getColor(ColorRes.color_swipe_default));


        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setStyle(Paint.Style.STROKE); // 设置空心
        crossPaint.setStrokeWidth(6); //线宽
        crossPaint.setColor(getResources().getColor(ColorRes.color_swipe_x_default));

        // With a theme, each image that loads replaces its color and each missing one falls back
        // to the theme's override color over the resource default; if the manager exists but has
        // no current theme, the paints keep the resource colors set above and the two text colors
        // keep their field values.
        if (ThemeManager.getInstance() != null) {
            if (themeResources == null) {
                themeResources = ThemeManager.getInstance().getCurrentTheme();
            }
            //主题存在时
            if(themeResources != null){
                tagAreaBitmap = themeResources.loadImage("fanner_tag_area_bg");
                if(tagAreaBitmap == null){
                    tagAreaColor = themeResources.getOverrideColor("fanner_tag_area_bg",getResources().getColor(ColorRes.color_swipe_second_circle_default));
                    secondCirclePaint.setColor(tagAreaColor);
                }
                tagTextBitmap = themeResources.loadImage("fanner_tag_text_bg");
                if(tagTextBitmap == null) {
                    tagTextColor = themeResources.getOverrideColor("fanner_tag_text_bg",getResources().getColor(ColorRes.color_swipe_pointer_default));
                }
                closeBitmap = themeResources.loadImage("fanner_close_bg");
                if(closeBitmap == null){
                    closeCircleColor = themeResources.getOverrideColor("fanner_close_bg",getResources().getColor(ColorRes.color_swipe_close_circle_default));
                    closeCirclePaint.setColor(closeCircleColor);
                }
                // The X color changes only when the theme overrides it; otherwise crossPaint keeps
                // the resource default.
                if (themeResources.hasOverride("fanner_close_x_color")) {
                    closeXColor = themeResources.getOverrideColor("fanner_close_x_color", getResources().getColor(ColorRes.color_swipe_x_default));
                    crossPaint.setColor(closeXColor);
                }
                //字体设色
                textColor = themeResources.getOverrideColor("fanner_text_font",getResources().getColor(ColorRes.float_view_color));
                selectedTextColor = themeResources.getOverrideColor("fanner_text_font_select",getResources().getColor(ColorRes.white));
            }
        }else {//主题不存在时
        //二级背景颜色
            secondCirclePaint.setColor(getResources().getColor(ColorRes.color_swipe_second_circle_default));
        //标签文字颜色
            tagTextColor = getResources().getColor(ColorRes.color_swipe_pointer_default);
        //收缩按钮背景
            closeCircleColor = getResources().getColor(ColorRes.color_swipe_close_circle_default);
            closeCirclePaint.setColor(closeCircleColor);
        //标签关闭按钮颜色
            closeXColor = getResources().getColor(ColorRes.color_swipe_x_default);
            crossPaint.setColor(closeXColor);
        //字体颜色
            textColor = getResources().getColor(ColorRes.float_view_color);
            selectedTextColor = getResources().getColor(ColorRes.white);
        }
        stateListener = new TexterRedrawTask(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();

        // Every child shares one center point, 38% of size in from the corner's side edge and 62%
        // down: size 360 gives (136.8, 223.2) on the left and (223.2, 223.2) on the right;
        // drawChild then rotates them apart.
        float newX ;
        float newY ;
        if(isLeft){
            newX = (size/100f*38f);
            newY = size - newX;
        }else{
            newY = size- (size/100f*38f);
            newX = newY;
        }
        // Each path is one stroke of the X, inside a square of side inset that starts inset away
        // from the bottom corner; inset here is whatever the last draw pass set, which is 0 before
        // the first draw.
        if(isLeft){
            crossPathFirst = new Path();
            //左下角
            crossPathFirst.moveTo(inset, size - inset);
            //右上角
            crossPathFirst.lineTo(inset*2,size-inset*2);

            crossPathSecond = new Path();
            //左上角
            crossPathSecond.moveTo(inset,size-inset*2);
            //右下角
            crossPathSecond.lineTo(inset*2,size-inset);
        }else{
            crossPathFirst = new Path();
            //右下角
            crossPathFirst.moveTo(size - inset, size - inset);
            //左上角
            crossPathFirst.lineTo(size - inset*2,  size - inset*2);

            crossPathSecond = new Path();
            //左下角
            crossPathSecond.moveTo(size - inset*2, size - inset);
            //右上角
            crossPathSecond.lineTo(size - inset,  size - inset*2);
        }

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // These are full measured sizes, so halving them below centers each child on (newX,
            // newY).
            final float halfWidth = child.getMeasuredWidth();
            final float halfHeight = child.getMeasuredHeight();
            child.layout((int)(newX - halfWidth / 2), (int)(newY - halfHeight / 2),
                    (int)(halfWidth / 2 + newX), (int)(halfHeight / 2 + newY));
        }
    }
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Integer division of the truncated size, so size 360 gives 25; it pads each label away
        // from the close button.
        inset = (int)size/14;
        boolean morePowerNeeded = true;
       // The first three children turn about the shared pivot (size/9, 8size/9), (40, 320) at size
       // 360, by -30, 0 and +30 degrees, then about their own centers, giving net tilts of -75,
       // -45 and -15 so each label follows the arc; the right side mirrors this about (8size/9,
       // 8size/9). Each save is paired with a restore so later children do not inherit a rotation.
       if (isLeft) { //左滑
            if (getChildAt(0) == child) {
                getChildAt(0).setPadding(inset, 0, 0,0);
                canvas.save();
                canvas.rotate(-arcAngle / 2 , size - size * 128 / 144, size * 128 / 144);
                canvas.save();
                canvas.rotate(arcAngle / 2 - 75,
                        child.getLeft() + (child.getRight() - child.getLeft())/2.0f,
                        child.getTop() + (child.getBottom() - child.getTop())/2.0f);
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                canvas.restore();
            } else if (getChildAt(1) == child){
                getChildAt(1).setPadding(inset, 1, 0,0);
                canvas.save();
                canvas.rotate(-45,
                        child.getLeft() + (child.getRight() - child.getLeft())/2.0f,
                        child.getTop() + (child.getBottom() - child.getTop())/2.0f);
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            } else if (getChildAt(2) == child) {
                getChildAt(2).setPadding(inset, 0, 0,0);
                canvas.save();
                canvas.rotate(arcAngle / 2, size - size * 128 / 144, size * 128 / 144);
                canvas.save();
                canvas.rotate(-arcAngle / 2 - 15,
                        child.getLeft() + (child.getRight() - child.getLeft())/2.0f,
                        child.getTop() + (child.getBottom() - child.getTop())/2.0f);
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                canvas.restore();
            } else {
                // Children past the third are not rotated, only shifted a quarter of size toward
                // the bottom corner.
                canvas.save();
                canvas.translate(-( size * 0.25f), size * 0.25f );
                canvas.save();
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                canvas.restore();
            }
        } else {     // 右滑
            if (getChildAt(0) == child) {
                getChildAt(0).setPadding(0, 0, inset,0);
                canvas.save();
                canvas.rotate(arcAngle / 2, size * 128 / 144, size * 128 / 144);
                canvas.save();
                canvas.rotate(-arcAngle / 2 + 75,
                        child.getLeft() + (child.getRight() - child.getLeft())/2.0f,
                        child.getTop() + (child.getBottom() - child.getTop())/2.0f);
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                canvas.restore();
            } else if (getChildAt(1) == child){
                getChildAt(1).setPadding(0, 0, inset,0);
                canvas.save();
                canvas.rotate(45,
                        child.getLeft() + (child.getRight() - child.getLeft())/2.0f,
                        child.getTop() + (child.getBottom() - child.getTop())/2.0f);
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            } else if (getChildAt(2) == child) {
                getChildAt(2).setPadding(0, 0, inset,0);
                canvas.save();
                canvas.rotate(-arcAngle / 2, size* 128 / 144 , size*128 / 144);
                canvas.save();
                canvas.rotate(arcAngle / 2 + 15,
                        child.getLeft() + (child.getRight() - child.getLeft())/2.0f,
                        child.getTop() + (child.getBottom() - child.getTop())/2.0f);
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                canvas.restore();
            } else {
                canvas.save();
                canvas.translate(( size * 0.25f), size * 0.25f );
                canvas.save();
                morePowerNeeded = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                canvas.restore();
            }
        }
        // When the theme provides a tag area image, the fourth child, if present, is hidden.
        if(tagAreaBitmap != null){
            View realChild = getChildAt(3);
            if(realChild != null) realChild.setVisibility(View.GONE);
        }
        return morePowerNeeded;
    }

    // Posts a delayed update when the view gets its first size.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 || oldh == 0) {
            postDelayed(new TexterUpdateRunnable(this), 50);
        }
    }
    @Override
    public void draw(final Canvas canvas) {
        // Everything here is painted before super.draw, so the children drawn there land on top.
        // Without a tag area image, a quarter disc of radius 0.725*size is centered inset from the
        // bottom corner: for size 360 on the left, center (25, 335) and radius 261.
        if(tagAreaBitmap == null){
            inset = (int)size/14;
            if (isLeft) {
                canvas.drawCircle(0 + inset, size - inset, size * 0.725f, secondCirclePaint);
            } else {
                canvas.drawCircle(size - inset, size - inset, size * 0.725f, secondCirclePaint);
            }
            // Recycled images are skipped instead of drawn.
            if(tagTextBitmap != null && !tagTextBitmap.isRecycled()){
                canvas.save();
                // The highlight turns about the labels' pivot; the right side negates the angle
                // and mirrors the image about textRect's center so both sides match.
                if (isLeft) {
                    canvas.rotate(rotationAngle, size - size * 128 / 144, size * 128 / 144);
                    canvas.translate(size / 51, -size / 51);
                } else {
                    canvas.rotate(-rotationAngle, size * 128 / 144, size * 128 / 144);
                    canvas.translate(-size / 51, -size / 51);
                }
                if(!isLeft) {
                    canvas.save();
                    canvas.scale(-1, 1, textRect.centerX(), textRect.centerY());
                }
                //bitmap的位置
                canvas.drawBitmap(tagTextBitmap, null, textRect, null);
                if(!isLeft) canvas.restore();
                canvas.restore();
            }
            if (closeBitmap != null && !closeBitmap.isRecycled()) {
                // A close image fills a square of half side 0.2*size centered on the same corner
                // point as the circle it replaces.
                float closeX = isLeft ? inset : size - inset;
                float closeR = size * 0.2f;
                canvas.drawBitmap(closeBitmap, null, new RectF(closeX - closeR, size - inset - closeR,
                        closeX + closeR, size - inset + closeR), null);
            } else if (isLeft) {
                canvas.drawCircle(0 + inset, (size - inset), size*0.2f, closeCirclePaint);
            } else {
                canvas.drawCircle(size - inset,
                        (size - inset), size*0.2f, closeCirclePaint);
            }
        }else{
            // With a tag area image, the backdrop is that image stretched over bounds and mirrored
            // on the right, no close circle is drawn, and the highlight shifts by half an inset
            // instead of size/51.
            if(tagAreaBitmap != null && !tagAreaBitmap.isRecycled()){
                if(!isLeft) {
                    canvas.save();
                    canvas.scale(-1, 1, bounds.centerX(), bounds.centerY());
                }
                canvas.drawBitmap(tagAreaBitmap, null, bounds, null);
                if(!isLeft) canvas.restore();
            }
            if(tagTextBitmap != null && !tagTextBitmap.isRecycled()){
                canvas.save();
                if (isLeft) {
                    canvas.rotate(rotationAngle, size - size * 128 / 144, size * 128 / 144);
                    canvas.translate(-inset/2, inset/2);
                } else {
                    canvas.rotate(-rotationAngle, size * 128 / 144, size * 128 / 144);
                    canvas.translate(inset/2,inset/2);
                }
                if(!isLeft) {
                    canvas.save();
                    canvas.scale(-1, 1, textRect.centerX(), textRect.centerY());
                }
                //bitmap的位置
                canvas.drawBitmap(tagTextBitmap, null, textRect, null);
                if(!isLeft) canvas.restore();
                canvas.restore();
            }
        }
        // The X is drawn after either branch so it sits over the close button; it is absent until
        // the first onLayout builds the paths.
        if(crossPathFirst!=null && crossPathSecond!=null) {
            canvas.drawPath(crossPathFirst, crossPaint);
            canvas.drawPath(crossPathSecond, crossPaint);
        }
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float originWidth = MeasureSpec.getSize(widthMeasureSpec) ;
        // width is recorded only on the first pass.
        if (width == 0) {
            this.width = originWidth;
        }
        // size is fixed once to half the offered width, so 720 gives 360; a zero offer leaves it 0
        // so a later pass can still set it.
        if (size == 0) {
            size = originWidth * 180 / 360;
            bounds.set(0, 0, (int) size, (int) size);
        }
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Children receive the height spec for both dimensions.
            getChildAt(i).measure(heightMeasureSpec,heightMeasureSpec);
        }
        setMeasuredDimension((int) (size), (int) (size));

    }


    public final void updateSelection(float progress, int position) {
        // Maps progress to a scale change of 0.2 per 100 progress with opposite sign, clamped to
        // ±0.2: progress 50 gives -0.1 and -150 gives +0.2.
        float scale = -progress/100f*(1.0f - 0.8f);
        if (scale > 0) {
            scale = Math.min(scale, 1.0f - 0.8f);
        } else {
            if (scale < 0) {
                scale = Math.max(scale, 0.8f - 1.0f);
            }
        }
        // Progress 100 turns by half the arc, 30 degrees; the highlight angle is the position's
        // angle minus this.
        float moveAngle = progress/100f * arcAngle / 2;
        rotationAngle = -moveAngle + angleForPosition(position);
        // Beyond ±70 degrees (outer label plus angleMargin) the angle wraps by 140 to the other
        // end: THIRD (30) with progress -150 gives 30 + 45 = 75, which becomes -65.
        if (rotationAngle > angleForPosition(BaseFloatItem.POSITION_THIRD) + angleMargin) {
            rotationAngle = rotationAngle
                    - (angleForPosition(BaseFloatItem.POSITION_THIRD) + angleMargin)
                    + angleForPosition(BaseFloatItem.POSITION_FIRST) - angleMargin;
        } else {
            if (rotationAngle < angleForPosition(BaseFloatItem.POSITION_FIRST) - angleMargin) {
                rotationAngle = rotationAngle
                        - (angleForPosition(BaseFloatItem.POSITION_FIRST) - angleMargin)
                        + angleForPosition(BaseFloatItem.POSITION_THIRD) + angleMargin;
            }
        }
        if (stateListener != null) {
            stateListener.requestUpdate(moveAngle == 0);
        }
        // The selected label and the two after it, as given by FanMum.nextIndex.
        final View texterItemOne = getChildAt(position);
        final View texterItemTwo = getChildAt(FanMum.nextIndex(position));
        final View texterItemThree = getChildAt(FanMum.nextIndex(FanMum.nextIndex(position)));

        // Centered pivots make the scaling below grow and shrink each label about its middle.
        setCenterPivot(texterItemOne);
        setCenterPivot(texterItemTwo);
        setCenterPivot(texterItemThree);

        // At rest the selected label is full size in selectedTextColor and the other two are 0.8
        // in textColor, since evaluator fraction 1 yields the end color and 0 the start.
        if (moveAngle == 0) {
            texterItemOne.setScaleX(1);
            texterItemTwo.setScaleX(0.8f);
            texterItemThree.setScaleX(0.8f);

            texterItemOne.setScaleY(1);
            texterItemTwo.setScaleY(0.8f);
            texterItemThree.setScaleY(0.8f);

            ((TextView)texterItemOne).setTextColor((int) colorEvaluator.evaluate(1, textColor, selectedTextColor));
            ((TextView)texterItemTwo).setTextColor((int) colorEvaluator.evaluate(0, textColor, selectedTextColor));
            ((TextView)texterItemThree).setTextColor((int) colorEvaluator.evaluate(0, textColor, selectedTextColor));
        } else {
            // Positive progress shrinks the selected label and grows the next by the same amount:
            // progress 50 puts both at 0.9 with colors halfway, and 100 fully swaps 1 and 0.8.
            if (moveAngle > 0) {
                texterItemOne.setScaleX(1 + scale);
                texterItemOne.setScaleY(1 + scale);
                ((TextView) texterItemOne).setTextColor((int) colorEvaluator.evaluate((1 + scale - 0.8f) / (1 - 0.8f), textColor, selectedTextColor));
                texterItemTwo.setScaleX(0.8f - scale);
                texterItemTwo.setScaleY(0.8f - scale);
                ((TextView) texterItemTwo).setTextColor((int) colorEvaluator.evaluate((0.8f - scale - 0.8f) / (1 - 0.8f), textColor, selectedTextColor));
            } else if (moveAngle < 0) {
                texterItemOne.setScaleX(1 - scale);
                texterItemOne.setScaleY(1 - scale);
                ((TextView) texterItemOne).setTextColor((int) colorEvaluator.evaluate((1 - scale - 0.8f) / (1 - 0.8f), textColor, selectedTextColor));
                getChildAt(FanMum.previousIndex(position)).setScaleX(0.8f + scale);
                getChildAt(FanMum.previousIndex(position)).setScaleY(0.8f + scale);
                ((TextView) getChildAt(FanMum.previousIndex(position))).setTextColor((int) colorEvaluator.evaluate((0.8f + scale - 0.8f) / (1 - 0.8f), textColor, selectedTextColor));
            }
        }
    }
    private static void setCenterPivot(final View view) {
        // Pivot in the view's own coordinates, half its width and height.
        view.setPivotX((view.getRight() -  view.getLeft()) / 2.0f);
        view.setPivotY((view.getBottom() - view.getTop()) / 2.0f);
    }
    private static float angleForPosition(int position) {
        // FIRST gives -30 degrees, SECOND 0 and THIRD +30 with arcAngle at 60; any other position
        // also gives 0.
        float angle = 0;
        if (BaseFloatItem.POSITION_FIRST == position) {
            angle = -arcAngle / 2;
        } else if (BaseFloatItem.POSITION_SECOND == position) {
        } else if (BaseFloatItem.POSITION_THIRD == position) {
            angle = arcAngle / 2;
        }
        return angle;
    }

    public void setIsLeft(boolean isLeft) {
        // Reads size, so the rects are usable only after onMeasure; called earlier, bounds and
        // textRect collapse to zero.
        this.isLeft = isLeft;
        bounds.set(0, 0, size, size);
        if(this.isLeft){
            // textRect is a square of side size*170/370, set in by 20% of size from the bottom and
            // the corner's side edge: size 370 gives (74, 126, 244, 296) on the left and (126,
            // 126, 296, 296) on the right.
            float textOffset = size * 20 / 100;
            float left = textOffset;
            float top = size - size * 170 / 370 - textOffset;
            float right = textOffset + size * 170 / 370;
            float bottom = size - textOffset;
            textRect.set(left,top,right,bottom);
            // The cast needs FrameLayout params; gravity pins the view to the matching bottom
            // corner, and layout is requested only when params exist.
            FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) getLayoutParams();
            if(layoutParams != null){
                layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                requestLayout();
            }
        }else{
            float textOffset = size * 20 / 100;
            float left = size - textOffset - size * 170 / 370 ;
            float top = size - size * 170 / 370 - textOffset;
            float right =  size - textOffset;
            float bottom = size - textOffset;
            textRect.set(left,top,right,bottom);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if(layoutParams != null){
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                requestLayout();
            }
        }
    }
    public void setOnTypeGetter(ItemIndexProvider provider) {
        this.typeGetter = provider;
    }

    /**
     * Renders the drawable into a new bitmap of the given size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable,int width,int height ) {
        Bitmap bitmap;
        // ARGB_8888 unless the drawable reports itself opaque, then RGB_565; the drawable's bounds
        // are overwritten with the target size, and width and height must be positive for
        // createBitmap.
        bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
