/*
 * Draws an animated snowfall in three layers: a vertical sky gradient, a snow tile that scrolls
 * downward and is drawn twice so it wraps, and 75 flakes. onSizeChanged sizes all the rects and
 * gives each flake a random type, size, opacity and position. updateSnowflakes moves the flakes
 * frame by frame, respawning any that leave the view or enter the circle around the bottom corner
 * on the fan's side. Wind strength comes from the spread of windSamples. A fast downward release
 * reports a close to the listener, and the tile bitmaps are set and recycled from outside.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.swiper.theme.fan.OnCloseListener;
import com.cmcm.swiper.theme.fan.RateLimiter;

import java.util.LinkedList;

/**
 * The snow fall view.
 */
public class SnowView extends View {
    /** Kinds of flakes, from the rare big one to the many tiny ones. */
    public enum SNOW_TYPE {
        BIG, MIDDLE, SMALL, SUPER_SMALL
    }


    /**
     * Flake sizes are fractions of the view width: in a 1080 px wide view a big flake gets about
     * 19.4 to 21.6 px and a super-small one 2.2 to 3.2 px.
     */
    private static float middleSizeMax = 0.009f;
    private static float middleSizeMin = 0.008f;
    private static float smallSizeMax = 0.006f;
    private static float smallSizeMin = 0.004f;
    private static float bigSizeMax = 0.02f;
    private static float bigSizeMin = 0.018f;
    private static float superSmallSizeMax = 0.003f;
    private static float superSmallSizeMin = 0.002f;
    /**
     * These opacities are stored in each flake's speed field, which onDraw uses as its alpha.
     */
    private static float superSmallAlpha = 0.9f;
    private static float smallAlphaMax = 0.8f;
    private static float smallAlphaMin = 0.6f;
    private static float middleAlphaMax = 0.8f;
    private static float middleAlphaMin = 0.6f;
    private static float bigAlpha = 1.0f;
    /*package*/ static float bigFallSpeed = 0.0059999996f;
    /*package*/ static float middleFallSpeed = 0.0053333337f;
    /*package*/ static float smallFallSpeedMax = 0.004f;
    /*package*/ static float smallFallSpeed = 0.0026666669f;
    /*package*/ static float smallFallSpeedMin = 0.002f;
    /*package*/ static float superSmallFallSpeed = 0.0013333334f;
    /*package*/ static float superSmallFallSpeedMin = 0.00059999997f;
    /*package*/ static float superSmallFallSpeedFloor = 0.00046666665f;
    /**
     * Fraction of scrollRange that the tile moves each frame.
     */
    private static float backgroundScrollSpeed = 0.0011999999f;
    // Controls the rotation of the flakes.
    private static float rotationMax = 5.0f;
    private static float rotationMin = -5.0f;
    /**
     * Turns the view height into the per-frame drift step: a 1920 px tall view gives 1920*0.00016
     * ≈ 0.31 px.
     */
    private static float fallSpeedFactor = 0.00016000f;
    private static float maxSlideOffset = 10f;
    /**
     * slideDivisor turns a flake's stretch into its per-frame shrink step, and windDivisor turns a
     * gust velocity into its per-frame decay step. With 60 in both, each dies out in about 60
     * steps.
     */
    private static float slideDivisor = 60f;
    /*package*/ static float windDivisor = 60f;
    /**
     * Above gustThreshold, ovals are flattened vertically by squashFactor.
     */
    private static float squashFactor = 1.5f;
    /*package*/ static int defaultCount = 8;
    /*package*/ static float gustThreshold = 3.0f;
    /**
     * The theme sets and recycles these bitmaps; onDraw checks each one before use.
     */
    Bitmap snowBitmap;
    Bitmap bigSnowBitmap;
    // bounds for the entire view
    Rect bounds;
    // bounds for the tile
    Rect tileRect;
    // second copy of the tile above the first, so the scrolling wraps seamlessly
    Rect topTileRect;
    LinearGradient skyGradient;
    Rect sideRect;
    float scrollRange = 100.0f;
    // Used to draw the individual flakes and the bg tile
    Paint snowPaint = null;
    // Used to fill the view with the sky gradient
    Paint backgroundPaint = null;
    /**
     * The array is fixed at 75 and onDraw loops to the literal 75, so the array length and that
     * loop bound must change together.
     */
    Snowflake[] snowflakes = new Snowflake[75];
    float viewWidth = 0;
    float viewHeight = 0;
    float fallSpeed = 0;
    /**
     * Shared by all flakes: a gust sets it, then it decays toward zero as each flake is updated.
     */
    float windVelocity = 0;
    /**
     * Radius of the circle around the bottom corner on the fan side; flakes inside it are
     * respawned.
     */
    float circleRadius = 0f;
    /**
     * The spread of windSamples clamped to 0..500; gustThreshold separates light wind from gusts.
     */
    float windStrength = 0.0f;
    boolean leftSide = false;
    ValueAnimator animator;
    OnCloseListener closeListener;
    private GestureDetectorCompat gestureDetector;
    // How much have we scrolled through the bg tile?
    private float scrollOffset = 0.0f;
    // Recent wind samples
    LinkedList<Float> windSamples = new LinkedList<Float>();
    float windBase = 0.0f;
    int frameCount = 0;
    /**
     * Direction of the current gust. True pushes flakes toward negative x and stretches their
     * ovals to the right.
     */
    boolean slideLeft = false;
    private VelocityTracker velocityTracker;
    RateLimiter swipeListener;

