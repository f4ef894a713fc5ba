/*
 * Draws a timed UFO overlay. The UFO leaves the anchor rectangle, swings out to a side point and
 * eases into its resting spot above the view's middle, while a beam with rising rings appears
 * below it. App icons shrink and drift toward the centre, the UFO swings, and it leaves toward the
 * target rectangle or back to the anchor. start() records the rectangles, package names and
 * UfoCallback and queues message 1 on a UfoMessageHandler, as onSizeChanged also does;
 * prepareAnimation builds the geometry and starts an IconLoaderThread that fills icons and sets
 * animationStarted. onDraw draws nothing until then, measures time from its first drawing frame
 * and picks phases by comparing it with the timeline fields. applyAnimTimes must run before
 * prepareAnimation to affect the ring start times, and the callback hears onReset, onUpdate and
 * onFinish at most once each.
 */
package com.cmcm.swiper.cleanmemory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alterel.bitloader.BitmapLoader;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.ColorRes;
import com.cmcm.swiper.DrawableIds;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.alterel.curlfloat.util.display.DensityUtil;

public class UFOView extends View {
    /**
     * Built around this view in the constructor; scheduleUpdate sends message 1 to it.
     */
    private android.os.Handler handler;

    // Icons for disappearing animation
    ArrayList<String> iconPaths = new ArrayList<String>();
    /**
     * IconLoaderThread fills this while holding this view's monitor; onDraw reads it only after
     * animationStarted is set.
     */
    public List<UfoParticle> icons = new ArrayList<UfoParticle>();

    /**
     * Six rings built in prepareAnimation. Each UfoRegion's alpha field holds that ring's start
     * time in ms, and its bounds hold the oval drawn during the spin.
     */
    UfoRegion rays[] = new UfoRegion[6];
    private final int iconLimit = 10;

    // animation configs
    /*package*/ RectF orbitRect;
    /*package*/ Rect ufoRect;
    private Rect targetRect;
    private int viewHeight;
    /*package*/ int viewWidth;
    private Paint bitmapPaint;
    private Camera camera;
    private Matrix matrix;
    private Paint rayFillPaint;
    private Paint rayOutlinePaint;
    private Paint dotPaint;
    private Path rayPath;
    private Camera iconCamera;
    private Matrix iconMatrix;
    private Paint iconPaint;
    /*package*/ UfoCallback callback;
    /*package*/ int ufoWidth;
    /*package*/ int ufoHeight;

    // flags
    /*package*/ boolean started = false;
    /*package*/ boolean sizeReady = false;
    /*package*/ boolean animationStarted = false;
    private boolean almostDone = false;
    private boolean phaseThreeNotified = false;
    private boolean phaseFourNotified = false;

    // Start animation time
    private long animStart = 0;

    /**
     * Field initializers run in order, so the default timeline in ms is: approach to 200, hover to
     * 450, rays spread from 750, icons 900 to 1600, spread ends 1900, fade from 2100, hold ends
     * 2300, return at 2400, end at 2600.
     */
    private long approachEnd = animStart + 200;
    private long hoverStart = approachEnd + 250;

    // Time node for animation
    private long raysStart = hoverStart;
    /*package*/ long raysSpreadStart = raysStart + 300;
    /*package*/ long iconsStart = raysSpreadStart + 150;
    /*package*/ long iconsEnd = iconsStart + 700;
    /*package*/ long spreadEnd = iconsEnd + 300;
    private long fadeStart = spreadEnd + 200;
    private long holdEnd = fadeStart + 200;
    private long returnStart = holdEnd + 100;
    private long animEnd = returnStart + 200;

    private long raysFadeEnd = raysStart + 100;

    private long raysAlphaStart = raysSpreadStart;

    private long raysAlphaEnd = spreadEnd + 100;
    private long raysAlphaFadeStart = fadeStart;

    /*package*/ float flightX = 0, flightY = 0, flightZ = 0;
    private long startedAt = 0;
    Rect anchorRect;

