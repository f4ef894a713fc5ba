/*
 * Frame layout that inflates the swipe guide screen and keeps its parts in package fields, which
 * the guide's listeners and runnables read and change. Construction inflates the layout, hides the
 * three step layouts and the tip text, and mirrors the right area. It also sets up the curl view
 * and float page, and wires the enable button and the direct-enter area. A step posted from
 * construction, TitleFlagLayoutRunnable, then uses getScreenHeight and statusTitleHeight to place
 * the title flag, so setStatusTitleHeight has to run before that step does.
 */
package com.cmcm.iswipe.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.iswipe.R;
import com.cmcm.swiper.theme.flip.CurlView;
import com.cmcm.swiper.theme.flip.FloatPage;
import com.cmcm.swiper.theme.flip.FloatPageItemView;
import com.cmcm.swiper.theme.flip.SwipeTitleFlagView;
import com.talvelor.ui.cover.widget.Wave;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class SwipeGuideView extends FrameLayout {

    /**
     * getScreenHeight casts this to Activity, so the view must be built with an Activity context.
     */
    private Context context;

    long animationTime = 600;
    private View fingerView;
    private View tipsView;
    /**
     * Holds the tips view's translation as the layout set it at construction.
     */
    private float tipTranslationY;
    private View fingerGuideArea;
    View skipView;
    private ImageView leftArea;
    private ImageView rightArea;
    private TextView swipeTipText;
    private View clipEffectLayout;
    private View clipEffectImg;
    View layout1;
    View layout2;
    View layout3;
    private View animLayout3;
    RelativeLayout areaLayout;

    /**
     * Items whose pinned state setEditMode changes. The list starts empty, and setEditMode returns
     * at once while it is empty.
     */
    private ArrayList<BaseFloatItem> editItems = new ArrayList<BaseFloatItem>();
    private ArrayList<BaseFloatItem> items = new ArrayList<BaseFloatItem>();

    CurlView curlView;
    private FloatPage floatPage;
    private Wave wave;
    /**
     * SwipeGuideEnterClickListener pauses and hides the curl view only while this is true, then
     * clears it.
     */
    boolean curlPaused = false;
    /**
     * SwipeGuideEnterClickListener recycles this bitmap when the guide is entered directly.
     */
    Bitmap blurBitmap;

    private boolean guideAnimFinished = false;
    /**
     * Starts false in initViews and is set true once the direct-enter area has been handled.
     */
    boolean guideClicked;

    SwipeTitleFlagView titleFlagView;
    /**
     * TitleFlagLayoutRunnable copies this into topOffset; it is 0 until setStatusTitleHeight is
     * called.
     */
    int statusTitleHeight;
    /**
     * TitleFlagLayoutRunnable sets this to the screen height minus topOffset and the second
     * layout's height.
     */
    int guideOffset;
    int topOffset;
    FloatPageItemView floatPageItem = null;

    /**
     * SwipeGuideEnterClickListener ignores clicks while this is null.
     */
    SwipeGuideObserver swipeGuideObserver;

    public SwipeGuideView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public SwipeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setSwipeGuideObserver(SwipeGuideObserver swipeGuideObserver) {
        this.swipeGuideObserver = swipeGuideObserver;
    }

    public SwipeGuideObserver getSwipeGuideObserver() {
        return swipeGuideObserver;
    }

    Context getViewContext() {
        return super.getContext();
    }

    /**
     * Views are looked up right after inflation. The step layouts, tip text and float page start
     * hidden, and later steps of the guide reveal them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.cmswipe_fragment_swipe_guide, this);
        skipView = findViewById(R.id.cmswipe_guide_skip);
        layout1 = findViewById(R.id.cmswipe_guide_layout_1);
        layout2 = findViewById(R.id.cmswipe_guide_layout_2);
        layout3 = findViewById(R.id.cmswipe_guide_layout_3);

        areaLayout = (RelativeLayout) findViewById(R.id.cmswipe_guide_area);
        layout1.setVisibility(View.INVISIBLE);
        layout2.setVisibility(View.INVISIBLE);
        layout3.setVisibility(View.INVISIBLE);

        animLayout3 = findViewById(R.id.cmswipe_guide_anim_layout_3);

        guideClicked = false;

        fingerGuideArea = findViewById(R.id.cmswipe_finger_guide_area);
        leftArea = (ImageView) findViewById(R.id.cmswipe_img_swipe_guide_left_area);
        rightArea = (ImageView) findViewById(R.id.cmswipe_img_swipe_guide_right_area);
        fingerView = findViewById(R.id.cmswipe_img_swipe_finger);

        clipEffectLayout = findViewById(R.id.cmswipe_clip_effect_layout);

        clipEffectImg = findViewById(R.id.cmswipe_clip_effect_img);

        swipeTipText = (TextView) findViewById(R.id.cmswipe_txt_swipe_tip);
        // The tip text starts hidden with the swipe-again string already set, so showing it later
        // needs only a visibility change.
        swipeTipText.setVisibility(INVISIBLE);
        swipeTipText.setText(R.string.cmswipe_swipe_again);

        // mirror the right area image
        rightArea.setRotationY(180);

        tipsView = findViewById(R.id.cmswipe_tips);
        tipTranslationY = tipsView.getTranslationY();

        curlView = (CurlView) findViewById(R.id.cmswipe_curl);
        // The curl view animates over 600 ms.
        curlView.setAnimationTime(600);

        floatPage = (FloatPage) findViewById(R.id.cmswipe_my_view);
        wave = (Wave) findViewById(R.id.mywave);
        // The float page starts invisible, with a red background and mirrored.
        floatPage.setVisibility(View.INVISIBLE);
        floatPage.setBackgroundColor(Color.RED);

        floatPage.setMirrored(true);
        titleFlagView = (SwipeTitleFlagView) findViewById(R.id.title_flag);

        // Posted rather than run now, because the curl view has no size yet during construction.
        curlView.post(new TitleFlagLayoutRunnable(this));

        findViewById(R.id.cmswipe_guide_btn_enable).setOnClickListener(
                new EmptyClickListener(this));

        findViewById(R.id.cmswipe_layout_swipe_enter_direct).setOnClickListener(
                new SwipeGuideEnterClickListener(this));
        // The text and line inside the enter area have no listener and are not clickable, so taps
        // on them pass up to the enter area's handler.
        findViewById(R.id.cmswipe_txt_swipe_enter_direct).setOnClickListener(null);
        findViewById(R.id.cmswipe_txt_swipe_enter_direct).setClickable(false);
        findViewById(R.id.cmswipe_img_line_swipe_enter_direct).setOnClickListener(null);
        findViewById(R.id.cmswipe_img_line_swipe_enter_direct).setClickable(false);
    }

    public void setGuideAnimFinished(boolean finished) {
        guideAnimFinished = finished;
    }

    private BaseFloatItem getBlankItem() {
        AddAppItem addAppItem = new AddAppItem(false, 2);
        addAppItem.setColorIndex(4);
        return addAppItem;
    }

    /**
     * Applies the same pinned state to every edit item; null or empty lists are skipped.
     */
    public void setEditMode(boolean pinned) {
        if (editItems == null || editItems.isEmpty()) {
            return;
        }
        for (BaseFloatItem item : editItems) {
            item.setPinned(pinned);
        }
    }

    public void setStatusTitleHeight(int height) {
        statusTitleHeight = height;
    }

    /**
     * Calls Display.getRealMetrics through reflection and returns the height in pixels, which
     * includes system decorations. On any exception it prints the trace and returns 0, and
     * TitleFlagLayoutRunnable then uses 0 as the screen height.
     */
    final int getScreenHeight() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            // real metrics include the system decorations
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            return dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