    public SnowView(final Context context) {
        this(context, null);
    }

    public SnowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // 500 dp in pixels: at density 3 that is 1500 px, so the tile moves 1500*0.0012 = 1.8 px
        // per frame.
        scrollRange = DensityUtil.dpToPx(getContext(), 500.0f);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        velocityTracker = VelocityTracker.obtain();
        snowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        snowPaint.setColor(Color.WHITE);
        snowPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Flakes are created once here and reused; onSizeChanged only re-randomizes them.
        for (int i = 0; i < snowflakes.length; ++i) {
            snowflakes[i] = new Snowflake(this);
        }
        // Repeats from 0 to 1 forever once started; ChristmasFanTheme.start and stop control it.
        animator = new ValueAnimator();
        animator.setFloatValues(0.0f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new SnowViewAnimationUpdater(this));
        swipeListener = new SnowViewRedrawTask(this);
        gestureDetector = new GestureDetectorCompat(
                getContext(), new SnowViewGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event feeds the tracker so that the release velocity covers the whole gesture.
        // Events consumed by the gesture detector return before the release check.
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }
        // Velocities are in pixels per second and are compared with the view width. With a width
        // of 1080, a release with y 1500 and x 200 closes on either side; an x of -1500 also
        // qualifies on the left side, and +1500 on the right.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();
            float yVelocity = velocityTracker.getYVelocity();

