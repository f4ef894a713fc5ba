/*
 * Renders four CurlMesh pages through CurlRenderer on a translucent GLES 2 surface and turns
 * touches, flings and calls such as nextPage, previousPage and close into an animated page curl.
 * goToPage or flipTo first chooses which meshes the renderer draws as front and back and sets
 * needsRedraw. dragPage then bends the curl while the finger moves. On release, startFlipAnimation
 * sets a start offset, an end offset and an end time. The renderer's onFrameStart callback eases
 * the curl between those offsets each frame, and when the time runs out it updates
 * currentPosition, reorders the meshes and notifies the CurlViewCallback. Page positions wrap
 * modulo 3 once pastHalf is set, so the same four meshes are reused for every later page.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.R;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.flip.christmas.ChristmasView;
import com.cmcm.swiper.theme.flip.christmas.StartAnimationTask;

import java.util.ArrayList;

/**
 * OpenGL ES view renders CurlMesh
 */
public class CurlView extends GLSurfaceView implements View.OnTouchListener,
		CurlCallback {
	/**
	 * True after goToPage opens a page toward the curl, and cleared by flipTo and at the end of
	 * each animation. It picks the sign of every drag-offset formula and which end offset an
	 * animation aims for.
	 */
	boolean isOpen = false;
	/**
	 * Ratio between the visible size and the texture size of the blank bitmap.
	 */
	public static float scaleX = 1, scaleY = 1;

	/**
	 * Selects the mirrored geometry: order is +1 here and -1 otherwise, and flipRect, edgeRect,
	 * the gesture directions and the background gradients all swap sides.
	 */
	boolean leftPage = true;
	/** Mesh object. */
	private CurlMesh currentPage;
	/** Current view mode. */
	private int viewMode = 1;
	/** Disables touch handling. */
	private boolean disableTouch = false;
	/** drag begin point */
	private PointF dragStart = new PointF();
	/**
	 * Keeps a reference to the event object handed to onTouch on ACTION_DOWN; it is not copied.
	 */
	private MotionEvent lastDownEvent;
	private PointF dragOrigin = new PointF();
	/** True once the position has wrapped past the third page. */
	boolean pastHalf = false;
	/**
	 * Scratch vector reused by applyCurl: it first holds the offset from the start corner and is
	 * then normalised into the curl direction.
	 */
	private PointF foldVector = new PointF();
	/** Pointer 2d position */
	private PointF foldPoint = new PointF();
	/** Curl state */
	private int curlState = CURL_NONE;
	private int currentIndex = 0;

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Holds the curl point and offset that dragPage and onFrameStart fill in before calling
	 * applyCurl. goToPage and flipTo set its offset to 0.8.
	 */
	private DragState curl = new DragState(this);
	/** Paint */
	private Paint fillPaint;
	private Paint linePaint;
	private GestureDetectorCompat gestureDetector;
	/**
	 * Receives page-changed, page-requested, drag and animation-end notifications from the flip
	 * logic.
	 */
	CurlViewCallback sizeChangedObserver;

	private FlipCallback textureLoadListener;
	/** Renderer instance. */
	CurlRenderer renderer;
	/** foldOrigin Origin */
	private PointF foldOrigin = new PointF();
	/** flip Rectangular */
	RectF flipRect = new RectF();
	/** Edge Rectangular */
	RectF edgeRect = new RectF();
	/** Page meshes. */
	CurlMesh[] pages = new CurlMesh[4];

	/**
	 * Obtained in initView and again in onAttachedToWindow if it was released, and recycled and
	 * nulled on detach, which is why onTouch checks it for null.
	 */
	private VelocityTracker velocityTracker;

	private DecelerateInterpolator interpolator;

	/** Maximum finger movement that still counts as a tap. */
	float touchSlop = 0.0f;

	/**
	 * Scroll deltas that handleDragGesture adds up to decide which way the finger travelled.
	 */
	ArrayList<ScrollDelta> dragSamples = new ArrayList<ScrollDelta>();
	/**
	 * The four cached back textures, one per tag of setPageBackground. Every one is produced
	 * through getBlankBitmap, which hands back the same blankBitmap object while its height is
	 * unchanged, so several of these can refer to one bitmap.
	 */
	Bitmap recentMap = null;
	Bitmap switchersMap = null;
	Bitmap appsMap = null;
	Bitmap thumbnailMap = null;
	/**
	 * Set by close, nextPage and previousPage so that the next startFlipAnimation treats the
	 * release as a programmatic flip (restPage) instead of judging fling velocity.
	 */
	boolean pendingRedraw = false;
	/**
	 * Selects the reduced mesh layouts in goToPage and onFrameStart and suppresses the
	 * onPageChanged and onPageRequested notifications.
	 */
	boolean fakeAnim = false;
	boolean closing = false;

	private FlipTheme themeFliper;
	private boolean isMeizu = false;

	/**
	 * Flips to the next or previous page (or closes) depending on the summed
	 * drag samples.
	 */
	static void handleDragGesture(CurlView view, MotionEvent event) {
		// An empty sample list means no drag and leaves the page untouched.
		if (!view.dragSamples.isEmpty()) {
			int sumY = 0;
			int sumX = 0;
			for (ScrollDelta sample : view.dragSamples) {
				// The running sum is cast to int after each addition, so fractional parts are
				// dropped step by step.
				sumX = (int) (sumX + sample.deltaX);
				sumY = (int) (sample.deltaY + sumY);
			}
			// Euclidean length of the summed drag, used only for the diagonal case.
			double distance = Math.sqrt(Math.abs(sumX) * Math.abs(sumX)
					+ Math.abs(sumY) * Math.abs(sumY));
			float dx = sumX;
			float dy = sumY;
			// Thresholds scale with the view width. For a width of 700 they are minMove 20,
			// longMove 40 and diagonalMove 30, so a drag of (25, 25) has length about 35.4 and
			// counts as diagonal.
			float minMove = view.getWidth() / 35.0f;
			float longMove = minMove * 2.0f;
			float diagonalMove = (longMove - minMove) / 2.0f + minMove;
			boolean smallX = Math.abs(dx) < minMove;
			boolean smallY = Math.abs(dy) < minMove;
			// Right page: a mainly downward, down-right diagonal or rightward drag flips forward,
			// and the exact opposite directions flip back. The left-page branches below mirror the
			// sign of x.
			if (!view.leftPage) {
				if (smallX && dy > longMove || dx > minMove && dy > minMove
						&& distance > diagonalMove || smallY && dx > minMove) {
					// A forward flip happens only when the release point lies inside flipRect;
					// elsewhere the gesture is ignored.
					if (view.flipRect.contains(event.getX(), event.getY())) {
						if (view.sizeChangedObserver != null) {
							view.sizeChangedObserver.onDragEnd();
						}
						view.nextPage();
					}
				} else if (smallX && -dy > longMove || -dx > minMove
						&& -dy > minMove && distance > diagonalMove
						|| smallY && -dx > minMove) {
					if (view.flipRect.contains(event.getX(), event.getY())) {
						view.previousPage();
					} else {
						// A backward gesture released outside flipRect reports code 4 with the
						// current position and closes with animation.
						view.sizeChangedObserver.onPageSizeChanged(4,
								view.currentPosition);
						view.close(true);
					}
				}
			} else if (smallX && dy > longMove || -dx > minMove
					&& dy > minMove && distance > diagonalMove || smallY
					&& -dx > minMove) {
				if (view.flipRect.contains(event.getX(), event.getY())) {
					if (view.sizeChangedObserver != null) {
						view.sizeChangedObserver.onDragEnd();
					}
					view.nextPage();
				}
			} else if (smallX && -dy > longMove || dx > minMove
					&& -dy > minMove && distance > diagonalMove || smallY
					&& dx > minMove) {
				if (view.flipRect.contains(event.getX(), event.getY())) {
					view.previousPage();
				} else {
					view.sizeChangedObserver.onPageSizeChanged(4,
							view.currentPosition);
					view.close(true);
				}
			}
		}
	}

	/**
	 * Both axes must move strictly less than touchSlop. While touchSlop is 0, no pair of events
	 * qualifies, because an absolute value is never below 0.
	 */
	static boolean isWithinTouchSlop(CurlView view, MotionEvent down,
			MotionEvent up) {
		double dx = Math.abs(up.getX() - down.getX());
		double dy = Math.abs(up.getY() - down.getY());
		return Math.abs(dx) < view.touchSlop && Math.abs(dy) < view.touchSlop;
	}

	/**
	 * Always returns false after clearing the flag, so it can serve directly as a boolean result.
	 */
	static boolean clearPendingRedraw(CurlView view) {
		view.pendingRedraw = false;
		return false;
	}

	public CurlView(Context context) {
		super(context);
		initView();
	}

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * defStyle is not used; construction goes through the two-argument constructor.
	 */
	public CurlView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	private boolean editMode = false;

	public boolean getCurrentLeftPage() {
		return leftPage;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void setThemeFliper(FlipTheme fliper) {
		this.themeFliper = fliper;
	}

	public void setClosing(boolean b) {

		closing = b;
	}

	/**
	 * Closing rewinds to the layout of the current page, with a fake flip, and then animates it
	 * shut. With closing set, startFlipAnimation forces flipRightward and an end offset of four
	 * fifths of the width.
	 */
	public final void close(boolean animated) {
		// With the favourites tip open, a non-animated close only hides the tip.
		if (themeFliper != null && themeFliper.isFavoriteTipShowing()) {
			themeFliper.dismissFavoriteTip();
			if (!animated) {
				return;
			}
		}
		fakeAnim = false;
		setClosing(true);
		pastHalf = false;
		int pageIndex = currentPosition;
		// Maps wrapped positions back to a mesh layout, for example position 4 becomes page 1. A
		// position of -1 makes flipTo do nothing.
		if (currentPosition >= 3) {
			pageIndex = currentPosition % 3;
		}
		flipTo(pageIndex, true);
		pendingRedraw = true;
		if (animated) {
			// A null event makes startFlipAnimation measure from downX and downY against
			// themselves, so the animation starts at offset 0.
			startFlipAnimation(null, 0, 0, false);
		}
		if (christmasView != null) {
			christmasView.setRightSide(leftPage);
		}

	}

	public void setFakeAnim(boolean fake) {

		fakeAnim = fake;

	}

	/**
	 * Advances the position and opens the matching layout. For example, going from 2 to 3 sets
	 * pastHalf and maps to tag 0, which goToPage draws with pages[3] as the curling mesh.
	 */
	public final void nextPage() {
		if (editMode) {
			return;
		}
		currentPosition++;
		if (currentPosition >= 3) {
			pastHalf = true;
		} else {
			pastHalf = false;
		}
		pendingRedraw = true;

		// From the closed value -1 the increment gives 0, so the first call opens page 0.
		if (currentPosition >= 0) {
			int tag = currentPosition;
			if (pastHalf) {
				tag = currentPosition % 3;
			}
			goToPage(tag);
		}

	}

	/**
	 * Folds the page at the current position back before decrementing it, so the layout still
	 * belongs to the page being turned.
	 */
	final void previousPage() {
		if (editMode) {
			return;
		}

		// Leaving page 0 reports code 1 to the observer. The flip below then uses the fake layout,
		// because its second argument is true only at position 0.
		if (currentPosition == 0) {
			sizeChangedObserver.onPageSizeChanged(1, currentPosition);
		}

		if (currentPosition >= -1) {
			if (currentPosition >= 3) {
				pastHalf = true;
			} else {
				pastHalf = false;
			}
			flipTo(pastHalf ? currentPosition % 3 : currentPosition,
					currentPosition == 0);
			pendingRedraw = true;
			currentPosition--;
		}

	}

	/**
	 * tag is offset by one, so tag 0 fills pages[1] and tag must lie between -1 and 2. Texture
	 * slot 1 is the front side. A page whose front is already ready is replaced only when lockPage
	 * is true, and a null bitmap is ignored.
	 */
	public final void setPageBitmap(final Bitmap bitmap, final int tag,
			final boolean lockPage) {
		if (bitmap != null) {
			if (pages[tag + 1].frontReady == false || lockPage) {
				pages[tag + 1].getTextureInfo().setBitmap(bitmap, 1);
				pages[tag + 1].getTextureInfo().setColor(
						Color.argb(255, 255, 255, 255), 1);
				pages[tag + 1].getTextureInfo().frontDirty = true;
				requestRender();
			}

		}

	}

	public final void setPageBackground(int tag, int resId) {
		System.currentTimeMillis();

		getTitleForTag(resId);
		switch (tag) {
		// Each tag's back texture is built once, and again when its bitmap was recycled; later
		// calls return early. If the background cannot be built, the field stays null and the
		// next call tries again. Tags outside 0..3 skip the bitmap and only reset the colour.
		case 0:
			if (recentMap == null || recentMap.isRecycled()) {
				recentMap = getBackgroundMap();
				if (recentMap != null) {
					pages[tag].getTextureInfo().setBitmap(recentMap, 2);
				} else {
					return;
				}
			} else {
				return;
			}

			break;
		case 1:
			if (switchersMap == null || switchersMap.isRecycled()) {
				switchersMap = getBackgroundMap();
				if (switchersMap != null) {
					pages[tag].getTextureInfo().setBitmap(switchersMap, 2);
				} else {
					return;
				}
			} else {
				return;
			}

			break;
		case 2:
			if (appsMap == null || appsMap.isRecycled()) {
				appsMap = getBackgroundMap();
				if (appsMap != null) {
					pages[tag].getTextureInfo().setBitmap(appsMap, 2);
				} else {
					return;
				}
			} else {
				return;
			}
			break;
		case 3:
			if (thumbnailMap == null || thumbnailMap.isRecycled()) {
				thumbnailMap = getBackgroundMap();
				if (thumbnailMap != null) {
					pages[tag].getTextureInfo().setBitmap(thumbnailMap, 2);
				} else {
					return;
				}
			} else {
				return;
			}
			break;
		default:
			break;
		}

		// Reached only after a new bitmap was set or for a tag outside the switch. Slot 2 is the
		// back side, and backDirty marks it as changed before the render request.
		pages[tag].getTextureInfo().setColor(Color.argb(255, 255, 255, 255), 2);
		pages[tag].getTextureInfo().backDirty = true;

		requestRender();
	}

	/**
	 * The parameter selects one of three localized labels for 0 to 2. Any other value gives the
	 * empty string.
	 */
	final String getTitleForTag(int resId) {
		String title = "";
		switch (resId) {
		case 0:
			title = getContext().getString(R.string.fl_tag_recently);
			break;
		case 1:
			title = getContext().getString(R.string.fl_tag_switchers);
			break;
		case 2:
			title = getContext().getString(R.string.fl_tag_applications);
			break;
		default:
			break;
		}
		return title;
	}

	public static int nextPowerOfTwo(final int x) {
		// Smear the highest set bit of (x - 1) to the right, then add one.
		int v = x - 1;
		v |= v >> 1;
		v |= v >> 2;
		v |= v >> 4;
		v |= v >> 8;
		v |= v >> 16;
		return (v | v >> 32) + 1;
	}

	/**
	 * One shared ARGB bitmap that is reused as the canvas for every generated back texture.
	 */
	Bitmap blankBitmap = null;
	/**
	 * Set at the end of an animation that closed an open page, and consumed by applyCurl to
	 * snapshot the fold once.
	 */
	boolean recordPending = false;
	/**
	 * Set by onSurfaceReady once textures are loaded. Both animation starters return false until
	 * then.
	 */
	boolean rendererReady = false;

	public Bitmap getBlankBitmap() {
		// Views taller than 1300 px get a half-size texture. For example, 1080x1920 gives 540x960,
		// which becomes 1024x1024 when powers of two are required, so scaleX is 540/1024 ≈ 0.527
		// and scaleY is 960/1024 = 0.9375.
		boolean ratio = getHeight() > 1300;
		int height = (int) (ratio ? getHeight() / 2.0f : getHeight() / 1.0f);
		int width = (int) (ratio ? getWidth() / 2.0f : getWidth() / 1.0f);
		int texWidth;
		int texHeight;
		if (FlipTheme.usePowerOfTwo) {
			texWidth = CurlView.nextPowerOfTwo(width);
			texHeight = CurlView.nextPowerOfTwo(height);
		} else {
			texHeight = height;
			texWidth = width;
		}
		// recycle history blank bitmap
		if ((blankBitmap == null || blankBitmap.isRecycled() || blankBitmap
				.getHeight() != texHeight) && height > 0 && width > 0) {
			System.currentTimeMillis();

			if (blankBitmap != null && !blankBitmap.isRecycled()) {
				// The old bitmap is recycled while its monitor is held.
				synchronized (blankBitmap) {
					blankBitmap.recycle();
				}
			}
			blankBitmap = Bitmap.createBitmap(texWidth, texHeight,
					Bitmap.Config.ARGB_8888);
			if (texWidth != 0) {
				scaleX = ((float) width) / texWidth;
			}
			if (texHeight != 0) {
				scaleY = ((float) height) / texHeight;
			}
		}
		
		if (blankBitmap != null) {
			
			// Every caller receives the same object, cleared to transparent, so any earlier
			// contents drawn into it are lost.
			blankBitmap.eraseColor(Color.TRANSPARENT);
		}
		return blankBitmap;

	}

	Bitmap getBackgroundMap() {
		Theme theme = ThemeManager.getInstance().getCurrentTheme();
		final boolean ratio = getHeight() > 1300;

		Bitmap bitmap = null;
		// The Christmas mode and remote-only themes use the striped texture. The remote theme's
		// override colours default to 0 when absent.
		if (christmasView != null) {
			
			bitmap = createLinesBitmap(0xfffdc241, 0xfffdae41);
		} else if (theme.isRemoteOnly()) {
			bitmap = createLinesBitmap(
					theme.getOverrideColor("fliper_bg_back_canvas_color", 0),
					theme.getOverrideColor("fliper_bg_back_line_color", 0));
		} else {
			int height = (int) (ratio ? getHeight() / 2.0f : getHeight() / 1.0f);
			int width = (int) (ratio ? getWidth() / 2.0f : getWidth() / 1.0f);
			fillPaint.setTextSize(ratio ? getWidth() / 41.53846f
					: DensityUtil.dpToPx(getContext(), 17.0f));
			bitmap = getBlankBitmap();
			if (bitmap == null) {
				return null;
			}
			final Canvas canvas = new Canvas(bitmap);

			int[] colors = { 0xEEBEBCBC, 0xEEFFFFFF, 0xEEBCBCBC, 0xEED4D4D4 };
			float[] positions = { 0.00f, 0.49f, 0.94f, 1.00f };

			fillPaint.setAlpha(255);
			if (leftPage) {
				// The canvas is flipped vertically around the texture centre before painting.
				canvas.scale(1, -1, width / 2, height / 2);
				// Integer division happens first: a width of 540 gives 18 * 12 = 216, so the
				// gradient runs diagonally over 216 px from the top-left corner, or from the
				// top-right corner on the right page.
				float y = width / 30 * 12;
				Shader shader = new LinearGradient(0, 0, y, y, colors,
						positions, Shader.TileMode.CLAMP);
				fillPaint.setShader(shader);
				canvas.drawPaint(fillPaint);

				// Leaves fillPaint black at alpha 180 with no shader once the gradient is painted.
				fillPaint.setColor(Color.BLACK);
				fillPaint.setAlpha(180);
				fillPaint.setShader(null);
			} else {
				canvas.scale(1, -1, getWidth() / 2, height / 2);
				float y = width / 30 * 12;
				Shader shader = new LinearGradient(width, 0, width - y, y,
						colors, positions, Shader.TileMode.CLAMP);
				fillPaint.setShader(shader);
				canvas.drawPaint(fillPaint);

				fillPaint.setColor(Color.BLACK);
				fillPaint.setAlpha(180);
				fillPaint.setShader(null);
			}
		}
		return bitmap;
	}

	private Bitmap createLinesBitmap(int bgColor, int linesColor) {
		
		final boolean ratio = getHeight() > 1300;
		int height = (int) (ratio ? getHeight() / 2.0f : getHeight() / 1.0f);
		int width = (int) (ratio ? getWidth() / 2.0f : getWidth() / 1.0f);
		Bitmap bitmap = getBlankBitmap();
		if (bitmap == null) {
			return null;
		}
		final Canvas canvas = new Canvas(bitmap);

		linePaint.setAlpha(255);
		linePaint.setColor(linesColor);

		// For a width of 540, y is 5 and the stroke is 38 px wide, so the three stripes sit at
		// height - 5, height - 81 and height - 157 before the ±45° rotation about the centre.
		int y = width/100;
		
		int linedis = (int) (width / 14.0f);
		linePaint.setStrokeWidth(linedis);
		canvas.drawColor(bgColor);
		if (leftPage) {
			canvas.save();
			canvas.rotate(45, width / 2.0f, height / 2.0f);
			for (int i = 0; i < 3; i++) {
				canvas.drawLine(0, height - y - linedis * i * 2, width * 1.2f,
						height - y - linedis * i * 2, linePaint);
			}
			canvas.restore();
		} else {

			canvas.save();
			canvas.rotate(-45, width / 2.0f, height / 2.0f);
			for (int i = 0; i < 3; i++) {
				canvas.drawLine(width * -0.2f, height - y - linedis * i * 2,
						width, height - y - linedis * i * 2, linePaint);
			}

			canvas.restore();
		}
		return bitmap;
	}

	/**
	 * Initialization call.
	 */
	private void initView() {

		// The renderer must exist before setRenderer, and GLSurfaceView requires the context
		// version and config chooser to be set before setRenderer and the render mode after it.
		// Frames are drawn only on requestRender.
		renderer = new CurlRenderer(this);
		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		velocityTracker = VelocityTracker.obtain();
		setRenderer(renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setOnTouchListener(this);
		interpolator = new DecelerateInterpolator();
		fillPaint = new Paint();
		fillPaint.setColor(Color.BLACK);
		fillPaint.setAntiAlias(true);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(0xfffdae41);
		linePaint.setStyle(Paint.Style.STROKE);

		// Each of the four meshes gets its index as mode. They are allocated once and reused for
		// every page.
		for (int i = 0; i < 4; i++) {
			pages[i] = new CurlMesh();
			pages[i].resetFlip();
			pages[i].mode = i;
		}
		currentPage = pages[0];
		gestureDetector = new GestureDetectorCompat(getContext(),
				new CurlViewGestureListener(this));
		// The literal is never empty, so this reduces to a case-insensitive check of the device
		// manufacturer.
		isMeizu = (TextUtils.isEmpty("meizu")) ? false
				: (TextUtils.isEmpty(Build.MANUFACTURER)) ? false
						: Build.MANUFACTURER
								.equalsIgnoreCase("meizu");
	}

	@Override
	public final void onLayoutChanged() {
		requestRender();
	}

	@Override
	public void onSizeChanged(int w, int h, int ow, int oh) {

		super.onSizeChanged(w, h, ow, oh);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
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
	public final void onSurfaceReady() {
		// Drops and reloads every mesh's textures, so a recreated surface gets fresh textures, and
		// only then allows animations.
		for (CurlMesh mesh : pages) {
			mesh.deleteTextures();
		}
		if (pages.length > 0) {
			pages[0].loadTextures();
			for (int i = 1; i < pages.length; i++) {
				pages[i].loadTextures();
			}
		}
		rendererReady = true;
	}

	public void setCloseInavalidate(boolean b) {

		closeInvalidate = b;
	}

	private boolean closeInvalidate = false;

	/**
	 * Converts a release into an animation. The finger travel times foldScale becomes animStart,
	 * and an end offset of 0 or four fifths of the width becomes animEnd. It returns false when
	 * the renderer is not ready, an animation is running or no page is prepared.
	 */
	public final boolean startFlipAnimation(MotionEvent e, float velocityX,
			float velocityY, boolean ignoreDrag) {
		boolean applyAnim = true;
		int additionalCheck = 0;
		if (!rendererReady) {
			return false;
		}
		if (!animating && (needsRedraw || closeInvalidate)) {
			needsRedraw = false;
			float currentX;
			float currentY;

			if (e == null) {
				currentX = downX;
				currentY = downY;
			} else {

				currentX = e.getX();
				currentY = e.getY();
			}
			float xOffset, yOffset;

			// Example on an open left page: dragging right from x = 100 to 300 gives xOffset = 1.4
			// * 200 = 280. The larger of the x and y offsets drives the curl.
			xOffset = foldScale
					* (isOpen ? (leftPage ? currentX - downX : downX
							- currentX) : leftPage ? downX - currentX : currentX
							- downX);
			yOffset = foldScale * (isOpen ? downY - currentY : currentY - downY);

			animStart = Math.max(xOffset, yOffset);
			// getWidth() / 3 is integer division, so a width of 1080 gives a fling threshold of
			// 720 px per second on both axes.
			float deltaX = getWidth() / 3 * 2f;
			float deltaY = getWidth() / 3 * 2f;

			// Fast swipe back towards the corner inside the flip area
			additionalCheck = flipRect.contains(currentX, currentY)
					&& (velocityY > deltaX && (leftPage ? velocityX < -deltaX
							: velocityX > deltaX)) ? 1 : 0;

			// An upward fling toward the free side. notVelocityGreater is built from the same
			// expression, so such a fling never sets flipRightward unless closing is set.
			boolean velocityGreater = velocityY < -deltaY
					&& (leftPage ? velocityX > deltaX : velocityX < -deltaX);
			boolean notVelocityGreater = velocityY < -deltaY
					&& (leftPage ? velocityX > deltaX : velocityX < -deltaX);
			boolean endTripple = velocityY > deltaY
					&& (leftPage ? velocityX < -deltaX : velocityX > deltaX);
			// More than a fifth of the width, 216 px at a width of 1080, counts as a completed
			// flip.
			flipLeftward = (animStart > getWidth() / 5.0f || velocityGreater)
					&& additionalCheck == 0;
			flipRightward = ((animStart > getWidth() / 5.0f || endTripple) && !notVelocityGreater)
					|| closing;

			// Programmatic flips, closing and the closed position skip the fling checks below.
			boolean restPage = currentPosition == -1 || pendingRedraw
					|| closeInvalidate || ignoreDrag || fakeAnim;

			// After an ordinary finger release, only a fast upward fling (next page) or a downward
			// fling (previous page) animates. Anything else returns true without starting an
			// animation, with needsRedraw already cleared.
			if (!restPage) {
				if (velocityGreater) {
					nextPage();
					animStart = 0;
				} else if (!endTripple) {
					return applyAnim;
				} else {
					previousPage();
				}
			}
			if (flipRightward && currentPosition == -1) {
				closing = true;
			}

			if (isOpen) {
				animEnd = flipLeftward ? getWidth() / 5 * 4 : 0;
			} else {
				animEnd = flipRightward ? getWidth() / 5 * 4 : 0;
			}
			if (closing) {
				animEnd = getWidth() / 5 * 4;
				isOpen = false;
			}

			if (christmasView != null && closing) {
				christmasView.setRightSide(leftPage);
			}
			animating = true;
			// With closeInvalidate the end time is already reached, so the first frame jumps
			// straight to the end state.
			animationEndTime = System.currentTimeMillis()
					+ (closeInvalidate ? 0l : animationTime);
			requestRender();
		} else {
			applyAnim = false;
		}
		return applyAnim;
	}

	private boolean flipLeftward = false;
	private boolean flipRightward = false;

	/**
	 * Same start sequence as startFlipAnimation, but the caller fixes the direction and velocity
	 * plays no part.
	 */
	public final boolean startFlipFromTouch(MotionEvent e, boolean leftward) {
		boolean applyAnim = true;
		if (!rendererReady) {
			return false;
		}
		if (!animating && (needsRedraw || closeInvalidate)) {
			flipLeftward = leftward;
			flipRightward = !leftward;
			needsRedraw = false;
			float currentX;
			float currentY;

			if (e == null) {
				currentX = downX;
				currentY = downY;
			} else {

				currentX = e.getX();
				currentY = e.getY();
			}
			float xOffset, yOffset;

			xOffset = foldScale
					* (isOpen ? (leftPage ? currentX - downX : downX
							- currentX) : leftPage ? downX - currentX : currentX
							- downX);
			yOffset = foldScale * (isOpen ? downY - currentY : currentY - downY);

			animStart = Math.max(xOffset, yOffset);

			if (isOpen) {
				animEnd = flipLeftward ? getWidth() / 5 * 4 : 0;
			} else {
				animEnd = flipRightward ? getWidth() / 5 * 4 : 0;
			}
			animating = true;
			animationEndTime = System.currentTimeMillis() + animationTime;

			requestRender();
		} else {
			applyAnim = false;
		}
		return applyAnim;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onFrameStart() {
		// Runs on each frame the renderer draws while an animation is active. Until the end time
		// it interpolates the curl; afterwards it settles the page and updates state.
		if (animating) {
			if (animationEndTime > System.currentTimeMillis()) {
				int order = leftPage ? 1 : -1;
				// Linear progress from 0 to 1 over animationTime, eased by the
				// DecelerateInterpolator before blending animStart toward animEnd.
				float f = 1f - (animationEndTime - System.currentTimeMillis())
						/ (animationTime * 1.0f);
				float deltaF = animStart + (animEnd - animStart)
						* interpolator.getInterpolation(f);
				float x1 = 0, y1 = 0;

				float offX1, offY1;
				offX1 = deltaF;
				offY1 = deltaF;

				if (isOpen) {
					// Maps a pixel offset to page coordinates. With pageBounds.right = 1 and a
					// width of 1080, an offset of 540 gives x1 = 0.5 * 2 - 1 = 0.
					x1 = ((offX1) / getWidth()) * renderer.pageBounds.right * 2
							- renderer.pageBounds.right;
					y1 = ((offY1) / getHeight()) * renderer.pageBounds.top * 2
							- renderer.pageBounds.top;
				} else {
					x1 = -(offX1 / getWidth()) * renderer.pageBounds.right * 2
							+ getTargetPositionXForLeft();
					y1 = -(offY1 / getHeight()) * renderer.pageBounds.top * 2
							+ getTargetPositionYForLeft();
				}
				// Clamps to the target corner and then to the start corner; when either axis
				// overshoots, both coordinates snap together.
				if (x1 > getTargetPositionXForLeft()
						|| y1 > getTargetPositionYForLeft()) {
					x1 = getTargetPositionXForLeft();
					y1 = getTargetPositionYForLeft();
				}
				if (x1 < getStartPositionXForLeft()
						|| y1 < getStartPositionYForLeft()) {
					x1 = getStartPositionXForLeft();
					y1 = getStartPositionYForLeft();
				}

				// The curl point starts at the start corner mirrored by order and moves by x1's
				// distance from that corner, so the right page curls in the opposite x direction.
				curl.point.set(order * getStartPositionXForLeft(),
						getStartPositionYForLeft());
				curl.point.x += x1 * order - order * getStartPositionXForLeft();
				curl.point.y += y1 - getStartPositionYForLeft();
				applyCurl(curl);
			} else {
				int order = leftPage ? 1 : -1;
				float x2, y2;

				if (isOpen) {
					if (flipLeftward) {
						x2 = (getWidth() / 5 * 4.0f / (getWidth()) * renderer.pageBounds.right)
								* 2 - renderer.pageBounds.right;
						y2 = (getWidth() / 5 * 4.0f / (getHeight()) * renderer.pageBounds.top)
								* 2 - renderer.pageBounds.top;
					} else {
						x2 = getStartPositionXForLeft();
						y2 = getStartPositionYForLeft();
					}
					// An open page that finished animating asks applyCurl to record its fold for
					// the meshes reused later.
					recordPending = true;
				} else {

					if (flipRightward) {
						x2 = getStartPositionXForLeft();
						y2 = getStartPositionYForLeft();
					} else {
						x2 = (getWidth() / 5 * 4.0f / (getWidth()) * renderer.pageBounds.right)
								* 2 - renderer.pageBounds.right;
						y2 = (getWidth() / 5 * 4.0f / (getHeight()) * renderer.pageBounds.top)
								* 2 - renderer.pageBounds.top;

					}
				}

				curl.point.set(order * getStartPositionXForLeft(),
						getStartPositionYForLeft());
				curl.point.x += x2 * order - order * getStartPositionXForLeft();
				curl.point.y += y2 - getStartPositionYForLeft();
				// While closing, the page keeps its last curl instead of being reset to the final
				// point.
				if (!closing) {
					currentPage.resetState();
					applyCurl(curl);
				}
				// An open page that was not flipped forward steps back, and closing starts from
				// page 0. A page that was not open and was not sent back steps forward.
				if (!flipLeftward && isOpen) {
					if (currentPosition == 0) {
						closing = true;
					}
					currentPosition--;
				} else if (!flipRightward && !isOpen) {
					currentPosition++;
				}
				if (sizeChangedObserver != null) {
					if (!closing && currentPosition >= 0) {
						// Copies the recorded fold into the saved drag values only once, while
						// savedFoldDistance is still 0.
						if (isOpen && savedFoldRadius != 0.0 && savedFoldDistance == 0.0) {
							savedDragStart.set(savedFoldStart);
							savedDragEnd.set(savedFoldEnd);
							savedFoldDistance = savedFoldRadius;
						}

						// The meshes reused after wrapping, or in fake mode, are re-curled with
						// the saved fold so they match the page being replaced.
						if (pastHalf || fakeAnim) {
							int index = currentPosition % 3;
							switch (index) {
							case 0:
								pages[2].resetState();
								pages[2].curl(savedDragStart, savedDragEnd,
										savedFoldDistance);
								if (fakeAnim && isOpen) {
									pages[0].resetState();
									pages[0].curl(savedDragStart, savedDragEnd,
											savedFoldDistance);
								}

								break;
							case 1:
								pages[3].resetState();
								pages[3].curl(savedDragStart, savedDragEnd,
										savedFoldDistance);
								if (fakeAnim && isOpen) {
									pages[1].resetState();
									pages[1].curl(savedDragStart, savedDragEnd,
											savedFoldDistance);
								}
								break;
							case 2:
								pages[1].resetState();
								pages[1].curl(savedDragStart, savedDragEnd,
										savedFoldDistance);
								if (fakeAnim && isOpen) {
									pages[2].resetState();
									pages[2].curl(savedDragStart, savedDragEnd,
											savedFoldDistance);
								}
								break;
							default:
								break;
							}

						}

						if (fakeAnim) {
							requestRender();
						} else {
							// Rebuilds the renderer's page list for the new position with the same
							// per-position layouts that goToPage uses.
							for (CurlMesh mCurlMes : pages) {
								renderer.removePage(mCurlMes);
								mCurlMes.setPageRect(renderer.pageBounds);
							}
							int tPosition = currentPosition;
							if (pastHalf) {
								tPosition = currentPosition % 3;
							}
							switch (tPosition) {
							case 0:
								renderer.addFrontPage(pages[2]);
								renderer.addPage(pages[1]);
								renderer.addPage(pages[0]);
								requestRender();
								break;
							case 1:
								renderer.addFrontPage(pages[3]);
								renderer.addPage(pages[2]);
								renderer.addFrontPage(pages[0]);
								renderer.addBackPage(pages[1]);

								requestRender();
								break;
							case 2:
								renderer.addFrontPage(pages[3]);
								renderer.addFrontPage(pages[0]);
								renderer.addBackPage(pages[2]);
								requestRender();
								break;
							default:
								break;
							}
						}
					}
					// The index given to the observer is wrapped when pastHalf is set and clamped
					// at 0 for the closed position.
					int pageIndex = pastHalf ? currentPosition % 3
							: currentPosition;
					if (pageIndex < 0) {

						pageIndex = 0;
					}
					if (isOpen && fakeAnim) {
						fakeAnim = false;
					}

					if (!fakeAnim) {
						sizeChangedObserver.onPageRequested(flipLeftward,
								pageIndex, currentPosition);

					} else {
						if (!isOpen) {
							sizeChangedObserver.onAnimationEnd();
						}

					}

				}

				if (closing && !fakeAnim) {
					if (sizeChangedObserver != null) {
						sizeChangedObserver.onDragStart();
					}
				}
				// Final reset: curl mode, the open flag and the animation flag are cleared, so the
				// next touch can start a new animation.
				curlState = CURL_NONE;
				Log.d("SwipeThemeFliper", "onDrawFrame mIsOpen:" + isOpen
						+ " mCurrentPosition:" + currentPosition);
				isOpen = false;
				animating = false;
			}
		}
	}

	@Override
	public final void onSurfaceSize(final int width, final int height) {
		// Only meshes 0 and 1 are reset to the new bounds, and only when they are not marked
		// dirty.
		for (int i = 0; i < pages.length; i++) {
			if (i < 2) {
				if (pages[i].dirty == false) {
					pages[i].setPageRect(renderer.pageBounds);
					pages[i].resetState();
				}

			}
		}
		// Example for 1080x1920: foldWidth is 216, the left-page flipRect is (0, 1056, 864, 1920)
		// and edgeRect is (0, 1056, 36, 1866).
		final float foldWidth = width / 5.0f;

		if (leftPage) {

			flipRect.set(0, height - foldWidth * 4, width - foldWidth, height);
			edgeRect.set(0, height - foldWidth * 4, foldWidth / 6.0f, height
					- foldWidth / 4.0f);
		} else {
			flipRect.set(foldWidth, height - foldWidth * 4, width, height);
			edgeRect.set(width - foldWidth / 6.0f, height - foldWidth * 4,
					width, height - foldWidth / 4.0f);
		}
		requestRender();
		// The flip listener runs only once the surface has a non-zero size.
		if (width != 0 && height != 0) {
			if (textureLoadListener != null) {
				textureLoadListener.onFlip();
			}
		}
	}

	public void setOnLoadGlTextureListener(FlipCallback listener) {
		this.textureLoadListener = listener;
	}

	/**
	 * Moves curl to initial position.
	 */
	public final void goToPage(int pageTag) {
		if (pageTag < 0) {
			pageTag = 0;
		}
		// Only a closed view (position -1) takes pageTag as its position; otherwise the position
		// is left to the caller.
		if (currentPosition < 0) {
			currentPosition = pageTag;
		}
		curl.offset = 0.8f;
		int curlType;

		if (leftPage) {
			curl.point.x = getStartPositionXForLeft();
			curl.point.y = getStartPositionYForLeft();
			curlType = CURL_LEFT;
		} else {
			curlType = CURL_RIGHT;
			curl.point.x = -getStartPositionXForLeft();
			curl.point.y = getStartPositionYForLeft();
		}

		dragOrigin.set(curl.point);
		foldOrigin.set(curl.point);
		dragStart.set(curl.point);
		// Remove the meshes from renderer while being changed.
		for (CurlMesh mCurlMes : pages) {
			renderer.removePage(mCurlMes);
			mCurlMes.setPageRect(renderer.pageBounds);
		}
		// Equals right / (0.6 * right), about 1.667 for any non-zero right edge, which places the
		// target corner at 0.6 * right.
		stretch = (renderer.pageBounds.right / (renderer.pageBounds.right - 2 * renderer.pageBounds.right / 5.0f));
		currentPage = pages[pageTag];

		// Add curled page to the renderer.
		if (!pastHalf) {
			currentPage.resetState();
		}
		// Tags 1 and 2 curl the current mesh over the next one, with pages[0] or pages[1] behind.
		// In fake mode only the first mesh curls over the next, to mimic the flip.
		if (pageTag == 1) {
			if (fakeAnim) {
				currentPage = pages[0];
				pages[1].resetState();
				renderer.addFrontPage(pages[2]);
				renderer.addPage(currentPage);
			} else {
				pages[2].resetState();
				renderer.addFrontPage(pages[2]);
				renderer.addFrontPage(currentPage);
				renderer.addFrontPage(pages[0]);
				renderer.addBackPage(pages[0]);
				renderer.addBackPage(currentPage);
			}
		} else if (pageTag == 2) {
			if (fakeAnim) {
				currentPage = pages[0];
				pages[2].resetState();
				pages[1].resetState();
				renderer.addFrontPage(pages[3]);
				renderer.addPage(currentPage);
			} else {
				pages[3].resetState();
				renderer.addFrontPage(pages[3]);
				renderer.addFrontPage(currentPage);
				renderer.addFrontPage(pages[0]);
				renderer.addBackPage(pages[1]);
				renderer.addBackPage(currentPage);
			}
		} else if (pageTag == 0) {
			// After wrapping, page 0 is drawn with pages[3] curling, so the mesh still showing
			// page 0 is not disturbed.
			if (pastHalf && !fakeAnim) {
				currentPage = pages[3];
				currentPage.resetState();
				pages[1].resetState();
				renderer.addFrontPage(pages[1]);
				renderer.addFrontPage(currentPage);
				renderer.addFrontPage(pages[0]);
				renderer.addBackPage(pages[2]);
				renderer.addBackPage(currentPage);
			} else {
				pages[1].resetState();
				renderer.addPage(pages[1]);
				renderer.addPage(currentPage);
			}
		}

		curlState = curlType;
		isOpen = true;
		if (sizeChangedObserver != null) {
			sizeChangedObserver.onPageChanged(true, pageTag,
					currentPosition);
		}

		needsRedraw = true;
	}

	/**
	 * Follows the finger while a page is prepared. It uses the same offset, mapping and clamping
	 * as onFrameStart, with the drag distance in place of the animated value.
	 */
	public final void dragPage(MotionEvent downEvent, MotionEvent moveEvent) {
		if (!needsRedraw) {
			return;
		}
		int order = 1;
		if (!leftPage) {
			order = -1;
		}
		// Remembers the down coordinates, which startFlipAnimation uses when called without an
		// event.
		if (downEvent.getAction() == MotionEvent.ACTION_DOWN) {
			downX = downEvent.getX();
			downY = downEvent.getY();
		}

		float xOffset, yOffset;

		xOffset = foldScale
				* (isOpen ? (leftPage ? moveEvent.getX() - downEvent.getX() : downEvent.getX()
						- moveEvent.getX()) : leftPage ? downEvent.getX() - moveEvent.getX() : moveEvent
						.getX() - downEvent.getX());
		yOffset = foldScale
				* (isOpen ? downEvent.getY() - moveEvent.getY() : moveEvent.getY() - downEvent.getY());

		final float offX = Math.max(xOffset, yOffset);

		float x1 = 0, y1 = 0;
		if (isOpen) {
			x1 = ((offX) / getWidth()) * renderer.pageBounds.right * 2
					- renderer.pageBounds.right;
			y1 = ((offX) / getHeight()) * renderer.pageBounds.top * 2
					- renderer.pageBounds.top;
		} else {
			x1 = -(offX / getWidth()) * renderer.pageBounds.right * 2
					+ getTargetPositionXForLeft();
			y1 = -(offX / getHeight()) * renderer.pageBounds.top * 2
					+ getTargetPositionYForLeft();
		}
		if (x1 > getTargetPositionXForLeft() || y1 > getTargetPositionYForLeft()) {
			x1 = getTargetPositionXForLeft();
			y1 = getTargetPositionYForLeft();
		}
		if (x1 < getStartPositionXForLeft() || y1 < getStartPositionYForLeft()) {
			x1 = getStartPositionXForLeft();
			y1 = getStartPositionYForLeft();
		}

		curl.point.set(order * getStartPositionXForLeft(),
				getStartPositionYForLeft());
		curl.point.x += x1 * order - order * getStartPositionXForLeft();
		curl.point.y += y1 - getStartPositionYForLeft();

		applyCurl(curl);

	}

	/**
	 * With the default stretch this is 0.6 * right. The Y target below is |1.6 * right| - top.
	 */
	private float getTargetPositionXForLeft() {
		return renderer.pageBounds.right / (stretch);
	}

	private float getTargetPositionYForLeft() {
		return Math.abs(renderer.pageBounds.right
				+ (renderer.pageBounds.right / (stretch)))
				- renderer.pageBounds.top;
	}

	private float getStartPositionXForLeft() {
		return renderer.pageBounds.left;
	}

	private float getStartPositionYForLeft() {
		return renderer.pageBounds.bottom;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Losing focus closes the flip with animation, but only when the observer allows turning
		// pages.
		if (!hasWindowFocus && sizeChangedObserver != null
				&& sizeChangedObserver.canTurnPage()) {
			close(true);
		}
	}

	private static final int CURL_NONE = 0;
	private static final int CURL_LEFT = 1;
	private static final int CURL_RIGHT = 2;

	/**
	 * Multiplies the finger distance, so a 100 px drag moves the curl by 140 px of offset.
	 */
	private float foldScale = 1.4f;
	boolean animating = false;
	float downX;
	float downY;
	float bendRatio = 0.2f;
	/**
	 * -1 means no page is open. It increases with each forward flip and is wrapped modulo 3 for
	 * mesh layouts once pastHalf is set.
	 */
	int currentPosition = -1;
	/**
	 * Set by goToPage and flipTo and cleared when an animation starts. dragPage and both animation
	 * starters do nothing without it.
	 */
	boolean needsRedraw = false;

	/**
	 * Prepares the layout for turning a page back. Negative pages are ignored. fakeFlip selects
	 * the reduced layout, and isOpen is cleared so that offsets are measured in the closing
	 * direction.
	 */
	public final void flipTo(final int page, final boolean fakeFlip) {

		if (page >= 0) {
			if (sizeChangedObserver != null && !fakeAnim) {
				sizeChangedObserver.onPageChanged(false, page,
						currentPosition);
			}
			// Remove the mesh from renderer while being changed.
			isOpen = false;
			for (CurlMesh mCurlMes : pages) {
				renderer.removePage(mCurlMes);
				mCurlMes.setPageRect(renderer.pageBounds);
			}
			currentPage = pages[page];

			if (page == 1) {
				if (fakeFlip) {
					currentPage = pages[0];
					pages[1].resetState();
					renderer.addFrontPage(pages[2]);
					renderer.addPage(currentPage);

				} else {
					renderer.addFrontPage(pages[2]);
					renderer.addFrontPage(currentPage);
					renderer.addFrontPage(pages[0]);
					renderer.addBackPage(pages[0]);
					renderer.addBackPage(currentPage);
				}
			} else if (page == 2) {
				if (fakeFlip) {
					currentPage = pages[0];
					pages[2].resetState();
					pages[1].resetState();
					renderer.addFrontPage(pages[3]);
					renderer.addPage(currentPage);
				} else {
					renderer.addFrontPage(pages[3]);
					renderer.addFrontPage(currentPage);
					renderer.addFrontPage(pages[0]);
					renderer.addBackPage(pages[1]);
					renderer.addBackPage(currentPage);
				}
			} else if (page == 0) {
				// The pastHalf branch swaps in pages[3] only for a real flip, matching goToPage's
				// wrapped layout.
				if (pastHalf && !fakeFlip) {
					currentPage = pages[3];
					renderer.addFrontPage(pages[1]);
					renderer.addFrontPage(currentPage);
					renderer.addFrontPage(pages[0]);
					renderer.addBackPage(pages[2]);
					renderer.addBackPage(currentPage);
				} else {
					renderer.addFrontPage(pages[1]);
					renderer.addPage(currentPage);
				}
			}
			curl.offset = .8f;
			curlState = leftPage ? CURL_LEFT : CURL_RIGHT;
			needsRedraw = true;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBackgroundColor(final int color) {
		renderer.clearColor = color;
		requestRender();
	}

	/**
	 * Set the observer that will be notified when a curl event occurs.
	 * 
	 * @param sizeChangedObserver
	 *            Instance of the observer to be notified.
	 */
	public void setSizeChangedObserver(final CurlViewCallback sizeChangedObserver) {
		this.sizeChangedObserver = sizeChangedObserver;
	}

	/**
	 * Set the current view mode
	 */
	public void setViewMode(final int viewMode) {
		// Values other than 1 and 2 are ignored and leave the mode unchanged.
		switch (viewMode) {
		case 1:
			this.viewMode = viewMode;
			renderer.setMode(1);
			break;
		case 2:
			this.viewMode = viewMode;
			renderer.setMode(2);
			break;
		default:
			break;
		}
	}

	private float animStart = 0;
	private float animEnd = 0;
	/**
	 * Animation length in milliseconds, changeable through setAnimationTime.
	 */
	private long animationTime = 170;
	private long animationEndTime = 0;

	private float stretch = 1.666666f;

	/**
	 * Fold point, direction and radius that applyCurl records when recordPending is set.
	 * onFrameStart copies them into the savedDrag fields and curls the reused meshes with them.
	 */
	PointF savedFoldStart = new PointF(0, 0);
	PointF savedFoldEnd = new PointF(0, 0);
	double savedFoldRadius = 0;

	PointF savedDragStart = new PointF(0, 0);
	PointF savedDragEnd = new PointF(0, 0);
	double savedFoldDistance = 0;

	/**
	 * Bends the linear curl point and applies it to the current mesh. The radius is 1.45 page
	 * widths times (1 - offset), so the 0.8 offset gives 0.29 widths.
	 */
	private void applyCurl(final DragState state) {
		// Opening page 0 with a Christmas overlay starts its animation 170 ms later, from the side
		// given by leftPage.
		if (isOpen && currentPosition == 0 && christmasView != null) {
			christmasView.rightToLeft = leftPage;
			christmasView.postDelayed(new StartAnimationTask(christmasView),
					170L);
		}

		// Fold radius shrinks as the drag offset grows.
		double pascale = (double) (renderer.pageBounds.width() * 1.45f)
				* Math.max(1.0f - state.offset, 0.0f);

		foldPoint.set(state.point);
		int order = leftPage ? 1 : -1;
		if (curlState == CURL_LEFT || curlState == CURL_RIGHT) {
			// Bend the curl position around the fold radius.
			foldVector.x = foldPoint.x - order * getStartPositionXForLeft();
			foldVector.y = foldPoint.y - getStartPositionYForLeft();
			// Distance
			float dis = (float) Math.sqrt(foldVector.x * foldVector.x + foldVector.y * foldVector.y);

			// len = R * sin(π * sqrt(d / (πR))): it starts at 0 for d = 0, reaches R when d =
			// πR/4, and falls back to 0 at d = πR. The point is pushed along its own direction by
			// len.
			double len = Math.sin(Math.sqrt(dis / (pascale * 3.141592653589793)) * 3.141592653589793) * pascale;

			foldPoint.x = (float) (foldPoint.x + foldVector.x * len / dis);
			foldPoint.y = (float) (len * foldVector.y / dis + foldPoint.y);
		}

		double pow = Math.sqrt(foldVector.x * foldVector.x + foldVector.y * foldVector.y);
		// A point exactly on the start corner has no direction, so no curl is applied and only a
		// redraw is requested.
		if (pow != 0) {
			foldVector.x /= pow;
			foldVector.y /= pow;

			if (savedFoldDistance == 0.0 && recordPending) {
				recordPending = false;
				savedFoldStart.set(foldPoint);
				savedFoldEnd.set(foldVector);
				savedFoldRadius = pascale;
			}
			currentPage.curl(foldPoint, foldVector, pascale);
		}
		requestRender();
	}

	public void setDisableTouch(boolean disableTouch) {
		this.disableTouch = disableTouch;
	}

	public MotionEvent getLastDownEvent() {
		return lastDownEvent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event is fed to the tracker first, even those ignored below, so velocities stay
		// continuous.
		if (velocityTracker != null) {
			velocityTracker.addMovement(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastDownEvent = event;
		}
		// An open swipe panel is dismissed and the touch is not handled.
		if (SwipeHelper.getInstance().swipeApi.isShowing()) {
			SwipeHelper.getInstance().swipeApi.dismiss();
			return false;
		}
		// Touches are consumed without effect while animating or closing.
		if (animating || closing) {
			return true;
		}
		if (themeFliper != null) {
			boolean shouldIgnore = themeFliper.tipView != null;
			if (shouldIgnore && ScreenUtils.isVisible(themeFliper.tipView)) {
				themeFliper.fadeOutTip();
				return false;
			}
		}
		if (disableTouch) {
			return false;
		}
		gestureDetector.onTouchEvent(event);

		// Velocity units of 1000 give pixels per second, matching the thresholds in
		// startFlipAnimation.
		int velocityUnits = 1000;

		if ((event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)
				&& !closeInvalidate && velocityTracker != null) {
			velocityTracker.computeCurrentVelocity(velocityUnits);
			startFlipAnimation(event, velocityTracker.getXVelocity(),
					velocityTracker.getYVelocity(), false);
			// Clearing after each release keeps samples from one gesture out of the next.
			velocityTracker.clear();
		}
		return true;
	}

	/**
	 * The argument becomes leftPage directly.
	 */
	public void setCurrentLeftPage(boolean executeClick) {
		this.leftPage = executeClick;

	}

	public void setAnimationTime(long flipTime) {
		this.animationTime = flipTime;

	}

	ChristmasView christmasView;

	public void setChristmasView(ChristmasView christmasView) {
		this.christmasView = christmasView;
	}

}
