/*
 * Plays an animated tutorial over a swipe fan. Tip text, a direction arrow and a finger image are
 * moved and faded in a series of steps, and a final screen with enable and replay buttons then
 * fades in. Each step is a package static method taking the view. It starts its animations and
 * attaches a listener or posts a delayed runnable that carries control onward. Steps share state
 * through fields: fanItem and bottomFanItem are picked in showFingerOnFan and used by later finger
 * moves, and showTipText saves tipTranslationY for showSwipeAgainTip. Skipping or finishing ends
 * in showFinalStep, which sets guideAnimFinished for SwipeGuideActivity's back handling.
 */
package com.cmcm.iswipe.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.cmcm.iswipe.R;
import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.ui.swipe.SwipeFanGuide;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.talvelor.ui.cover.widget.Wave;
import com.alterel.boost.acc.util.DisplayUtils;

public class GalaxySwipeGuideView extends FrameLayout {

    /**
     * Set only by the one-argument constructor; getScreenHeight casts it to Activity, so it needs
     * that constructor to have been given an Activity.
     */
    Context context;

    View guideRootView;

    View skipView;
    View fingerView;
    View angleGuideDirection;

    ViewGroup rootView;

    TextView tipText;

    Wave waveView;

    View tipsView;
    /**
     * Starting translationY of tipText, saved by showTipText so showSwipeAgainTip can replay the
     * tip from the same place; it stays 0 until showTipText runs.
     */
    float tipTranslationY;

    /**
     * Subtracted from every finger target Y that is derived from a fan item position. An item's Y is
     * within its fan row, so the row's top is added to it.
     */
    int statusBarOffset;

    /**
     * Assigned by playSwipeAnimation to fade layout1 and the splash tip together; null before
     * that.
     */
    AnimatorSet mainAnimSet;

    long animDuration = 600;

    int defaultLayoutHeight = 1280;

    View splashTipLayout;
    View layout1;
    View layout2;
    private View layout3;

    SwipeFanGuide swipeFan;

    /**
     * Set true only by skipGuide; initViews resets it to false.
     */
    boolean skipped;

    /**
     * Picked by showFingerOnFan as the fan row and its second child; moveFingerToFan and
     * enterFanEditMode read fanItem without a null check, so they must run after it.
     */
    CustomBottomFanItemView bottomFanItem;
    CustomFanItemView fanItem;

    SwipeGuideActionCallback observer;

    /**
     * True once showFinalStep has run; SwipeGuideActivity reads it to choose between skipping and
     * leaving on back.
     */
    boolean guideAnimFinished = false;

    private int screenWidth;

    int screenHeight;

    int statusTitleHeight;

    int navBarHeight;

    int bottomInset;

    private Handler handler;

    /**
     * Set true by showSplashTip once the splash tip starts, and only when swipeFan exists.
     */
    boolean boardShown;

    // Switches the fan into edit mode and enlarges the guided fan item
    static void enterFanEditMode(GalaxySwipeGuideView view) {
        if (view.swipeFan != null && view.swipeFan.bottomItem1 != null) {
            view.swipeFan.bottomItem1.setEditModeForGuide(true);
            // Enlarges the item by 1.2 times over 400 ms. ScaleUpListener shrinks it back when the
            // scale ends.
            view.fanItem.animate().scaleX(1.2F).scaleY(1.2F).setDuration(400L).setListener(new ScaleUpListener(view)).start();
        }
    }