            if (leftSide) {
                if ((Math.abs(xVelocity) < this.getWidth() && yVelocity > this.getWidth())
                        || (xVelocity < -this.getWidth() && yVelocity > this.getWidth())) {
                    if (closeListener != null) {
                        closeListener.onClose(true);
                    }
                }
            } else {
                if ((Math.abs(xVelocity) < this.getWidth() && yVelocity > this.getWidth())
                        || (xVelocity > this.getWidth() && yVelocity > this.getWidth())) {
                    if (closeListener != null) {
                        closeListener.onClose(true);
                    }
                }
            }
            // Clearing after each release keeps one gesture's movement out of the next.
            velocityTracker.clear();
        }
        return super.onTouchEvent(event);
    }

    public void setOnCloseListener(OnCloseListener closeListenerIf) {
        this.closeListener = closeListenerIf;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Obtains a new tracker to replace the one onDetachedFromWindow recycled.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero width means there is no layout yet; returning keeps the previous sizes rather
        // than building zero-sized rects and flakes.
        if (width == 0) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        skyGradient = new LinearGradient(viewWidth / 2, 0, viewWidth / 2, viewHeight,
                        Color.argb(255, 0, 34, 109), Color.argb(255, 0, 128, 255),
                        Shader.TileMode.CLAMP);
        this.bounds = new Rect(0, 0, (int)viewWidth, (int)viewHeight);
        backgroundPaint.setShader(skyGradient);
        tileRect = new Rect(0, 0, (int)viewWidth, (int)viewHeight);
        // Same size as tileRect but one view height above it, so the gap at the top is filled
        // while the canvas is shifted down.
        topTileRect = new Rect(0, -height, (int)viewWidth, 0);
        sideRect = new Rect(0, 0, width, (int)viewHeight);

        // For a 1080 x 1920 view, fallSpeed ≈ 0.31 px and circleRadius = 1080*320/360 = 960 px.
        this.fallSpeed = viewHeight * fallSpeedFactor;
        this.circleRadius = viewWidth * 320 / 360;
        // Pick a random type, size, alpha and position for every flake
        for (int i = 0; i < snowflakes.length; ++i) {
            // A single random draw picks the type: up to 0.01 gives big (about 1%), below 0.53
            // small (about 52%), below 0.85 super-small (about 32%), and the rest middle (about
            // 15%).
            double typePicker = Math.random();
            if (typePicker <= 0.01) {
                snowflakes[i].type = SNOW_TYPE.BIG;
                snowflakes[i].randomizeSize( viewWidth *
                        (float)(bigSizeMin + Math.random() * (bigSizeMax - bigSizeMin)));
                // The speed field receives an opacity: 1.0 for big, 0.9 for super-small, and 0.6
                // to 0.8 for small and middle.
                snowflakes[i].speed = bigAlpha;
            } else if (typePicker > 0.01 && typePicker < 0.53 ) {
                snowflakes[i].type = SNOW_TYPE.SMALL;
                snowflakes[i].randomizeSize( viewWidth *
                        (float)(smallSizeMin + Math.random() * (smallSizeMax - smallSizeMin)));
                snowflakes[i].speed = (float)(smallAlphaMin +
                                Math.random() * (smallAlphaMax - smallAlphaMin));
            } else if (typePicker >= 0.53 && typePicker < 0.85 ) {
                snowflakes[i].type = SNOW_TYPE.SUPER_SMALL;
                snowflakes[i].randomizeSize( viewWidth *
                        (float)(superSmallSizeMin + Math.random() * (superSmallSizeMax - superSmallSizeMin)));
                snowflakes[i].speed = superSmallAlpha;
            } else {
                snowflakes[i].type = SNOW_TYPE.MIDDLE;
                snowflakes[i].randomizeSize( viewWidth *
                        (float)(middleSizeMin + Math.random() * (middleSizeMax - middleSizeMin)));
                snowflakes[i].speed = (float)(middleAlphaMin +
                                Math.random() * (middleAlphaMax - middleAlphaMin));
            }
            snowflakes[i].posX = (float)(Math.random() * viewWidth);
            snowflakes[i].posY = (float)(Math.random() * viewHeight);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Gradient first, then the scrolling tile at 60% opacity (alpha 153), then the flakes.
        canvas.drawRect(this.bounds, this.backgroundPaint);
        canvas.save();
        scrollOffset += scrollRange * backgroundScrollSpeed;
        canvas.translate(0f, scrollOffset);
        if (snowBitmap != null && !snowBitmap.isRecycled()) {
            snowPaint.setAlpha((int)(255 * (0.6f)));
            canvas.drawBitmap(snowBitmap, null, tileRect, snowPaint);
            canvas.drawBitmap(snowBitmap, null, topTileRect, snowPaint);
        }
        canvas.restore();
        // Once the shift reaches a full tile height, the upper copy sits exactly where the lower
        // one started, so resetting to 0 shows no jump.
        if (scrollOffset >= tileRect.height()) {
            scrollOffset = 0f;
        }
        if (snowPaint != null) {
            // Each flake is drawn rotated about its own position by its angle, with the alpha
            // taken from its speed field: 0.8 gives 204.
            for (int i = 0; i < 75; ++i) {
                snowPaint.setAlpha((int) (255 * snowflakes[i].speed));
                canvas.save();
                canvas.rotate(snowflakes[i].angle, snowflakes[i].posX, snowflakes[i].posY);
                switch (snowflakes[i].type) {
                    case BIG: {
                        if (null != bigSnowBitmap && bigSnowBitmap.isRecycled() == false) {
                        }
                    } break;
                    case MIDDLE:
                    case SUPER_SMALL:
                    case SMALL: {
                        Snowflake flake = snowflakes[i];
                        // Stretch the flake along the wind, bounded by maxSlideOffset
                        float targetOffsetX = Math.min(flake.view.windStrength
                                * flake.fallDistance, maxSlideOffset);
                        if (flake.rotation < targetOffsetX) {
                            flake.rotation = targetOffsetX;
                            flake.offsetY = flake.rotation / SnowView.slideDivisor;
                        }
                        // In a gust stronger than 3, the oval from that example spans posX-3 to
                        // posX+13 and posY-2 to posY+2. At or below the threshold it is a plain 6
                        // by 6 circle.
                        if (flake.view.slideLeft == true) {
                            flake.bounds.left = flake.posX - flake.fallDistance;
                            flake.bounds.top = flake.posY - flake.fallDistance /
                                    (flake.view.windStrength > SnowView.gustThreshold ?
                                            SnowView.squashFactor : 1.0f);
                            flake.bounds.right = flake.posX + flake.fallDistance
                                    + (flake.view.windStrength > SnowView.gustThreshold ?
                                            flake.rotation : 0.0f);
                            flake.bounds.bottom = flake.posY + flake.fallDistance /
                                    (flake.view.windStrength > SnowView.gustThreshold ?
                                            SnowView.squashFactor : 1.0f);
                        } else {
                            // Adjust the flakes relative to their origin
                            flake.bounds.left = flake.posX - flake.fallDistance -
                                    (flake.view.windStrength > SnowView.gustThreshold
                                            ? flake.rotation : 0.0f);
                            // At extreme wind speeds, we flatten the object so that it looks more
                            // like a line or sliver, causing an elliptical object
                            flake.bounds.top = flake.posY - flake.fallDistance /
                                    (flake.view.windStrength > SnowView.gustThreshold ?
                                            SnowView.squashFactor : 1.0f);
                            flake.bounds.right = flake.posX + flake.fallDistance;
                            flake.bounds.bottom = flake.posY + flake.fallDistance /
                                    (flake.view.windStrength > SnowView.gustThreshold ?
                                            SnowView.squashFactor : 1.0f);
                        }
                        canvas.drawOval(flake.bounds, snowPaint);
                    } break;
                }
                canvas.restore();
            }
        }
    }

    public void setIsLeft(boolean isLeftSwiper) {
        leftSide = isLeftSwiper;
        // Each angle becomes -(10*r + 5) degrees with r in 0..1, so -15 to -5, and the sign flips
        // to 5..15 when the flake's view is on the left side.
        for (int i = 0; i < snowflakes.length; ++i) {
            snowflakes[i].angle = (float) ((snowflakes[i].view.leftSide == true ? -1 : 1) *
                    -((rotationMax - rotationMin) * Math.random() + rotationMax));
        }
    }

    /**
     * Mean of windSamples, or 0 when there are none.
     */
    public float getAverage() {
        float sum = 0.0f;
        for (Float f : windSamples) {
            sum += f;
        }
        int size = windSamples.size();
        return size == 0 ? 0.0f : sum / (size > 0 ? size : 1);
    }

    // Spread of the wind samples around their average
    public float getStandardDevition() {
        // Sums each sample's absolute distance from the mean and divides by count-1, or by 1 for a
        // single sample. Samples 2 and 4 give (1+1)/1 = 2; a zero mean returns 0 at once.
        float sum = 0.0f;
        float avg = getAverage();
        if (0.0f == avg) {
            return 0.0f;
        }
        for (float f : windSamples) {
            sum += Math.sqrt((f - getAverage()) * (f - getAverage()));
        }
        return sum / (windSamples.size() > 1 ? windSamples.size() - 1 : 1);
    }

    // Advances every flake by one frame: respawns flakes that left the area
    // and applies the drift and the wind.
    static void updateSnowflakes(SnowView view) {
        // Without samples the wind is 0, which keeps every flake in the light-wind branch below.
        if (view.windSamples.size() > 0) {
            view.windStrength = Math.max(0.0f, Math.min(view.getStandardDevition(), 500.0f));
        } else {
            view.windStrength = 0.0f;
        }
        for (Snowflake flake : view.snowflakes) {
            // A flake more than two radii below the bottom restarts at the top at a random x.
            if (flake.posY > view.viewHeight + flake.fallDistance * 2.0f) {
                // Fell out at the bottom, start again at the top
                flake.posY = 0.0f;
                flake.posX = (float) (Math.random() * view.viewWidth);
            } else {
                // Distance to the fan's bottom corner: bottom-left when leftSide is true,
                // bottom-right otherwise.
                float diffX = view.leftSide ? flake.posX : view.viewWidth - flake.posX;
                float diffY = view.viewHeight - flake.posY;
                if (Math.sqrt(diffX * diffX + diffY * diffY) < view.circleRadius
                        || flake.posY < -flake.fallDistance * 2.0f) {
                    // Hidden behind the fan or above the view, start again at the top
                    flake.posY = 0.0f;
                    flake.posX = (float) (Math.random() * view.viewWidth);
                } else if (flake.posX < -flake.fallDistance * 2.0f) {
                    flake.posY = (float) (view.viewHeight * Math.random());
                    flake.posX = view.leftSide ? view.viewWidth
                            : flake.posY < view.viewHeight - view.circleRadius
                                    ? view.viewWidth : view.computeEdgeOffset(flake);
                } else if (flake.posX > view.viewWidth + flake.fallDistance * 2.0f) {
                    flake.posY = (float) (view.viewHeight * Math.random());
                    if (view.leftSide && !(flake.posY < view.viewHeight - view.circleRadius)) {
                        flake.posX = view.computeEdgeOffset(flake);
                    } else {
                        flake.posX = 0.0f;
                    }
                }
            }
            // Change the drift direction after a random number of frames
            if (flake.frame > flake.swayPeriod) {
                flake.frame = 0;
                flake.swayPeriod = (int) (35.0 * Math.random()) + 15;
                flake.direction = Math.random() > 0.5 ? 1 : -1;
            }
            flake.frame++;
            // In light wind, any leftover gust velocity moves the flake and is then reduced by
            // this flake's offsetX, stopping at 0; since every flake applies its step, it decays
            // once per flake per frame. With no leftover velocity the flake drifts by fallSpeed in
            // its own direction. The stretch shrinks by offsetY each frame and is reset to 0 once
            // it goes negative.
            if (flake.view.windStrength < gustThreshold) {
                if (flake.view.windVelocity != 0.0f) {
                    // Let the remaining wind die down
                    flake.posX += flake.view.windVelocity;
                    if (flake.view.windVelocity > 0.0f) {
                        flake.view.windVelocity -= flake.offsetX;
                        if (flake.view.windVelocity < 0.0f) {
                            flake.view.windVelocity = 0.0f;
                        }
                    } else if (flake.view.windVelocity < 0.0f) {
                        flake.view.windVelocity += flake.offsetX;
                        if (flake.view.windVelocity > 0.0f) {
                            flake.view.windVelocity = 0.0f;
                        }
                    }
                } else {
                    flake.posX += flake.view.fallSpeed * flake.direction;
                }
                if (flake.rotation < 0.0f) {
                    flake.rotation = 0.0f;
                } else {
                    flake.rotation -= flake.offsetY;
                }
            } else {
                // Example: wind 5 and fallSpeed 0.3 give a gust of 1.2*5*0.3 = 1.8 px per frame,
                // negated when slideLeft is true. A weaker gust never replaces a stronger
                // velocity, and when it does replace, the decay step becomes 1.8/60 = 0.03.
                float gust = 1.2f * (flake.view.windStrength * flake.view.fallSpeed);
                float signedGust = (flake.view.slideLeft ? -1 : 1) * gust;
                if (Math.abs(signedGust) > Math.abs(flake.view.windVelocity)) {
                    flake.view.windVelocity = signedGust;
                    flake.offsetX = Math.abs(flake.view.windVelocity / windDivisor);
                }
                flake.posX += flake.view.windVelocity;
            }
            // Each flake falls a third of its size per frame in light wind, and its full size when
            // calm or gusting.
            flake.posY += flake.view.windStrength > 0.0f && flake.view.windStrength < gustThreshold
                    ? flake.size / 3.0f : flake.size;
        }
    }

    /**
     * Gives the x where the circle around the fan corner meets the flake's height. With radius
     * 960, height 1920 and posY 1344: dy = 576, c = sqrt(960² - 576²) = 768, giving 1080 - 768 =
     * 312 on the right side. Callers pass only heights within circleRadius of the bottom, so the
     * square root stays real.
     */
    final float computeEdgeOffset(Snowflake flake) {
        float diffY = this.viewHeight - flake.posY;
        float a = circleRadius * circleRadius;
        float b = diffY * diffY;
        float c = (float)Math.sqrt(a - b);
        return this.leftSide ? c : this.viewWidth - c;
    }
}