    /**
     * Zero until getAnimedTime first runs, in the first onDraw after animationStarted; every phase
     * time is an offset from it.
     */
    long animStartTime;
    /*package*/ long animEndCopy = animEnd;

    final Random random = new Random();
    private String animTimesConfig;
    /**
     * Alpha ceilings (0-255) for the beam fill and the oval outline; the rings fade from 255 down
     * to 255 - rayDotAlpha.
     */
    private int rayAlphaMax = 76;
    private int rayOuterAlphaMax = 179;
    private int rayDotAlpha = 200;

    /**
     * The message code that scheduleUpdate sends and replaces.
     */
    private final int initialPhase = 1;

    public UFOView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.handler = new UfoMessageHandler(this);

        // Ten underscore-separated durations in ms; getNew1tapUFOAnimTime parses them and
        // applyAnimTimes chains them into the timeline.
        this.animTimesConfig = "300_350_300_150_700_300_200_200_100_800";
        this.ufoBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.boost_tag_ufo_icon);
        this.camera = new Camera();
        this.matrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setDither(true);
        // The UFO size comes from the decoded bitmap, so ufoRect, the ray sizes and the draw
        // pivots all follow the drawable's pixel size.
        this.ufoWidth = this.ufoBitmap.getWidth();
        this.ufoHeight = this.ufoBitmap.getHeight();
        this.iconCamera = new Camera();
        this.iconMatrix = new Matrix();
        this.iconPaint = new Paint();
        this.rayFillPaint = new Paint();
        this.rayFillPaint.setStyle(Paint.Style.FILL);
        this.rayFillPaint.setStrokeWidth(2);
        this.rayFillPaint.setColor(this.getResources().getColor(ColorRes.ufo_ray_1));
        this.rayOutlinePaint = new Paint();
        this.rayOutlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.rayOutlinePaint.setStrokeWidth(1);
        this.rayOutlinePaint.setColor(this.getResources().getColor(ColorRes.ufo_ray_2));
        this.dotPaint = new Paint();
        this.dotPaint.setStrokeWidth(2);
        this.dotPaint.setStyle(Paint.Style.STROKE);
        this.dotPaint.setColor(this.getResources().getColor(ColorRes.ufo_ray_3));
        this.rayPath = new Path();
        this.anchorRect = new Rect();
        // Acquire text information
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(com.alterel.curlfloat.util.display.DensityUtil.dpToPx(getContext(), 35));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(2);
        Typeface tf=Typeface.createFromAsset(getContext().getAssets(), "fonts/cm_main_percent.ttf");
        textPaint.setTypeface(tf);

    }

    public UFOView(final Context context) {
        this(context, null);
    }

    public final void applyAnimTimes() {
        long[] ret = this.getNew1tapUFOAnimTime();
        // Each value adds to the previous mark. With the built-in config the approach ends at 300,
        // the hover at 650, rays spread from 950, icons run 1100 to 1800, the spread ends at 2100,
        // the fade starts at 2300, the hold ends at 2500, the return starts at 2600 and the run
        // ends at 3400 ms. On an invalid config the defaults stay.
        if (ret != null && ret.length == 10) {
            // APPROACH PHASE
            this.approachEnd = animStart + ret[0];
            this.hoverStart = approachEnd + ret[1];
            this.raysStart = this.hoverStart;
            this.raysSpreadStart = this.raysStart + ret[2];
            this.iconsStart = this.raysSpreadStart + ret[3];
            this.iconsEnd = this.iconsStart + ret[4];
            this.spreadEnd = this.iconsEnd + ret[5];
            this.fadeStart = this.spreadEnd + ret[6];
            this.holdEnd = this.fadeStart + ret[7];
            this.returnStart = this.holdEnd + ret[8];
            this.animEnd = this.returnStart + ret[9];

            this.raysFadeEnd = this.raysStart + 100;
            this.raysAlphaStart = this.raysSpreadStart;
            this.raysAlphaEnd = this.spreadEnd + 100;
            this.raysAlphaFadeStart = this.fadeStart;
            this.animEndCopy = animEnd;
        }
    }

    public final void start(final ArrayList<String> icons, final Rect fromRect, final Rect toRect,
            final UfoCallback uc) {
        // Once started is set, later calls are ignored. A null fromRect or icon list leaves
        // started false, so a later call can still begin. toRect may be null, in which case the
        // UFO leaves back toward the anchor.
        if (!this.started) {
            if (fromRect != null && icons != null) {
                this.startedAt = SystemClock.elapsedRealtime();
                this.started = true;
                this.callback = uc;
                this.anchorRect = fromRect;
                this.targetRect = toRect;
                this.iconPaths.clear();
                // The names are copied into this view's own list, so later changes to the caller's
                // list do not reach the loader.
                this.iconPaths.addAll(icons);
                scheduleUpdate();
            }
        }
    }

    private void scheduleUpdate() {
        // start and onSizeChanged both call this; dropping a pending message keeps at most one
        // queued.
        if (this.handler.hasMessages(initialPhase)) {
            this.handler.removeMessages(initialPhase);
        }
        this.handler.sendEmptyMessage(initialPhase);
    }

    private long getAnimedTime() {
        // The clock starts lazily, so time zero is the first drawn frame rather than the call to
        // start; a frame 120 ms later sees 120, still inside the default 200 ms approach.
        if (this.animStartTime == 0) {
            this.animStartTime = SystemClock.elapsedRealtime();
        }
        return SystemClock.elapsedRealtime() - this.animStartTime;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.centerX = this.viewWidth / 2;
        this.centerY = this.viewHeight / 2;
        // Marks the size as known; centerX and centerY derived here are recomputed on every draw
        // as well.
        this.sizeReady = true;
        scheduleUpdate();
    }

    /**
     * offscreenX/Y are the side point the approach swings out to, and rayWidth/rayHeight are the
     * beam oval's size; prepareAnimation sets all of them from the view centre and the UFO size.
     */
    int offscreenX;
    int offscreenY;
    int centerX;
    int centerY;
    int rayHeight;
    int rayWidth;

    // Computes the UFO and ray geometry, then loads the icons in the background
    void prepareAnimation() {
        // The resting box is horizontally centred with its bottom on the view's middle; a 1080x800
        // view with a 200x100 UFO gives (440, 300, 640, 400) with centre (540, 350).
        this.ufoRect = new Rect(this.centerX - this.ufoWidth / 2, this.centerY - this.ufoHeight,
                this.centerX + this.ufoWidth / 2, this.centerY);
        this.rayWidth = this.ufoWidth * 9 / 10;
        this.rayHeight = this.ufoHeight / 2;
        // The oval is centred horizontally and rayWidth wide, with its bottom at ufoRect.centerY()
        // plus nine tenths of it; continuing the example, 180x50 gives (450, 615, 630, 665).
        this.orbitRect = new RectF((this.viewWidth - this.rayWidth) / 2,
                this.ufoRect.centerY() + this.ufoRect.centerY() * 9 / 10 - this.rayHeight,
                (this.viewWidth + this.rayWidth) / 2,
                this.ufoRect.centerY() + this.ufoRect.centerY() * 9 / 10);
        for (int i = 0; i < this.rays.length; i++) {
            final UfoRegion region = new UfoRegion(this);
            // Ring i starts a tenth of the spin span after ring i-1; with defaults the span is
            // 1150 ms, so the rings start at 750, 865, 980, 1095, 1210 and 1325 ms.
            region.alpha = this.raysSpreadStart + i * (this.spreadEnd - this.raysSpreadStart) / 10L;
            region.bounds = new RectF(this.orbitRect);
            this.rays[i] = region;
        }
        // The side point lies one UFO width right of the resting centre and one UFO height below
        // or above it, on the anchor's side; in the example offscreenX is 740.
        this.offscreenX = this.ufoRect.centerX() + this.ufoRect.width();
        if (this.anchorRect.centerY() > this.ufoRect.centerY()) {
            this.offscreenY = this.ufoRect.centerY() + this.ufoRect.height();
        } else {
            this.offscreenY = this.ufoRect.centerY() - this.ufoRect.height();
        }
        // Icons load off the UI thread; the loader, not this method, sets animationStarted, so
        // drawing begins only after loading.
        new IconLoaderThread(this, "UFOView init Icon Thread").start();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Until the loader finishes, nothing is drawn and the time base is not started.
        if (!this.animationStarted) {
            return;
        }

        // Falls back to the laid-out size when onSizeChanged has not supplied one.
        if (this.viewHeight == 0) {
            this.viewHeight = this.getHeight();
        }
        if (this.viewWidth == 0) {
            this.viewWidth = this.getWidth();
        }
        this.centerX = this.viewWidth / 2;
        this.centerY = this.viewHeight / 2;

        // Render ufo orbit
        long currentTime = getAnimedTime();
        // The beam phases run in order on the same clock: light on, spin with rings, light off.
        // From fadeStart on, no beam is drawn.
        if (currentTime >= this.raysStart) {
            if (currentTime >= this.raysStart && currentTime < this.raysSpreadStart) {
                // Phase <Light on>
                float percent = (currentTime-this.raysStart)/Float.valueOf(this.raysSpreadStart-this.raysStart);
                // The beam is a closed path from 15 px below the UFO's top edge to both ends of
                // the oval's horizontal midline, plus a half arc of the oval.
                this.rayPath.moveTo(this.ufoRect.centerX(), this.ufoRect.top+15);
                this.rayPath.lineTo(this.orbitRect.left, this.orbitRect.centerY());
                this.rayPath.lineTo(this.orbitRect.right, this.orbitRect.centerY());
                this.rayPath.addArc(this.orbitRect, 180, 180);
                this.rayPath.close();

                this.rayFillPaint.setAlpha((int)(this.rayAlphaMax * percent));
                this.rayOutlinePaint.setAlpha((int)(this.rayOuterAlphaMax * percent));
                canvas.drawPath(this.rayPath, this.rayFillPaint);
                canvas.drawOval(this.orbitRect, this.rayOutlinePaint);
            } else if (currentTime < this.spreadEnd) {
                // Phase <Spin>
                final float round = (float)(currentTime-this.raysSpreadStart);
                // round/span times 360 degrees, converted to radians, is one full sine cycle
                // across the spin, so delta swings between +0.3 and -0.3.
                final float delta = 0.3f * (float)Math.sin((Float.valueOf(round/(this.spreadEnd-this.raysSpreadStart))*360.0F*Math.PI)/180);

                // orbitRect is shifted in place, so each frame's delta adds to earlier ones. Every
                // edge moves by the same amount, so the oval keeps its size.
                this.orbitRect.left += delta;
                this.orbitRect.right += delta;
                this.orbitRect.top += delta;
                this.orbitRect.bottom += delta;

                this.rayPath.reset();
                this.rayPath.moveTo(this.ufoRect.centerX(), this.ufoRect.top+15);
                this.rayPath.lineTo(this.orbitRect.left, this.orbitRect.centerY());
                this.rayPath.lineTo(this.orbitRect.right, this.orbitRect.centerY());
                this.rayPath.addArc(this.orbitRect, 180, 180);
                this.rayPath.close();
                canvas.drawPath(this.rayPath, this.rayFillPaint);
                canvas.drawOval(this.orbitRect, this.rayOutlinePaint);

                for (int i = 0; i < this.rays.length; i++) {
                    final UfoRegion ufoRegion = this.rays[i];
                    if (ufoRegion == null) {
                        continue;
                    }

                    // Progress of this ring from its own start time over the whole spin span;
                    // rings not yet started get a negative value and are skipped. The first ring
                    // reaches 1 at spreadEnd, and ring i reaches only 1 - i/10.
                    final float percent = Float.valueOf(currentTime - ufoRegion.alpha)
                            / Float.valueOf(this.spreadEnd - this.raysSpreadStart);
                    if (percent < 0) {
                        continue;
                    }
                    final RectF r = ufoRegion.bounds;
                    // The ring rises by the apex-to-oval-centre distance times p squared, its
                    // height shrinks to (1-p)*rayHeight, and its half-width narrows in proportion
                    // to the rise, reaching 0 at p = 1. At p 0.5 the rise is a quarter of the
                    // distance and the half-width is 90 * 0.75 = 67.5 for a 180-wide oval.
                    final float sinPercent = ((this.orbitRect.centerY() - this.ufoRect.top) * percent) * percent;
                    r.bottom = this.orbitRect.bottom - sinPercent;
                    r.top = r.bottom - (1 - percent) * this.rayHeight;
                    final float leftOffset = (this.orbitRect.width() / 2) - sinPercent
                            * (this.orbitRect.width() / 2)
                            / (this.orbitRect.centerY() - this.ufoRect.top);
                    r.left = this.orbitRect.centerX() - leftOffset;
                    r.right = this.orbitRect.centerX() + leftOffset;

                    // Ring alpha runs from 255 at p = 0 to 55 at p = 1; p 0.5 gives 100 + 55 =
                    // 155.
                    this.dotPaint.setAlpha((int)((1 - percent) * this.rayDotAlpha) + (255 - this.rayDotAlpha));
                    canvas.drawOval(r, this.dotPaint);
                }
            } else if (currentTime < this.fadeStart) {
                // Phase <Light off>
                final float percent = (currentTime-this.spreadEnd)/Float.valueOf(this.fadeStart-this.spreadEnd);

                // Each frame trims percent/2 of the oval's current width and height from every
                // side, so the shrink compounds over frames while both alphas fall toward zero.
                this.orbitRect.left += this.orbitRect.width() * percent / 2;
                this.orbitRect.right -= this.orbitRect.width() * percent / 2;
                this.orbitRect.top += this.orbitRect.height() * percent / 2;
                this.orbitRect.bottom -= this.orbitRect.height() * percent / 2;
                this.rayPath.reset();
                this.rayPath.moveTo(this.ufoRect.centerX(), this.ufoRect.top+15);
                this.rayPath.lineTo(this.orbitRect.left, this.orbitRect.centerY());
                this.rayPath.lineTo(this.orbitRect.right, this.orbitRect.centerY());
                this.rayPath.addArc(this.orbitRect, 180, 180);
                this.rayPath.close();
                this.rayFillPaint.setAlpha((int)(this.rayAlphaMax * (1-percent)));
                this.rayOutlinePaint.setAlpha((int)(this.rayOuterAlphaMax * (1-percent)));
                canvas.drawPath(this.rayPath, this.rayFillPaint);
                canvas.drawOval(this.orbitRect, this.rayOutlinePaint);

            }
        }

        // Render UFO
        currentTime = getAnimedTime();
        // The UFO phases are approach to approachEnd, hover to hoverStart, swing to holdEnd, then
        // leave until animEnd; after animEnd the UFO is not drawn.
        if (currentTime >= this.animStart && currentTime <= this.animEnd) {
            this.camera.save();
            float scaleFactor = 1;

            if (currentTime <= this.approachEnd && currentTime >= this.animStart) {
                // Phase <Appear>, <Approach>
                float percent = (currentTime-this.animStart) / Float.valueOf(this.approachEnd - this.animStart);
                // Starting at the anchor, the offsets grow linearly toward the side point and the
                // depth grows to centerX, while the scale goes from 0.5 to 1 and the tilt from 0
                // to 15 degrees.
                this.flightX = (this.offscreenX - this.anchorRect.centerX()) * percent;
                this.flightY = (this.anchorRect.centerY() - this.offscreenY) * percent;
                this.flightZ = this.centerX * percent;
                scaleFactor = 0.5f + 0.5f * percent;
                this.camera.translate(this.flightX, this.flightY, this.flightZ);
                this.camera.rotateZ(15 * (percent));
            } else if (currentTime <= this.hoverStart) {
                // Phase <Arrive & Hover>
                final float percent = (currentTime-this.approachEnd) / Float.valueOf(this.hoverStart - this.approachEnd);
                // Eases with p squared from the side point to the resting offset. At p = 1, with
                // the approach's final values, x becomes ufoRect.centerX() minus the anchor's
                // centre x and y becomes the anchor's centre y minus ufoRect.centerY(). That is
                // the same offset the swing uses, while depth and tilt fall to 0.
                float newX = this.flightX - (float)(this.offscreenX - this.ufoRect.centerX()) * (float)Math.pow(percent, 2);
                final float newZ = this.flightZ * (1 - (float)Math.pow(percent, 2));
                final float newY = this.flightY + (float)(this.offscreenY - this.ufoRect.centerY()) * (float)Math.pow(percent, 2);
                // Keeps x from going below the resting offset, so the ease cannot overshoot it.
                if (this.ufoRect.centerX() - this.anchorRect.centerX() > newX) {
                    newX = this.ufoRect.centerX() - this.anchorRect.centerX();
                }

                this.camera.translate(newX, newY, newZ);
                this.camera.rotateZ(15 * (1-percent));

            } else if (currentTime <= this.holdEnd) {
                // Phase Swing
                if (!this.phaseThreeNotified) {
                    // The flag limits onReset to the first swing frame.
                    this.phaseThreeNotified = true;
                    if (this.callback != null) {
                        this.callback.onReset();
                    }
                }
                this.camera.translate(this.ufoRect.centerX() - this.anchorRect.centerX(),
                        this.anchorRect.centerY() - this.ufoRect.centerY(), 0);
                final float percent = (currentTime - this.hoverStart) / Float.valueOf(this.holdEnd - this.hoverStart);
                // One full sine cycle from hoverStart to holdEnd with an amplitude of 3 degrees: p
                // 0.25 tilts 3, p 0.5 is level, p 0.75 tilts -3.
                final float sin = (float)Math.sin((Float.valueOf(percent) * 360 * Math.PI / 180)) * 3;
                this.camera.rotateZ(sin);

            } else if (currentTime <= this.animEnd) {
                if (!this.phaseFourNotified) {
                    this.phaseFourNotified = true;
                    if (this.callback != null) {
                        // Fires on the first leave frame, which is also when the draw origin below
                        // switches to targetRect.
                        this.callback.onUpdate();
                    }
                }

                if (this.phaseFourNotified  && this.targetRect != null) {
                    // Phase leave
                    final float percent = (currentTime - this.holdEnd) / Float.valueOf(this.animEnd - this.holdEnd);
                    // At p = 0 this offset, drawn from the target centre, puts the UFO on the same
                    // screen point the swing used from the anchor. It decays with (1-p) squared to
                    // the target centre while depth grows to 4*centerX, for example 2160 for a
                    // 1080-wide view.
                    final float newX = (float)(this.ufoRect.centerX() - this.targetRect.centerX()) * (float)Math.pow(1 - percent, 2);
                    final float newY = (float)(-this.ufoRect.centerY() + this.targetRect.centerY()) * (float)Math.pow((1 - percent), 2);
                    final float newZ = percent * (this.centerX * 4);
                    this.camera.translate(newX, newY, newZ);
                } else {
                    // Phase leave
                    final float percent = (currentTime - this.holdEnd) / Float.valueOf(this.animEnd - this.holdEnd);
                    // Reached only when targetRect is null: the same easing, measured from the
                    // anchor centre.
                    final float newX = (float)(this.ufoRect.centerX() - this.anchorRect.centerX()) * (float)Math.pow(1 - percent, 2);
                    final float newY = (float)(-this.ufoRect.centerY() + this.anchorRect.centerY()) * (float)Math.pow((1 - percent), 2);
                    final float newZ = percent * (this.centerX * 4);
                    this.camera.translate(newX, newY, newZ);
                }
            }

            // Saving and restoring the camera around each frame's moves keeps translations from
            // piling up between frames.
            this.camera.getMatrix(this.matrix);
            this.camera.restore();

            // Phase <Swing> uses a different pivot than the other phases
            if ((currentTime > this.hoverStart && currentTime <= this.holdEnd)) {
                // scaleFactor is 1 during the swing, so the pivot is (ufoWidth, ufoHeight/2), the
                // midpoint of the right edge, and the UFO rocks around it; other phases pivot on
                // the scaled bitmap's centre.
                this.matrix.preTranslate(-this.ufoWidth * scaleFactor, -this.ufoHeight * scaleFactor / 2);
                this.matrix.postTranslate(this.ufoWidth, this.ufoHeight / 2.0F);
            } else {
                this.matrix.preTranslate(-this.ufoWidth * scaleFactor / 2, -this.ufoHeight * scaleFactor / 2);
                this.matrix.postTranslate(this.ufoWidth * scaleFactor / 2, this.ufoHeight * scaleFactor / 2);
            }
            // scale UFO Bitmap
            if (scaleFactor != 1) {
                // preScale comes before the pivot shift, so the bitmap is scaled first and then
                // rotated around its scaled centre.
                this.matrix.preScale(scaleFactor, scaleFactor);
            }
            final float x;
            final float y;
            // Centres the scaled bitmap on the anchor, or on the target once the leave phase has
            // begun with a target, matching the offsets computed above.
            if (this.targetRect == null || !this.phaseFourNotified) {
                x = this.anchorRect.centerX() - this.ufoWidth * scaleFactor / 2;
                y = this.anchorRect.centerY() - scaleFactor * this.ufoHeight / 2;
            } else {
                x = this.targetRect.centerX() - this.ufoWidth * scaleFactor / 2;
                y = this.targetRect.centerY() - scaleFactor * this.ufoHeight / 2;
            }
            canvas.translate(x, y);
            if (this.ufoBitmap != null) {
                canvas.drawBitmap(this.ufoBitmap, this.matrix, this.bitmapPaint);
            }
            canvas.translate(-x, -y);
            this.matrix.reset();
        }

        // Render icons for bottom splash
        currentTime = getAnimedTime();

        // Icons draw from iconsStart until just before holdEnd; each particle's laneX is
        // subtracted as its own start time.
        if (currentTime >= this.iconsStart && currentTime < this.holdEnd) {
            for (int i = 0; i < this.icons.size(); i++) {
                final UfoParticle particle = this.icons.get(i);
                if (particle == null || particle.image == null) {
                    continue;
                }

                final int sizeW = particle.image.getWidth();
                final int sizeH = particle.image.getHeight();
                // A particle whose start time has not come gets a negative progress and is
                // skipped.
                final float percent = Float.valueOf(currentTime - particle.laneX)
                        / Float.valueOf(this.iconsEnd - this.iconsStart);
                if (percent < 0) {
                    continue;
                }
                // At p = 0 an icon has scale 0.8 and alpha 255; at p = 1 it has 0.3 and 55, and
                // its rotation has grown to 90 degrees times the particle's speed.
                final float scaleF = 0.8f - 0.5f * (percent);
                final float alpha = 55 + (200) * (1 - percent);
                final float speedFactor = 90 * particle.speed;
                final float rotateParam = speedFactor * (percent);
                // x carries the icon from particle.centerX to the point that centres its scaled
                // width on the view, arriving at p = 1. y grows with p squared up to
                // ufoRect.centerY(), for example 87.5 at p 0.5 when that centre is 350.
                final float newOffsetX = (this.centerX - sizeW * scaleF / 2 - particle.centerX)
                        * percent;
                final float newOffsetY = percent * percent * this.ufoRect.centerY();

                // Once the y offset reaches the particle's bottomOffset, the icon is no longer
                // drawn.
                if (particle.bottomOffset <= newOffsetY) {
                    continue;
                }
                this.iconCamera.save();
                this.iconCamera.translate(newOffsetX, newOffsetY, 0);
                this.iconCamera.rotateZ(rotateParam);
                this.iconCamera.getMatrix(this.iconMatrix);
                this.iconCamera.restore();
                // Same pivot pattern as the UFO: the icon rotates around its scaled centre.
                this.iconMatrix.preTranslate(-sizeW * scaleF / 2, -sizeH * scaleF / 2);
                this.iconMatrix.postTranslate(sizeW * scaleF / 2, sizeH * scaleF / 2);

                // scale Icon
                if (scaleF != 1) {
                    this.iconMatrix.preScale(scaleF, scaleF);
                }
                this.iconPaint.setAlpha((int)alpha);

                final float translateX = particle.centerX;
                // Centres the scaled icon vertically on posY.
                final float translateY = particle.posY - sizeH * scaleF / 2;

                canvas.translate(translateX, translateY);
                if (particle.image != null) {
                    canvas.drawBitmap(particle.image, this.iconMatrix, this.iconPaint);
                }
                canvas.translate(-translateX, -translateY);
                this.iconMatrix.reset();
            }
        }

        // onFinish fires once, on the first frame with 300 ms or less left: at or after 2300 ms
        // with the defaults, or 3100 ms once the built-in config is applied.
        if (!this.almostDone) {
            final long remainingTime = this.animEndCopy - getAnimedTime();
            if (remainingTime <= 300) {
                this.almostDone = true;
                if (this.callback != null) {
                    this.callback.onFinish();
                }
            }
        }
    }

    public Bitmap ufoBitmap;
    private TextPaint textPaint;

    static Bitmap loadIcon(final String packageName) {
        Bitmap ret = null;
        // Any Exception from the loader is printed and null is returned, and IconLoaderThread
        // skips null.
        try {
            ret = BitmapLoader.getInstance().loadPackageIcon(packageName);
        } catch (final Exception e) {
            e.printStackTrace();
        } catch (final OutOfMemoryError e) {
            // On OutOfMemoryError a new one is thrown whose message carries the package name and
            // its APK size in bytes, or -1 when that lookup fails; IconLoaderThread does not catch
            // it.
            long pkgSize = -1;
            try {
                AppContextHolder.getInstance();
                ApplicationInfo appInfo = AppContextHolder.getContext().getPackageManager()
                        .getApplicationInfo(packageName, 0);
                pkgSize = new File(appInfo.publicSourceDir).length();
            } catch (Throwable t) {
            }
            throw new OutOfMemoryError("Load Installed Icon: " + packageName + " - size:"
                    + pkgSize);
        }
        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Switch hardware-accelerated views to a software layer via reflection
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Runs only on API 11 and above; any reflection failure is swallowed, leaving the
            // layer type unchanged.
            try {
                Method method = View.class.getMethod("isHardwareAccelerated");
                boolean isHardwareAccelerated = (Boolean) method.invoke(this);
                if (isHardwareAccelerated) {
                    method = View.class.getMethod("setLayerType", int.class,
                            android.graphics.Paint.class);
                    method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
            }

        }

    }
    

    public long[] getNew1tapUFOAnimTime() {

        long[] ret = null;
        // String.split drops trailing empty parts, so a trailing underscore still yields 10
        // values, while an empty part in the middle fails the blank check below.
        final String[] timeArray = this.animTimesConfig.split("_");
        if (timeArray == null || timeArray.length != 10) {
            // invalid config
            return ret;
        }
        final long[] times = new long[timeArray.length];
        int invalidFlag = 0;
        int index = 0;
        for (final String s : timeArray) {
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
                invalidFlag = 1;
                break;
            }
            try {
                // The part is parsed untrimmed, so surrounding spaces throw and invalidate the
                // whole config, as does zero or a negative value; any failure returns null.
                final long t2 = Long.parseLong(s);
                if (t2 <= 0) {
                    invalidFlag = 1;
                    break;
                }
                times[index++] = t2;
            } catch (final NumberFormatException ex) {
                invalidFlag = 1;
                break;
            }
        }

        if (invalidFlag == 0) {
            return times;
        } else {
            return ret;
        }
    }

    public WindowManager.LayoutParams getUFOLayoutParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        // The window never takes focus or touches, so input passes to what lies beneath, and it is
        // laid out against the whole screen; width fills it and height wraps the content.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.LEFT;
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

}