    /**
     * Moves the finger over fanItem in 500 ms: X is the item X plus 5 dp, and Y lifts the item's
     * position by half its height and adds half of navBarHeight. Both halves are int divisions.
     * With navBarHeight 96, item Y 200, height 120, offset 48 and row top 1000, the target is 48 +
     * 200 − 60 − 48 + 1000 = 1140.
     */
    static void moveFingerToFan(GalaxySwipeGuideView view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view.fingerView, "X",
                view.fingerView.getX(),
                view.fanItem.getX() + DensityUtil.dpToPx(view.getContext(), 5.0F));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view.fingerView, "Y",
                view.fingerView.getY(),
                view.navBarHeight / 2 + view.fanItem.getY() - view.fanItem.getMeasuredHeight() / 2 - view.statusBarOffset + view.bottomFanItem.getTop());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(500L);
        set.start();
        // Attached after start(), so the listener misses the set's start callback but still gets
        // the end one, which fires on a later frame.
        set.addListener(new CursorStartListener(view));
    }

    /**
     * Over one second the finger fades out while drifting 50 dp right and 50 dp down from wherever
     * it is now; EndAnimationListener is attached for the set's end.
     */
    static void fadeOutFinger(GalaxySwipeGuideView view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view.fingerView, "alpha", 1.0F, 0.0F);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view.fingerView, "X",
                view.fingerView.getX(),
                view.fingerView.getX() + DensityUtil.dpToPx(view.getContext(), 50.0F));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view.fingerView, "Y",
                view.fingerView.getY(),
                view.fingerView.getY() + DensityUtil.dpToPx(view.getContext(), 50.0F));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000L);
        set.playTogether(alphaAnimator, animatorX, animatorY);
        set.start();
        set.addListener(new EndAnimationListener(view));
    }

    // Shows the finger over the second fan item
    static void showFingerOnFan(GalaxySwipeGuideView view) {
        view.bottomFanItem = view.swipeFan.bottomItem1;
        // getChildAt(1) returns null when the row has fewer than two children, and the null check
        // below then skips the move.
        if (view.bottomFanItem != null && view.bottomFanItem.getChildCount() > 0) {
            view.fanItem = (CustomFanItemView) view.bottomFanItem.getChildAt(1);
            if (view.fanItem != null) {
                // The target is 20 dp right of the item and a third of its height above it, higher
                // on the item than moveFingerToFan's half-height point; the finger fades in from
                // alpha 0 as it moves.
                float itemX = view.fanItem.getX();
                float itemY = view.fanItem.getY();
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(view.fingerView, "alpha", 0.0F, 1.0F),
                        ObjectAnimator.ofFloat(view.fingerView, "X",
                                view.fingerView.getX(),
                                itemX + DensityUtil.dpToPx(view.getContext(), 20.0F)),
                        ObjectAnimator.ofFloat(view.fingerView, "Y",
                                view.fingerView.getY(),
                                itemY + view.navBarHeight / 2 - view.fanItem.getMeasuredHeight() / 3 - view.statusBarOffset + view.bottomFanItem.getTop()));
                set.setDuration(500L);
                set.start();
                set.addListener(new GuideCurlAnimListener(view));
            }
        }
    }

    /**
     * Fades the tip block out over one second while lifting it to translationY −screenHeight/4,
     * which is −480 on a 1920 px screen.
     */
    static void hideTips(GalaxySwipeGuideView view) {
        view.tipsView.setAlpha(1.0F);
        view.tipsView.animate().alpha(0.0F).translationY(-view.screenHeight / 4).setListener(new BackgroundResetListener(view)).setDuration(1000L).start();
    }

    /**
     * Swaps the tip for the galaxy-area text and hides the two logo images. It shows skip, then
     * slides the block from 100 px below tipsBaseY up to −screenHeight/10 − 100 while fading it
     * in; on a 1920 px screen that ends at −292.
     */
    static void showGalaxyAreaTips(GalaxySwipeGuideView view) {
        view.findViewById(R.id.cmswipe_img_logo).setVisibility(View.GONE);
        view.findViewById(R.id.cmswipe_img_lo).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.cmswipe_txt_swipe_tips)).setText(R.string.cmswipe_yellow_galaxy_area);
        view.skipView.setVisibility(View.VISIBLE);
        view.tipsView.setAlpha(0.0F);
        view.tipsView.setTranslationY(view.tipsBaseY + 100.0F);
        view.tipsView.animate().translationY(-view.screenHeight / 10 - 100.0F).setDuration(800L).alpha(1.0F).setListener(new GalaxyEndAnimListener(view))
                .start();
    }

    /**
     * Parks the arrow one width left and one height down and the finger one height down, which are
     * the points playSwipeAnimation slides them from; then fades in the splash tip over a second.
     */
    static void showSplashTip(GalaxySwipeGuideView view) {
        if (view.swipeFan != null) {
            view.boardShown = true;
            view.angleGuideDirection.setTranslationX(-view.angleGuideDirection.getMeasuredWidth());
            view.angleGuideDirection.setTranslationY(view.angleGuideDirection.getMeasuredHeight());
            view.fingerView.setTranslationY(view.fingerView.getMeasuredHeight());
            ObjectAnimator animator = ObjectAnimator.ofFloat(view.splashTipLayout, "alpha", 0.0F, 1.0F);
            animator.addListener(new GalaxyStartAnimListener(view));
            animator.setDuration(1000L).start();
        }
    }

    // Slides the direction arrow and the finger in from the bottom left corner
    static void playSwipeAnimation(GalaxySwipeGuideView view) {
        // The arrow ends at the left edge with its bottom on screenHeight; the four moves and the
        // fade each last 800 ms.
        ObjectAnimator arrowX = ObjectAnimator.ofFloat(view.angleGuideDirection, "X", -view.angleGuideDirection.getMeasuredWidth(), 0.0F);
        arrowX.setDuration(800L);
        ObjectAnimator arrowY = ObjectAnimator.ofFloat(view.angleGuideDirection, "Y",
                view.screenHeight, view.screenHeight - view.angleGuideDirection.getMeasuredHeight());
        arrowY.setDuration(800L);
        // A single-value ofFloat animates from the finger's current X and ends at the arrow's
        // right edge; Y below ends at the arrow's top.
        ObjectAnimator fingerX = ObjectAnimator.ofFloat(view.fingerView, "X", view.angleGuideDirection.getMeasuredWidth());
        fingerX.setDuration(800L);
        ObjectAnimator fingerY = ObjectAnimator.ofFloat(view.fingerView, "Y", view.screenHeight - view.angleGuideDirection.getMeasuredHeight());
        fingerY.setDuration(800L);
        ObjectAnimator layoutFade = ObjectAnimator.ofFloat(view.layout1, "alpha", 1.0F, 0.0F);
        ObjectAnimator splashFade = ObjectAnimator.ofFloat(view.splashTipLayout, "alpha", 1.0F, 0.0F);
        view.mainAnimSet = new AnimatorSet();
        view.mainAnimSet.setDuration(800L);
        view.mainAnimSet.playTogether(layoutFade, splashFade);
        // Only fingerX carries the listener; the other 800 ms animators start alongside it, so its
        // end marks the end of the whole move.
        fingerX.addListener(new GalaxyFanAnimListener(view));
        fingerX.start();
        fingerY.start();
        arrowX.start();
        arrowY.start();
        view.mainAnimSet.start();
        // Fires 350 ms in, while the 800 ms animations are still running; new Handler() binds to
        // the calling thread's looper.
        new Handler().postDelayed(new GalaxyEnterRunnable(view), 350L);
    }

    /**
     * Reuses tipText with new text. It resets the text to tipTranslationY and fades it back up to
     * −screenHeight/5, so if showTipText has not run first, it starts from 0.
     */
    static void showSwipeAgainTip(GalaxySwipeGuideView view) {
        view.tipText.setText(R.string.swipe_window_enable_add_galasy_des);
        view.tipText.setAlpha(0.0F);
        view.tipText.setTranslationY(view.tipTranslationY);
        view.tipText.animate().alpha(1.0F).translationY(-view.screenHeight / 5).setDuration(1000L).setListener(new DelayedHideListener(view)).start();
    }

    static void startDelayAnimation(GalaxySwipeGuideView view) {
        // The animated values are not read. This animator only provides a 500 ms delay before
        // FinishAnimationListener.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addListener(new FinishAnimationListener(view));
        animator.setDuration(500L);
        animator.start();
    }

    /**
     * Same lift and fade as hideTips, but in 500 ms and with DelayedStartListener as the
     * follow-up.
     */
    static void fadeOutTips(GalaxySwipeGuideView view) {
        view.tipsView.setAlpha(1.0F);
        view.tipsView.animate().translationY(-view.screenHeight / 4).alpha(0.0F).setDuration(500L).setListener(new DelayedStartListener(view)).start();
    }

    /**
     * Three independent 400 ms animators fade the finger and nudge it 10 dp right and 10 dp up; no
     * listener is attached, so nothing is chained to their end.
     */
    static void moveFingerAway(GalaxySwipeGuideView view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view.fingerView, "alpha", 1.0F, 0.0F);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view.fingerView, "X",
                view.fingerView.getX(),
                view.fingerView.getX() + DensityUtil.dpToPx(view.getContext(), 10.0F));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view.fingerView, "Y",
                view.fingerView.getY(),
                view.fingerView.getY() - DensityUtil.dpToPx(view.getContext(), 10.0F));
        alphaAnimator.setDuration(400L);
        animatorX.setDuration(400L);
        animatorY.setDuration(400L);
        alphaAnimator.start();
        animatorX.start();
        animatorY.start();
    }

    /**
     * Records tipText's current translationY before moving it, then fades it in while sliding it
     * to −screenHeight/5 (−384 on a 1920 px screen) over 800 ms.
     */
    static void showTipText(GalaxySwipeGuideView view) {
        view.tipText.setVisibility(View.VISIBLE);
        view.tipTranslationY = view.tipText.getTranslationY();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view.tipText, "translationY", -view.screenHeight / 5);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view.tipText, "alpha", 0.0F, 1.0F);
        AnimatorSet set = new AnimatorSet();
        set.play(alphaAnimator).with(translateAnimator);
        set.setDuration(800L);
        set.start();
        set.addListener(new DelayedListener(view));
        // Fires 4 s after this call, independent of when the 800 ms set ends or what its listener
        // does.
        new Handler().postDelayed(new GalaxyCheckRunnable(view), 4000L);
    }

    public void setSwipeGuideObserver(SwipeGuideActionCallback observer) {
        this.observer = observer;
    }

    public SwipeGuideActionCallback getSwipeGuideObserver() {
        return observer;
    }

    Context getViewContext() {
        return super.getContext();
    }

    /**
     * Only this constructor stores the context and reads the screen sizes; the XML constructors
     * leave screenHeight at 0, which makes every tip offset based on it 0.
     */
    public GalaxySwipeGuideView(Context context) {
        super(context);
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        initViews();
    }

    public GalaxySwipeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GalaxySwipeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the guide layout into this view, so guideRootView is this view itself; then caches
     * the child views, hides all three step layouts and wires the click listeners.
     */
    private void initViews() {
        guideRootView = LayoutInflater.from(getContext()).inflate(R.layout.cmswipe_fragment_swipe_galaxy_guide, this);
        guideRootView.getViewTreeObserver().addOnGlobalLayoutListener(new SwipeGuideLayoutListener(this));
        skipView = findViewById(R.id.cmswipe_guide_skip);

        layout1 = findViewById(R.id.cmswipe_guide_layout_1);
        layout2 = findViewById(R.id.cmswipe_guide_layout_2);
        layout3 = findViewById(R.id.cmswipe_guide_layout_3);
        rootView = (ViewGroup) findViewById(R.id.root);
        swipeFan = new SwipeFanGuide(getContext());
        layout1.setVisibility(View.INVISIBLE);
        layout2.setVisibility(View.INVISIBLE);
        layout3.setVisibility(View.INVISIBLE);
        skipped = false;
        tipsView = findViewById(R.id.cmswipe_tips);

        ((TextView) findViewById(R.id.cmswipe_txt_swipe_tips)).setText(R.string.cmswipe_new_galasy_feature);

        // Read here, before any layout or animation, so it holds the layout's own translationY.
        tipsBaseY = tipsView.getTranslationY();

        fingerView = findViewById(R.id.img_swipe_finger);
        splashTipLayout = findViewById(R.id.swipe_splash_tip_layout);
        angleGuideDirection = findViewById(R.id.swipe_angle_guide_direction);
        tipText = (TextView) findViewById(R.id.cmswipe_txt_swipe_tip);

        tipText.setText(R.string.cmswipe_swipe_galaxy_again);

        waveView = (Wave) findViewById(R.id.mywave);

        ((ImageView)angleGuideDirection).setImageResource(R.drawable.swipe_straight);
        findViewById(R.id.cmswipe_guide_btn_enable).setOnClickListener(new GuideClickListener(this));


        findViewById(R.id.cmswipe_layout_swipe_enter_direct).setOnClickListener(new GuideClickSwitchListener(this));
        // setOnClickListener(null) still marks a view clickable, so setClickable(false) follows;
        // taps on the text and the line then fall through to the enter-direct layout's listener.
        findViewById(R.id.cmswipe_txt_swipe_enter_direct).setOnClickListener(null);
        findViewById(R.id.cmswipe_txt_swipe_enter_direct).setClickable(false);

        findViewById(R.id.cmswipe_img_line_swipe_enter_direct).setOnClickListener(null);
        findViewById(R.id.cmswipe_img_line_swipe_enter_direct).setClickable(false);

        handler = new Handler();
    }

    public void setGuideAnimFinished(boolean isFinished) {
        guideAnimFinished = isFinished;
    }

    /**
     * Jumps to the final screen from any step; step animations already running are not cancelled
     * here.
     */
    public final void skipGuide() {
        skipped = true;
        skipView.setVisibility(GONE);
        showFinalStep();
    }

    /**
     * Hides skip, shows layout3 in place of the first two layouts and dismisses the fan guide.
     * Logo, log text, description, enable and replay buttons then fade in together after 400 ms,
     * over 600 ms. The replay button becomes clickable and the enter-direct layout is removed.
     */
    final void showFinalStep() {
        skipView.setVisibility(View.GONE);
        layout3.setVisibility(VISIBLE);
        layout1.setVisibility(INVISIBLE);
        layout2.setVisibility(INVISIBLE);
        swipeFan.dismiss();

        long duration = 600;
        View logoView = findViewById(R.id.cmswipe_guide_txt_logo);
        View descView = findViewById(R.id.cmswipe_guide_txt_desc);
        View enableButton = findViewById(R.id.cmswipe_guide_btn_enable);
        View replayButton = findViewById(R.id.cmswipe_swipe_guide_replay_button);
        View logView = findViewById(R.id.cmswipe_guide_txt_log);
        replayButton.setClickable(true);
        logoView.setAlpha(0f);
        logoView.animate().alpha(1f).setStartDelay(400).setDuration(duration).start();
        logView.setAlpha(0f);
        logView.animate().alpha(1f).setStartDelay(400).setDuration(duration).start();
        descView.setAlpha(0f);
        descView.animate().alpha(1f).setStartDelay(400).setDuration(duration).start();
        enableButton.setAlpha(0f);
        enableButton.animate().alpha(1f).setStartDelay(400).setDuration(duration).start();
        replayButton.setAlpha(0f);
        replayButton.setClickable(true);
        replayButton.setVisibility(VISIBLE);
        replayButton.animate().alpha(1f).setStartDelay(400).setDuration(duration).start();

        findViewById(R.id.cmswipe_layout_swipe_enter_direct).setVisibility(View.GONE);

        setGuideAnimFinished(true);
    }

    /**
     * Calls Display.getRealMetrics by reflection to get the full display height, system bars
     * included; returns 0 if any step throws.
     */
    private int getScreenHeight() {
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * Layout translationY of tipsView captured in initViews; showGalaxyAreaTips starts its slide
     * 100 px below it.
     */
    float tipsBaseY;

    public void setStatusTitleHeight(int statusTitleHeight) {
        this.statusTitleHeight = statusTitleHeight;
    }
}
