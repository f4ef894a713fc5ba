/*
 * Splash view for a themed swipe guide. It inflates three stacked step layouts, all invisible at
 * first, and wires its enable button, the enter-direct area and a SwipeFanGuide helper to listener
 * classes in this package. Those classes act on its package-visible views and fields.
 * playLayout3FadeIn fades the third layout in over 300 ms, and while touchLocked is set the view
 * intercepts every touch, so its children receive none.
 */
package com.alterel.ui.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

public class SwipeGalaxySplashView extends FrameLayout {

	private View logoView;
	private View textAnimLayout;
	private View tipsText;
	private View newThemeText;
	View fingerView;
	private View splashTipLayout;
	private View directionView;
	/**
	 * Start INVISIBLE, so they keep their space in the layout while hidden.
	 */
	View layout1, layout2, layout3;
	private ViewGroup rootLayout;

	/**
	 * While true, onInterceptTouchEvent takes every touch away from the children.
	 */
	boolean touchLocked;
	SwipeFanGuide themeHelper;
	private SwipeMarker guideObserver;
	private Handler handler;
	private Runnable delayedTask = new SplashUpdateRunnable(this);

	ObjectAnimator fadeAnimator;

	/**
	 * Clears both translations, returning the view to its laid-out position.
	 */
	static void resetTranslation(View view) {
		view.setTranslationX(0);
		view.setTranslationY(0);
	}

	/**
	 * Replaces fadeAnimator on each call. The animator changes only alpha, and layout3's
	 * visibility, INVISIBLE after inflation, is not changed here.
	 */
	void playLayout3FadeIn() {
		fadeAnimator = ObjectAnimator.ofFloat(layout3, "alpha", 0f, 1f);
		fadeAnimator.setDuration(300);
		fadeAnimator.setInterpolator(new AccelerateInterpolator());
		fadeAnimator.addListener(new SplashFadeInListener(this));
		fadeAnimator.start();
	}

	public void setISwipeGalaxyGuideObserver(SwipeMarker observer) {
		this.guideObserver = observer;
	}

	/**
	 * Both constructors run initViews; there is no constructor taking only a context.
	 */
	public SwipeGalaxySplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SwipeGalaxySplashView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		// Inflated into this view, so the lookups below search its children; a missing id would
		// make the later setVisibility or setOnClickListener calls throw a NullPointerException.
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.fragment_swipe_galaxy_theme_guide, this);
		layout1 = this.findViewById(ViewIds.swipe_guide_layout_1);
		layout2 = this.findViewById(ViewIds.swipe_guide_layout_2);
		layout3 = this.findViewById(ViewIds.swipe_guide_layout_3);
		rootLayout = (ViewGroup)this.findViewById(ViewIds.root);

		// The helper reports back to this view through SplashViewListener.
		themeHelper = new SwipeFanGuide(getContext());
		themeHelper.callback = new SplashViewListener(this);

		layout1.setVisibility(View.INVISIBLE);
		layout2.setVisibility(View.INVISIBLE);
		layout3.setVisibility(View.INVISIBLE);

		logoView = this.findViewById(ViewIds.img_logo);
		textAnimLayout = this.findViewById(ViewIds.txt_anim_layout);
		tipsText = this.findViewById(ViewIds.txt_swipe_tips);
		newThemeText = this.findViewById(ViewIds.txt_swipe_new_theme);
		fingerView = this.findViewById(ViewIds.img_swipe_finger);
		splashTipLayout = this.findViewById(ViewIds.swipe_splash_tip_layout);

		// The cast below assumes the direction view is an ImageView; it is given the
		// swipe_straight drawable.
		directionView = this.findViewById(ViewIds.swipe_angle_guide_direction);
		((ImageView)directionView).setImageResource(DrawableIds.swipe_straight);

		View btn = this.findViewById(ViewIds.swipe_guide_btn_enable_galaxy);
		btn.setOnClickListener(new SplashClickListener(this));

		View clickLayout = findViewById(ViewIds.txt_swipe_enter_cm_direct);
		clickLayout.setOnClickListener(new SplashSecondClickListener(this));

		// Bound to the looper of the thread constructing the view, normally the main thread.
		handler = new Handler();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepting sends the rest of the gesture to this view's onTouchEvent instead of the
		// children.
		return touchLocked ? true : super.onInterceptTouchEvent(event);
	}

}
